/*
 * Runs the settings screen. initViews inflates the layout, finds every view, loads each stored
 * preference into its switch or highlight picker and wires the click handlers. onCreate then
 * registers preferenceListener, so later writes to the watched keys re-run the matching refresh
 * method until onDestroy unregisters it. Toggle handlers store the new value through
 * SharedPrefsStore and send a Settings_onClick event tagged with a btn_text. Clearing the cache
 * passes through a dialog and a storage-permission check, and may wait on
 * onRequestPermissionsResult, before clearCache deletes files on an IO coroutine and shows the
 * freed kilobytes in a toast.
 */
package com.game.paint.activity

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import com.airbnb.lottie.LottieAnimationView
import com.color.by.numbers.focus.color.R
import com.game.paint.BuildConfig
import com.game.paint.FeatureToggles
import com.game.paint.activity.fragment.AbstractSettingsDialogStyleFragment
import com.game.paint.activity.fragment.ClearCacheDialogStyleFragment
import com.game.paint.activity.fragment.HighlightAreaDialogFragment
import com.game.paint.activity.fragment.ScreenCallbacks
import com.game.paint.data.ExecuteStatus
import com.game.paint.manager.PaintingTaskHelper
import com.game.paint.manager.PaintingTaskManager
import com.game.paint.manager.SaveGameDataManager
import com.game.paint.manager.resolveRootPath
import com.game.paint.rateus.RateUsManager
import com.game.paint.tracking.CrashReporter
import com.game.paint.tracking.EventReporter
import com.game.paint.utils.AppLog
import com.game.paint.utils.SharedPrefsStore
import com.game.paint.utils.ToastUtils
import com.game.paint.utils.getStoragePermissions
import com.game.paint.utils.hasAllPermissions
import com.game.paint.view.SettingsHighlightAreaItemView
import com.safedk.android.utils.Logger
import java.io.File
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Settings screen; finish always reports RESULT_OK to the caller.
 */
class SettingsActivity : BaseActivity() {

    private lateinit var clearCacheLayout: View
    private lateinit var rateUsLayout: View
    private lateinit var contactUsLayout: View
    private lateinit var privacyPolicyLayout: View
    private lateinit var termsOfServiceLayout: View
    private lateinit var versionText: AppCompatTextView

    private var settingsFlag = false
    private var settingsCount = 0

    private var toolbar: Toolbar? = null

    private var highlightAreasLayout: View? = null
    private var highlightAreaGray: SettingsHighlightAreaItemView? = null
    private var highlightAreaGridBlue: SettingsHighlightAreaItemView? = null
    private var highlightAreaGridPink: SettingsHighlightAreaItemView? = null
    private var highlightAreasThumb: AppCompatImageView? = null

    private var vibrationText: AppCompatTextView? = null
    private var vibrationSwitch: SwitchCompat? = null

    private var autoChangeColorText: AppCompatTextView? = null
    private var autoChangeColorSwitch: SwitchCompat? = null

    private var doubleHintsText: AppCompatTextView? = null
    private var doubleHintsSwitch: SwitchCompat? = null

    private var starsText: AppCompatTextView? = null
    private var starsSwitch: SwitchCompat? = null

    private var orientationText: AppCompatTextView? = null
    private var orientationSwitch: SwitchCompat? = null

    private var showCompleteText: AppCompatTextView? = null
    private var showCompleteSwitch: SwitchCompat? = null

    private var starsAnimation: LottieAnimationView? = null
    private var unusedSwitch: SwitchCompat? = null

    /**
     * Group that the three highlight-area item views are added to in initHighlightAreaItems;
     * selectItem is called on it with the current choice.
     */
    private val highlightAreaSelector = SettingsHighlightAreaItemGroup()
    /**
     * Kept in a field so the instance given to registerListener in onCreate is the same one given
     * to unregisterListener in onDestroy.
     */
    private val preferenceListener = SharedPreferences.OnSharedPreferenceChangeListener { prefs, inputKey ->
        this.onPreferenceChanged(prefs, inputKey)
    }
    /**
     * Receives the result of the highlight-area dialog; only a true result triggers the
     * device-info check with the "app_type_settings" tag.
     */
    private val dialogListener = object : AbstractSettingsDialogStyleFragment.OnDismissListener {
        override fun onResult(result: Boolean) {
            if (result) {
                SaveGameDataManager.checkDeviceInfoForActivity(this@SettingsActivity, "app_type_settings")
            }
        }
    }

    /**
     * Attached to the clear-cache dialog. It runs clearCache directly when storage permissions are
     * already held; otherwise it asks for them, and the answer arrives in
     * onRequestPermissionsResult under PERMISSION_REQUEST_CODE.
     */
    class ClearCachePermissionCallback(private val activity: SettingsActivity) : ScreenCallbacks {
        override fun onEnter() {
            val permissions = getStoragePermissions()
            if (hasAllPermissions(activity, permissions)) {
                activity.clearCache()
            } else {
                ActivityCompat.requestPermissions(activity, permissions, PERMISSION_REQUEST_CODE)
            }
        }
    }

    /**
     * Stores the vibration flag. A change made by code after the listener is attached also comes
     * through here.
     */
    private fun onVibrationChanged(
        buttonView: CompoundButton,
        isChecked: Boolean
    ) {
        SharedPrefsStore.putBoolean(
            this,
            "PalGames_prefFinishedVibration",
            isChecked
        )

        // All toggle and row handlers share the "Settings_onClick" event name and are told apart
        // only by the btn_text value.
        EventReporter.sendEvent("${getScreenName()}_onClick", Bundle().apply {
            putString("btn_text", "vibration")
        })
    }

    private fun onAutoChangeColorChanged(
        buttonView: CompoundButton,
        isChecked: Boolean
    ) {
        SharedPrefsStore.putBoolean(
            this,
            "PalGames_prefAutoChangeColor",
            isChecked
        )

        EventReporter.sendEvent("${getScreenName()}_onClick", Bundle().apply {
            putString("btn_text", "auto_change_color")
        })
    }

    /**
     * Besides storing the flag, this asks the task manager to rebuild its task lists.
     */
    private fun onShowCompleteChanged(
        buttonView: CompoundButton,
        isChecked: Boolean
    ) {
        SharedPrefsStore.putBoolean(
            this,
            "PalGames_prefShowCompleteInLibrary",
            isChecked
        )

        // Runs after the write, so any list rebuilt here sees the flag that was just stored.
        PaintingTaskManager.refreshAllTaskLists()

        EventReporter.sendEvent("${getScreenName()}_onClick", Bundle().apply {
            putString("btn_text", "show_complete")
        })
    }

    private fun onHighlightAreasClick(view: View) {
        // Shows the dialog variant of the highlight picker; it is wired only when the inline item
        // views cannot be set up.
        val fragment = HighlightAreaDialogFragment.newInstance(0)
        fragment.dismissListener = dialogListener
        fragment.show(supportFragmentManager, "settings_dialog")
    }

    /**
     * Views that are not highlight-area items are ignored. The stored highlightPattern of the
     * tapped item is what initHighlightAreaItems maps back to an item on the next setup.
     */
    private fun onHighlightAreaItemClick(view: View) {
        val newHighlightAreaItem = view as? SettingsHighlightAreaItemView
        if (newHighlightAreaItem != null) {
            highlightAreaSelector.selectItem(newHighlightAreaItem)
            SharedPrefsStore.putInt(
                this,
                "PalGames_prefHighlightAreaPattern",
                newHighlightAreaItem.highlightPattern
            )
        }
    }

    private fun getScreenName(): String = "Settings"

    /**
     * Returns false as soon as any of the three inline item views is missing from the layout,
     * before anything is registered, so setupHighlightAreas can fall back to the dialog row.
     */
    private fun initHighlightAreaItems(): Boolean {
        val gray = highlightAreaGray ?: return false
        val gridBlue = highlightAreaGridBlue ?: return false
        val gridPink = highlightAreaGridPink ?: return false

        highlightAreaSelector.addItems(gray, gridBlue, gridPink)

        // Defaults to 4 when nothing is stored, which selects the pink grid item.
        val pattern = SharedPrefsStore.getInt(
            this,
            "PalGames_prefHighlightAreaPattern",
            4
        )
        // Only 1, 3 and 4 are recognised. Any other stored value, for example 2, selects the blue
        // grid item and overwrites the preference with that item's own highlightPattern, so the
        // stored value and the selection agree again.
        when (pattern) {
            1 -> highlightAreaSelector.selectItem(highlightAreaGray)
            3 -> highlightAreaSelector.selectItem(highlightAreaGridBlue)
            4 -> highlightAreaSelector.selectItem(highlightAreaGridPink)
            else -> {
                highlightAreaSelector.selectItem(highlightAreaGridBlue)
                SharedPrefsStore.putInt(this, "PalGames_prefHighlightAreaPattern", highlightAreaGridBlue!!.highlightPattern)
            }
        }

        // One shared listener for all three items; onHighlightAreaItemClick tells them apart by
        // the view it receives.
        val listener = View.OnClickListener { onHighlightAreaItemClick(it) }
        highlightAreaGray?.setOnClickListener(listener)
        highlightAreaGridBlue?.setOnClickListener(listener)
        highlightAreaGridPink?.setOnClickListener(listener)

        highlightAreaGray?.setVisibility(View.VISIBLE)

        return true
    }

    /**
     * When the inline items were set up this returns at once; otherwise it wires the dialog row
     * and shows a thumbnail for the stored pattern.
     */
    private fun setupHighlightAreas() {
        if (initHighlightAreaItems()) {
            return
        }

        highlightAreasLayout?.setOnClickListener { onHighlightAreasClick(it) }

        // Same 1/3/4 mapping as initHighlightAreaItems. An unknown value is reset to 4 here, but
        // the thumbnail is left as it was until the preference listener calls this method again.
        val pattern = SharedPrefsStore.getInt(
            applicationContext,
            "PalGames_prefHighlightAreaPattern",
            4
        )

        when (pattern) {
            1 -> {
                highlightAreasThumb?.setImageResource(R.drawable.icon_settings_highlight_area_gray)
            }
            3 -> {
                highlightAreasThumb?.setImageResource(R.drawable.icon_settings_highlight_area_grid_blue)
            }
            4 -> {
                highlightAreasThumb?.setImageResource(R.drawable.icon_settings_highlight_area_grid_pink)
            }
            else -> {
                SharedPrefsStore.putInt(
                    applicationContext,
                    "PalGames_prefHighlightAreaPattern",
                    4
                )
            }
        }
    }

    /**
     * Also called from onPreferenceChanged, so the switch follows writes made from anywhere while
     * the screen is registered.
     */
    private fun refreshVibration() {
        val isOpened = SharedPrefsStore.getBoolean(
            this,
            "PalGames_prefFinishedVibration"
        )
        // isChecked is set before the listener is attached, so on first setup loading the stored
        // value does not write it back or send an event.
        vibrationSwitch?.apply {
            this.isChecked = isOpened
            this.setOnCheckedChangeListener(this@SettingsActivity::onVibrationChanged)
        }
    }

    /**
     * Unlike the vibration row, this forces both the label and the switch visible every time it
     * runs.
     */
    private fun refreshAutoChangeColor() {
        autoChangeColorText?.visibility = View.VISIBLE
        autoChangeColorSwitch?.apply {
            this.visibility = View.VISIBLE
            this.isChecked = SharedPrefsStore.getBoolean(
                this@SettingsActivity,
                "PalGames_prefAutoChangeColor"
            )

            this.setOnCheckedChangeListener(this@SettingsActivity::onAutoChangeColorChanged)
        }
    }

    private fun refreshDoubleHints() {
    }

    private fun hideStarsSetting() {
        starsText?.visibility = View.GONE
        starsSwitch?.visibility = View.GONE
    }

    private fun refreshOrientation() {
    }

    private fun hideOrientationSetting() {
        orientationSwitch?.visibility = View.GONE
        orientationText?.visibility = View.GONE
    }

    /**
     * Same pattern as refreshVibration: read the stored flag, set the switch, then attach the
     * handler.
     */
    private fun refreshShowComplete() {
        val showCompleted = SharedPrefsStore.getBoolean(
            this,
            "PalGames_prefShowCompleteInLibrary"
        )
        showCompleteSwitch?.apply {
            this.isChecked = showCompleted
            this.setOnCheckedChangeListener(this@SettingsActivity::onShowCompleteChanged)
        }
    }

    /**
     * Called once from onCreate, before the preference listener is registered, so the preference
     * writes made by the setup methods here do not call back into onPreferenceChanged.
     */
    private fun initViews() {
        setContentView(R.layout.activity_settings_grouped)

        toolbar = findViewById(R.id.toolbar)

        highlightAreasLayout = findViewById(R.id.highlight_areas_layout)
        highlightAreaGray = findViewById(R.id.highlight_area_gray)
        highlightAreaGridBlue = findViewById(R.id.highlight_area_grid_blue)
        highlightAreaGridPink = findViewById(R.id.highlight_area_grid_pink)
        highlightAreasThumb = findViewById(R.id.iv_highlight_areas_thumb)

        vibrationText = findViewById(R.id.tv_vibration)
        vibrationSwitch = findViewById(R.id.vibration_switch)

        autoChangeColorText = findViewById(R.id.tv_auto_change_color)
        autoChangeColorSwitch = findViewById(R.id.auto_change_color_switch)

        doubleHintsText = findViewById(R.id.tv_double_hints)
        doubleHintsSwitch = findViewById(R.id.switch_double_hints)

        starsText = findViewById(R.id.tv_stars)
        starsSwitch = findViewById(R.id.switch_stars)
        
        orientationText = findViewById(R.id.tv_orientation)
        orientationSwitch = findViewById(R.id.switch_orientation)

        showCompleteText = findViewById(R.id.tv_show_complete)
        showCompleteSwitch = findViewById(R.id.switch_show_complete)

        clearCacheLayout = findViewById(R.id.clear_cache_layout)
        rateUsLayout = findViewById(R.id.rate_us_layout)
        contactUsLayout = findViewById(R.id.settings_contact_us_layout)
        privacyPolicyLayout = findViewById(R.id.settings_private_policy_layout)
        termsOfServiceLayout = findViewById(R.id.settings_terms_of_service_layout)
        versionText = findViewById(R.id.tv_version)

        // Navigation taps on the toolbar go through onBackClick, which calls onBackPressed.
        if (toolbar != null) {
            setSupportActionBar(toolbar)
            toolbar!!.setNavigationOnClickListener(this::onBackClick)
        }
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            setHomeAsUpIndicator(R.drawable.ic_settings_back)
            // The action bar title is hidden only when FeatureToggles.isVerboseLogging() returns
            // true.
            if (FeatureToggles.isVerboseLogging()) {
                setDisplayShowTitleEnabled(false)
            }
        }

        // Setup order: highlight picker, toggles that are loaded from preferences, hiding the
        // stars and orientation rows, then show-complete.
        setupHighlightAreas()
        refreshVibration()
        refreshAutoChangeColor()
        refreshDoubleHints()
        hideStarsSetting()
        hideOrientationSetting()
        refreshShowComplete()
        refreshOrientation()

        clearCacheLayout.setOnClickListener(this::onClearCacheClick)
        rateUsLayout.setOnClickListener(this::onRateUsClick)
        contactUsLayout.setOnClickListener(this::onContactUsClick)
        privacyPolicyLayout.setOnClickListener(this::onPrivacyPolicyClick)
        termsOfServiceLayout.setOnClickListener(this::onTermsOfServiceClick)
        versionText.setOnClickListener(this::onVersionClick)
        // Any failure while reading the package's version name hides the version label instead of
        // leaving it empty.
        try {
            val versionName = packageManager.getPackageInfo(packageName, 0).versionName
            // Builds without the production flavour show a fixed suffix after the version name.
            versionText.text = if (BuildConfig.ProductProdFlavor) {
                getString(R.string.version_n, versionName)
            } else {
                getString(R.string.version_n, "${versionName}_1216-1820")
            }
        } catch (e: Exception) {
            versionText.visibility = View.GONE
        }
    }

    /**
     * startActivitySafely lets ActivityNotFoundException reach this handler, which shows a
     * no-browser toast; the terms-of-service handler follows the same path.
     */
    private fun onPrivacyPolicyClick(view: View) {
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.setData(Uri.parse(Companion.PRIVACY_POLICY_URL))
            startActivitySafely(this, intent)
        } catch (e: ActivityNotFoundException) {
            ToastUtils.makeText(this, R.string.toast_message_no_browser, Toast.LENGTH_SHORT).show()
        }
    }

    private fun onTermsOfServiceClick(view: View) {
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.setData(Uri.parse(Companion.TERMS_OF_SERVICE_URL))
            startActivitySafely(this, intent)
        } catch (e: ActivityNotFoundException) {
            ToastUtils.makeText(this, R.string.toast_message_no_browser, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Opens the developer screen through an implicit intent limited to this app's package, so no
     * other app can answer it; a failure is only printed.
     */
    private fun onVersionClick(view: View) {
        try {
            val intent = Intent()
            intent.setAction("com.game.paint.developer.activity.DeveloperActivity")
            intent.setPackage(packageName)
            startActivitySafely(this, intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun onBackClick(view: View) {
        onBackPressed()
    }

    /**
     * Only the dialog is shown here; the clear happens later through
     * ClearCachePermissionCallback.onEnter.
     */
    private fun onClearCacheClick(view: View) {
        val fragment = ClearCacheDialogStyleFragment.create()
        fragment.clickListener = ClearCachePermissionCallback(this)
        fragment.show(supportFragmentManager, "clear_cache_dialog")

        EventReporter.sendEvent("${getScreenName()}_onClick", Bundle().apply {
            putString("btn_text", "clear cache")
        })
    }

    private fun onRateUsClick(view: View) {
        RateUsManager.getInstance().showFromSettings(this)

        EventReporter.sendEvent("${getScreenName()}_onClick", Bundle().apply {
            putString("btn_text", "rate us")
        })
    }

    /**
     * The mail intent is wrapped in a chooser. Any failure to start it is printed, and the click
     * event is still sent afterwards.
     */
    private fun onContactUsClick(view: View) {
        try {
            val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:feedback@company.example"))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivitySafely(this, Intent.createChooser(intent, ""))
        } catch (e: Exception) {
            e.printStackTrace()
        }

        EventReporter.sendEvent("${getScreenName()}_onClick", Bundle().apply {
            putString("btn_text", "contact us")
        })
    }

    /**
     * Maps each watched preference key to the method that redraws its row; keys that are not
     * listed and a null key are ignored.
     */
    private fun onPreferenceChanged(prefs: SharedPreferences, key: String?) {
        when (key) {
            "PalGames_prefShowCompleteInLibrary" -> refreshShowComplete()
            "PalGames_prefFinishedVibration" -> refreshVibration()
            "PalGames_prefAutoChangeColor" -> refreshAutoChangeColor()
            "PalGames_prefShowStarsAnimation" -> hideStarsSetting()
            "PalGames_prefShowDoubleHints" -> refreshDoubleHints()
            "PalGames_prefHighlightAreaPattern" -> setupHighlightAreas()
        }
    }

    /**
     * Deletion runs on a new IO coroutine, so this returns before any file is removed. The outer
     * catch covers only the synchronous path setup; the coroutine catches its own IOException.
     */
    private fun clearCache() {
        try {
            var clearSize = 0
            // The root is resolved on the calling thread, before the coroutine starts.
            val rootFile = File(resolveRootPath(this@SettingsActivity))
            CoroutineScope(SupervisorJob()).launch(Dispatchers.IO) {
                try {
                // When the toggle is off the list is empty, so no painting keeps its preview or
                // executed images marked for deletion and only content.zip files are removed.
                val filterGameIds = if (FeatureToggles.isVerboseLogging()) {
                    PaintingTaskHelper.getExecuteStatesByStatus(ExecuteStatus.Done)
                            .map { PaintingGameState -> PaintingGameState.id }
                } else {
                    emptyList<String>()
                }

                // Paths are collected first and deleted afterwards, so the directory listing is
                // not changed while it is being walked.
                val deletePaths = ArrayList<File>()
                // Only directories directly under the root are treated as painting folders; plain
                // files at the root level are skipped.
                rootFile.listFiles()?.forEach {outerFile ->
                    if (outerFile.isDirectory) {
                        // Finished paintings also drop their preview and executed images
                        val keepGameData = filterGameIds.contains(outerFile.name)
                        outerFile.listFiles()?.forEach { innerFile ->
                            if (keepGameData && (innerFile.name == "preview" ||
                                    innerFile.name == "previewWithThumbnail" ||
                                    innerFile.name == "previewTmp" ||
                                    innerFile.name == "executed" ||
                                    innerFile.name == "executed565" ||
                                    innerFile.name == "executedTmp")
                            ) {
                                deletePaths.add(innerFile)
                            }

                            // A content.zip is marked in every painting folder, whatever the
                            // painting's state.
                            if (innerFile.name == "content.zip") {
                                deletePaths.add(innerFile)
                            }
                        }
                    }
                }
                // The app's cache directory is always cleared as well, after the painting files.
                deletePaths.add(cacheDir)

                // Each path's byte count is cut to whole kilobytes on its own before it is added.
                // For example, 1,500 and 3,000 bytes add 1 + 2 = 3 KB, not 4.
                deletePaths.forEach { file ->
                    if (file.exists()) {
                        val size = deleteFileTree(file)
                        // size in KB
                        clearSize += (size / 1024).toInt()
                    }
                }

                // The toast is posted to the main dispatcher because the IO coroutine cannot touch
                // the UI. It starts after the loop, so clearSize is already final.
                CoroutineScope(SupervisorJob()).launch(Dispatchers.Main) {
                    val message = resources.getString(R.string.settings_clear_cache_message, clearSize)
                    ToastUtils.makeText(this@SettingsActivity, message, Toast.LENGTH_SHORT).show()
                }
                } catch (e: IOException) {
                    CrashReporter.recordException(e)
                }
            }
        } catch (e: IOException) {
            CrashReporter.recordException(e)
        }
    }

    /**
     * Returns the number of bytes removed. Files are measured and deleted; directories are walked
     * recursively but are not deleted themselves, so emptied folders stay in place. A directory
     * whose listing returns null counts as 0.
     */
    private fun deleteFileTree(file: File): Long {
        var deleteSize = 0L

        if (file.isFile) {
            AppLog.debug(TAG, "deleteFile ${file.name}")
            // The size comes from available() on a stream that is opened and closed before the
            // delete.
            deleteSize += file.inputStream().use { it.available() }
            file.delete()
        } else {
            val files = file.listFiles() ?: return 0

            for (f in files) {
                deleteSize += deleteFileTree(f)
            }
        }

        return deleteSize
    }

    /**
     * Overridden so every exit that goes through finish, including the toolbar back arrow, returns
     * RESULT_OK.
     */
    override fun finish() {
        setResult(RESULT_OK)
        super.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initViews()
        // Registered after initViews, so only preference changes made after setup reach
        // onPreferenceChanged.
        SharedPrefsStore.registerListener(this, preferenceListener)

        EventReporter.sendEvent("${getScreenName()}_onCreate")
    }

    override fun onDestroy() {
        super.onDestroy()

        SharedPrefsStore.unregisterListener(this, preferenceListener)
    }

    /**
     * Only the first grant result is checked. If it is granted, the clear continues as if the
     * permission had already been held; if it is denied, nothing happens.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        if (requestCode == PERMISSION_REQUEST_CODE) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                clearCache()
            }
        }
    }

    companion object {
        private val TAG = SettingsActivity::class.java.simpleName

        const val PRIVACY_POLICY_URL = "http://web.company.example/privacy_policy.html"
        const val TERMS_OF_SERVICE_URL = "http://web.company.example/terms_of_services.html"

        /**
         * Request code shared by ClearCachePermissionCallback and onRequestPermissionsResult to
         * match the permission answer.
         */
        private const val PERMISSION_REQUEST_CODE = 1001

        /**
         * Explicit intent for opening this screen from another context.
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, SettingsActivity::class.java)
        }

        /**
         * A null intent returns without doing anything. Exceptions from startActivity, such as
         * ActivityNotFoundException, are passed on to the caller, which is why each call site
         * catches them.
         */
        @JvmStatic
        fun startActivitySafely(context: Context, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            context.startActivity(intent)
        }
    }
}
