package com.game.paint.settings

import android.content.Intent
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.DialogFragment
import com.color.by.numbers.focus.color.R
import com.game.paint.activity.SettingsActivity
import com.game.paint.activity.fragment.ClearCacheDialogStyleFragment
import com.game.paint.activity.fragment.HighlightAreaDialogFragment
import com.game.paint.manager.resolveRootPath
import com.game.paint.rateus.RateUsManager
import com.game.paint.utils.SharedPrefsStore
import com.game.paint.waitFor
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The settings screen, opened as the My Works gear opens it. */
@RunWith(RobolectricTestRunner::class)
class SettingsActivityTest {

    private fun open(): SettingsActivity {
        val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        idle()
        return activity
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun switchesWriteTheirPrefsAndRowsHaveTitles() {
        val activity = open()
        assertEquals("Vibration", activity.findViewById<TextView>(R.id.tv_vibration).text.toString())
        val rows = mapOf(
            R.id.vibration_switch to "PalGames_prefFinishedVibration",
            R.id.auto_change_color_switch to "PalGames_prefAutoChangeColor",
            R.id.switch_show_complete to "PalGames_prefShowCompleteInLibrary",
        )
        for ((switchId, key) in rows) {
            val switch = activity.findViewById<SwitchCompat>(switchId)
            val before = switch.isChecked
            switch.performClick()
            idle()
            assertEquals(key, !before, SharedPrefsStore.getBoolean(activity, key))
        }
    }

    @Test
    fun highlightPatternIsChosenInTheDialogAndShownOnTheRow() {
        val activity = open()
        activity.findViewById<View>(R.id.highlight_areas_layout).performClick()
        idle()
        val dialog = activity.supportFragmentManager.findFragmentByTag("settings_dialog") as HighlightAreaDialogFragment
        dialog.requireView().findViewById<View>(R.id.highlight_area_gray).performClick()
        idle()
        assertEquals(1, SharedPrefsStore.getInt(activity, "PalGames_prefHighlightAreaPattern", 4))
        dialog.requireView().findViewById<View>(R.id.highlight_area_grid_pink).performClick()
        idle()
        assertEquals(4, SharedPrefsStore.getInt(activity, "PalGames_prefHighlightAreaPattern", 4))
        val thumb = activity.findViewById<android.widget.ImageView>(R.id.iv_highlight_areas_thumb)
        assertEquals(R.drawable.icon_settings_highlight_area_grid_pink, shadowOf(thumb.drawable).createdFromResId)
    }

    @Test
    fun clearCacheAsksThenDeletesDownloadsAndCache() {
        val activity = open()
        val zip = File(resolveRootPath(activity), "p101/content.zip").apply { parentFile!!.mkdirs(); writeBytes(ByteArray(4096)) }
        val preview = File(zip.parentFile, "preview").apply { writeBytes(ByteArray(10)) }
        val cached = File(activity.cacheDir, "glide/x.bin").apply { parentFile!!.mkdirs(); writeBytes(ByteArray(2048)) }

        shadowOf(activity.application).grantPermissions(*com.game.paint.utils.getStoragePermissions())
        activity.findViewById<View>(R.id.clear_cache_layout).performClick()
        idle()
        val dialog = activity.supportFragmentManager.findFragmentByTag("clear_cache_dialog") as ClearCacheDialogStyleFragment
        assertTrue(zip.exists())
        dialog.requireView().findViewById<View>(R.id.dialog_positive_btn).performClick()
        waitFor { ShadowToast.getLatestToast() != null && !zip.exists() }

        assertFalse(zip.exists())
        assertFalse(cached.exists())
        assertTrue(preview.exists())
        // 4 KB of download and 2 KB of cache, plus whatever else the cache held
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().removePrefix("Cleared ").removeSuffix(" KB").toInt() >= 6)
    }

    @Test
    fun rateUsStarsLeadToStoreOrMailAndLinksOpen() {
        val activity = open()
        val app = shadowOf(activity.application)
        activity.findViewById<View>(R.id.rate_us_layout).performClick()
        idle()
        val dialog = RateUsManager.getInstance().getDialog()!!
        assertTrue(dialog.isShowing)
        val stars = dialog.findViewById<ViewGroup>(R.id.rate_us_stars_container)
        val fifth = stars.getChildAt(stars.childCount - 1)
        val x = (fifth.left + fifth.right) / 2f
        stars.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 1f, 0))
        dialog.findViewById<View>(R.id.submit).performClick()
        idle()
        val store = app.nextStartedActivity
        assertTrue("$store ${fifth.left}-${fifth.right} ${RateUsManager.getInstance().selectedStar}", store.dataString?.contains(activity.packageName) == true)

        activity.findViewById<View>(R.id.settings_contact_us_layout).performClick()
        val mail = app.nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("mailto", mail.data!!.scheme)
        activity.findViewById<View>(R.id.settings_private_policy_layout).performClick()
        assertEquals(SettingsActivity.PRIVACY_POLICY_URL, app.nextStartedActivity.dataString)
        activity.findViewById<View>(R.id.settings_terms_of_service_layout).performClick()
        assertEquals(SettingsActivity.TERMS_OF_SERVICE_URL, app.nextStartedActivity.dataString)
        val versionName = activity.packageManager.getPackageInfo(activity.packageName, 0).versionName
        assertTrue(activity.findViewById<TextView>(R.id.tv_version).text.contains(versionName!!))
    }
}
