package com.game.paint.data

import com.bluelinelabs.logansquare.LoganSquare
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A category's picture list and a picture's animation config, read through LoganSquare's mappers. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class) // GameApplication is not in the build yet
class PaintingTaskBriefListTest {

    @Test
    fun pictureListFromServerHasItsBriefs() {
        val json = """{"ori_layout": 2, "flow_url": "https://x.example/?id=a.b&r=1", "flow_index": 3,
            "color_list": [
              {"id": "t1", "title": "Cat", "preview": "p1.png", "preview_clean": "c1.png", "category_sub": -8,
               "date": "2021-05-04", "color_price_list": [{"id": "7", "unit_price": 20}], "designer": {"name": "Ann"},
               "unknown": {"nested": [1, 2]}},
              {"id": "t2", "preview": "p2.png", "last_update_time": null, "owner": {"id": "u1", "name": null}}
            ],
            "recent_list": [{"id": "t1", "opened_at": 1600000000}]}"""
        val list = LoganSquare.parse(json, PaintingTaskBriefList::class.java)

        assertEquals(2, list.taskType)
        assertEquals(3, list.transferIndex)
        assertEquals(listOf("t1", "t2"), list.colorList.map { it.id })
        assertEquals(list.colorList, list.fullList)
        val cat = list.colorList[0]
        assertEquals("Cat", cat.title)
        assertEquals("c1.png", cat.previewClean)
        assertEquals(PaintingTaskBrief.CATEGORY_HIDDEN, cat.subScript)
        assertEquals(PaintingTaskBrief.CATEGORY_HIDDEN, cat.subScriptForDisplay)
        assertEquals(listOf(ColorPrice("7", 20)), cat.colorPriceList)
        assertEquals("Ann", cat.designer?.name)
        assertEquals(listOf("2021", "05", "04"), listOf(cat.getYear(), cat.getMonth(), cat.getDay()))
        assertNull(list.colorList[1].moduleEventLastUpdateTime)
        assertEquals(Owner(id = "u1"), list.colorList[1].owner)
        assertEquals("t1", list.recentList?.single()?.id)
    }

    @Test
    fun animationLayersCountOnceTheirSectionsArePainted() {
        val config = LoganSquare.parse(
            """{"version": 2, "width": 1024, "layers": [{"i": 0, "s": [1, 2]}, {"i": 1, "s": []}, {"i": 2, "s": [3]}]}""",
            AnimConfigList::class.java
        )
        assertEquals(1024, config.width)
        assertEquals(2048, config.height)
        assertEquals(listOf(0, 1), config.filterLayerIds(listOf(2, 1)))
        assertEquals(listOf(1), config.filterLayerIds(emptyList()))
    }
}
