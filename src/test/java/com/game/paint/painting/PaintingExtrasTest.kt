package com.game.paint.painting

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.media.AudioManager
import android.view.View
import android.widget.TextView
import com.color.by.numbers.focus.color.R
import com.game.paint.activity.PaintingTaskActivity
import com.game.paint.data.CardEventInfo
import com.game.paint.stubserver.GameServerStub
import com.game.paint.view.PlayMusicButtonView
import com.game.paint.widget.RoundRectProgressBar
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

/** The painting screen's extras, on pictures opened from Home's Library as PaintingTaskActivityTest opens them. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PaintingExtrasTest {

    private lateinit var server: GameServerStub

    @Before
    fun setUp() {
        server = prepareDevice()
    }

    @After
    fun tearDown() {
        CardEventInfo.instances.clear()
        server.stop()
    }

    @Test
    fun cardEventPictureShowsGiftAndCountsFillsAndFinishedColours() {
        // Nothing in the program loads a card event (no API names one): the event is put where a loader would keep it.
        val now = System.currentTimeMillis() / 1000
        CardEventInfo.instances["card_test"] = CardEventInfo(id = "card_test", startAt = now - 3600, endAt = now + 86400)
        val activity = openPicture(0).get()
        assertTrue(activity.isCardEventTask)
        assertEquals(View.VISIBLE, activity.binding.ivCardGift.visibility)
        val counter = activity.findViewById<TextView>(R.id.tv_item_count)
        assertEquals("0", counter.text.toString())

        // p001's group 1 is the top row: the first fill flies a gift to the counter and counts one.
        tap(activity, 512f, 512f)
        assertEquals("1", counter.text.toString())
        assertEquals(View.VISIBLE, activity.binding.openGiftLottieAnimation.visibility)
        // The second finishes the colour: the award animation plays and adds the event's prize.
        tap(activity, 1536f, 512f)
        settle(1000, activity)
        assertEquals("3", counter.text.toString())
        assertEquals(View.GONE, activity.binding.clDoubleHintsAnimation.visibility)
        assertEquals(3, CardEventInfo.currentEvent!!.saveInfo.itemCount)
        // The flown gift goes 5 s after the last fill.
        settle(5000, activity)
        assertEquals(View.GONE, activity.binding.openGiftLottieAnimation.visibility)
    }

    @Test
    fun roundRectProgressTrackRoundsItsCornersByTheRadius() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.rrpShapeType, "1")
            .addAttribute(R.attr.rrpCornerRadius, "20px").addAttribute(R.attr.rrpStrokeWidth, "4px")
            .addAttribute(R.attr.rrpTrackColor, "#ff0000").build()
        val bar = RoundRectProgressBar(activity, attrs)
        bar.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(60, View.MeasureSpec.EXACTLY))
        bar.layout(0, 0, 100, 60)
        val picture = Bitmap.createBitmap(100, 60, Bitmap.Config.ARGB_8888)
        bar.draw(Canvas(picture))
        assertEquals(Color.RED, picture.getPixel(50, 56))
        // a 20 px corner leaves the corner itself empty
        assertEquals(0, Color.alpha(picture.getPixel(4, 4)))
    }

    @Test
    fun musicButtonPlaysAndPausesAndLeavingStops() {
        // The stand-in serves music with p101 (Sea and sand, the Library's third picture).
        val url = "http://127.0.0.1:${GameServerStub.DEFAULT_PORT}/files/p101/music.mp3"
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), ShadowMediaPlayer.MediaInfo(1000, 0))
        val controller = openPicture(2)
        val activity = controller.get()
        assertEquals("p101", activity.currentTask!!.id)
        val button = activity.findViewById<View>(R.id.iv_play_music)
        val musicView = button.parent.parent as PlayMusicButtonView
        assertEquals(View.VISIBLE, musicView.visibility)
        val audio = shadowOf(activity.getSystemService(AudioManager::class.java))

        button.performClick()
        settle(500, activity)
        assertTrue(activity.mp3Helper!!.isPlaying)
        assertFalse(musicView.isLoading)
        assertNotNull(audio.lastAudioFocusRequest)

        button.performClick()
        settle(300, activity)
        assertFalse(activity.mp3Helper!!.isPlaying)
        assertNotNull(audio.lastAbandonedAudioFocusRequest)

        button.performClick()
        settle(500, activity)
        assertTrue(activity.mp3Helper!!.isPlaying)
        controller.pause().stop().destroy()
        assertFalse(activity.mp3Helper!!.isPlaying)
    }
}
