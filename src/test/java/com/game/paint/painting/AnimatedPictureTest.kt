package com.game.paint.painting

import android.graphics.Bitmap
import android.graphics.Canvas
import com.game.paint.stubserver.GameServerStub
import com.game.paint.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode

/** A picture with an animation (the stand-in's p102, the Library's fourth), opened and painted as PaintingTaskActivityTest does. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AnimatedPictureTest {

    private lateinit var server: GameServerStub

    @Before
    fun setUp() {
        server = prepareDevice()
    }

    @After
    fun tearDown() {
        server.stop()
    }

    @Test
    fun paintedRegionShowsItsLayerAndAnotherStaysHidden() {
        // The stand-in's layer of each region: a square at its centre in 60% of the region's colour.
        val layerColour = mapOf(1 to 0x53752c, 2 to 0x48332b, 3 to 0x998d23, 4 to 0x00707f)
        val activity = openPicture(3).get()
        val task = activity.currentTask!!
        // anim.zip comes after the picture: downloaded, unpacked, its config parsed, then the view loads the composition.
        waitFor("the animation's config") { task.animConfig != null }
        settle(1000, activity)
        val next = task.getNextSection()!!
        tap(activity, next.getBounds().centerX(), next.getBounds().centerY())
        val other = task.getSectionGroupValues().flatMap { it.sectionList }.first { it!!.sectionId != next.sectionId }!!
        assertEquals(listOf(next.sectionId), task.getAnimRegionIds())

        val view = activity.taskView
        val screen = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) }
        fun shown(x: Float, y: Float) = view.taskToViewCoord(x, y)!!.let { screen.getPixel(it.x.toInt(), it.y.toInt()) and 0xffffff }
        assertEquals(layerColour[next.sectionId], shown(next.getBounds().centerX(), next.getBounds().centerY()))
        assertNotEquals(layerColour[other.sectionId], shown(other.getBounds().centerX(), other.getBounds().centerY()))
    }
}
