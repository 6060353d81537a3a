package com.game.paint.data

import android.graphics.Color
import android.graphics.Paint
import com.game.paint.utils.SVGParser
import com.game.paint.utils.ScalablePath
import org.json.JSONException
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The task config's sections and the SVG styles that the picture is drawn with. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class) // GameApplication is not in the build yet
class SectionShapeTest {

    @Test
    fun sectionFromConfigHasItsOutlineAndLabel() {
        val json = JSONObject("""{"id": 7, "path": "M0 0 L100 0 L100 100 L0 100", "label_pos": "50 40 12"}""")
        val shape = SectionShape.fromJson(json, 3)

        assertEquals(7, shape.sectionId)
        assertEquals("3", shape.sectionIndex)
        assertEquals(LabelPos(50, 40, 12), shape.labelPos)
        assertTrue(shape.containsXY(50, 50))
        assertFalse(shape.containsXY(150, 50))
        assertEquals(100f, shape.getBounds().width(), 0.01f)

        // a group's sections are numbered by their place in its list, not by the group id
        val group = SectionGroup.fromJson(JSONObject("""{"id": 9, "section_list": [
            {"id": 1, "path": "M0 0 L10 0 L10 10", "label_pos": "5 5 3"}, {"id": 2, "path": "M0 0 L10 0 L10 10", "label_pos": "5 5 3"}]}"""))
        assertEquals(listOf("0", "1"), group.sectionList.map { it!!.sectionIndex })
    }

    @Test
    fun badLabelNumbersFallBackToZeroAndShortLabelsToDefault() {
        val shape = SectionShape.fromJson(JSONObject("""{"id": 1, "path": "M0 0 L1 0", "label_pos": "10 abc 5"}"""), 0)
        assertEquals(LabelPos(10, 0, 5), shape.labelPos)
        val noLabel = SectionShape.fromJson(JSONObject("""{"id": 2, "path": "M0 0 L1 0", "label_pos": "10 5"}"""), 0)
        assertEquals(LabelPos(), noLabel.labelPos)
    }

    @Test(expected = JSONException::class)
    fun sectionWithoutPathIsRejected() {
        SectionShape.fromJson(JSONObject("""{"id": 1}"""), 0)
    }

    @Test
    fun svgStylesSetFillAndStrokeColours() {
        val parser = SVGParser()
        assertEquals(Color.rgb(10, 20, 30), parser.parseColor("fill:rgb(10,20,30)"))
        assertEquals(Color.rgb(127, 51, 25), parser.parseColor("fill:rgb(50%,20%,10%)"))
        assertEquals(Color.TRANSPARENT, parser.parseColor("stroke:none"))
        // pure red is the template's "no colour" marker
        assertEquals(Color.TRANSPARENT, parser.parseColor("fill:red"))

        val fill = Paint()
        val stroke = Paint()
        val path = ScalablePath()
        parser.parseStyle("fill:rgb(1,2,3); stroke:black; stroke-width:2.5", fill, stroke, path)
        assertEquals(Paint.Style.FILL, fill.style)
        assertEquals(Color.rgb(1, 2, 3), fill.color)
        assertEquals(Color.BLACK, stroke.color)
        assertEquals(2.5f, stroke.strokeWidth, 0f)
    }
}
