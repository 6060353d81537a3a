/*
 * Holds one numbered group of sections built from JSON, with a fill color and enabled, hidden and
 * selected flags, and answers which section lies at a point. fromJson fills the list, keeping only
 * sections whose label radius is positive. Both lookups skip null entries and excluded section
 * ids, and return the first match in list order.
 */
package com.game.paint.data

import android.graphics.Color
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Region
import com.game.paint.utils.DeviceUtils
import org.json.JSONObject
import java.util.Collections

class SectionGroup(val groupId: Int) {
    companion object {
        const val DEFAULT_RADIUS = 6f
        const val KEY_ID = "id"
        const val KEY_DELEGATE_COLOR = "delegate_color"
        const val KEY_SECTION_LIST = "section_list"

        /**
         * "id" and "section_list" must be present or the JSON getters throw. An unparsable color
         * string makes Color.parseColor throw. Each section gets its index in the JSON array,
         * counted before the radius filter drops any.
         */
        fun fromJson(groupObj: JSONObject): SectionGroup {
            val id = groupObj.getInt(KEY_ID)
            val group = SectionGroup(id)
            if (groupObj.has(KEY_DELEGATE_COLOR)) {
                val delegateColor = Color.parseColor(groupObj.getString(KEY_DELEGATE_COLOR))
                group.applyDelegateColor(delegateColor)
            }
            val jsonArray = groupObj.getJSONArray(KEY_SECTION_LIST)
            for (i in 0 until jsonArray.length()) {
                val sectionObj = jsonArray.getJSONObject(i)
                val section = SectionShape.fromJson(sectionObj, i)
                // skip sections without label positions
                if (section.labelPos.radius > 0) {
                    group.sectionList.add(section)
                }
            }
            return group
        }
    }

    /**
     * Stays white when the JSON has no delegate color.
     */
    var delegateColor = Color.WHITE
    val sectionList = Collections.synchronizedList(mutableListOf<SectionShape?>())

    var isEnabled = true
    var isHidden = false
    var isSelected = false

    private fun applyDelegateColor(color: Int) {
        delegateColor = color
    }

    /**
     * Exact containment is checked across all sections before any near-miss test, so a direct hit
     * always beats a neighbouring section.
     */
    fun findSectionAt(x: Int, y: Int, exclude: Collection<Int> = listOf()): SectionShape? {
        sectionList.firstOrNull {
            it != null && !exclude.contains(it.sectionId) && it.containsXY(
                x,
                y
            )
        }?.let {
            return it
        }

        // no exact hit: look for a section touching a small circle around the point
        val radius = DeviceUtils.dpToPx(DEFAULT_RADIUS)
        for (s in sectionList) {
            if (s != null && !exclude.contains(s.sectionId)) {
                // The same circle is rebuilt for each candidate section.
                val path = Path().apply { addCircle(x.toFloat(), y.toFloat(), radius, Path.Direction.CW) }
                val region = Region()
                val rectF = RectF()
                path.computeBounds(rectF, true)
                // Region.setPath needs a clip region, and the circle's bounding box keeps the
                // whole disc; the float bounds are truncated to ints.
                region.setPath(path, Region(rectF.left.toInt(), rectF.top.toInt(), rectF.right.toInt(), rectF.bottom.toInt()))
                val clip = s.clipToRegion(region)
                // A non-empty clip means the section overlaps the disc, and the first one in list
                // order wins, not the nearest.
                if (!clip.isEmpty) {
                    return s
                }
            }
        }
        return null
    }

    /**
     * Returns null when the list is empty or every section is null or excluded.
     */
    fun findFirstAvailableSection(exclude: Collection<Int> = listOf()): SectionShape? {
        sectionList.firstOrNull {
            it != null && !exclude.contains(it.sectionId)
        }?.let {
            return it
        }

        return null
    }

    override fun toString(): String {
        return "SectionGroup, id: $groupId"
    }
}
