package com.game.paint.finish

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.ImageView
import com.color.by.numbers.focus.color.R
import com.game.paint.activity.TaskFinishingActivity
import com.game.paint.activity.fragment.RemoveWatermarkDialogStyleFragment
import com.game.paint.data.PaintingTask
import com.game.paint.detail.FinishedPicture
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowToast

/** The finished screen, opened as the painting screen opens it when the last region is filled. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TaskFinishingActivityTest {

    @Test
    fun previewPlaysThenSaveShareRemoveWatermarkAndContinue() {
        val task = FinishedPicture.paint("p001")
        val app = RuntimeEnvironment.getApplication()
        val controller = Robolectric.buildActivity(
            TaskFinishingActivity::class.java,
            TaskFinishingActivity.newIntent(app, "p001", task.title, "test", true)
        ).setup()
        val activity = controller.get()
        fun view(id: Int) = activity.findViewById<View>(id)
        fun preview() = (activity.findViewById<ImageView>(R.id.iv_preview_animation).drawable as? BitmapDrawable)?.bitmap
        fun toastAfter(click: Int): String? {
            ShadowToast.reset()
            view(click).performClick()
            FinishedPicture.idleUntil { ShadowToast.getTextOfLatestToast() != null }
            return ShadowToast.getTextOfLatestToast()
        }

        // The finished picture shows, then the preview animation plays its layers and stops on it again.
        FinishedPicture.idleUntil { activity.previewBitmap != null }
        val finished = activity.previewBitmap
        FinishedPicture.idleUntil { preview() != null && preview() !== finished }
        assertNotSame("a layer frame is shown", finished, preview())
        FinishedPicture.idleUntil(15_000) { preview() === finished }
        assertSame(finished, preview())
        assertEquals(View.VISIBLE, view(R.id.iv_watermark).visibility)

        // Save to the gallery, save the GIF (none downloaded: its failure toast; then with one).
        assertEquals(app.getString(R.string.toast_message_download_complete), toastAfter(R.id.tv_download))
        assertEquals(app.getString(R.string.toast_message_download_fail), toastAfter(R.id.tv_download_video))
        File(PaintingTask.getAnimGifPath(app, "p001")).apply { parentFile?.mkdirs() }.writeBytes("GIF89a".toByteArray())
        assertEquals(app.getString(R.string.toast_message_download_complete), toastAfter(R.id.tv_download_video))
        val mimeTypes = shadowOf(app.contentResolver).insertStatements.map { it.contentValues.getAsString(MediaStore.Images.Media.MIME_TYPE) }
        assertEquals(listOf("image/jpeg", "image/gif"), mimeTypes)

        // Share hands the saved image to the share sheet.
        view(R.id.tv_share).performClick()
        var chooser: Intent? = null
        FinishedPicture.idleUntil { shadowOf(activity).nextStartedActivity?.also { chooser = it } != null }
        @Suppress("DEPRECATION")
        assertEquals(Intent.ACTION_SEND, chooser?.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)?.action)

        // The watermark goes through the rewarded ad (the stand-in rewards at once).
        view(R.id.iv_watermark).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        activity.supportFragmentManager.fragments.filterIsInstance<RemoveWatermarkDialogStyleFragment>().single()
            .requireView().findViewById<View>(R.id.tv_watch_ad).performClick()
        FinishedPicture.idleUntil { activity.isWatermarkClosed }
        assertEquals(View.GONE, view(R.id.iv_watermark).visibility)
        FinishedPicture.idleUntil { activity.model.isWatermarkRemoved(activity, "p001") }
        assertTrue(activity.model.isWatermarkRemoved(activity, "p001"))

        // Continue goes back.
        view(R.id.tv_continue).performClick()
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }
}
