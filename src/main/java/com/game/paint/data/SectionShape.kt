/*
 * Models one section of a picture as an Android Path, plus its id, index, raw path string and
 * label position. fromJson builds a shape by parsing the path string and label through
 * LabelPathParser. After that, hit tests, region clipping and path intersection all derive from
 * the one stored path. Bounds are computed lazily and cached, and callers only ever receive copies
 * of the path and bounds, so they cannot alter internal state.
 */
package com.game.paint.data

import android.graphics.Path
import android.graphics.Point
import android.graphics.RectF
import android.graphics.Region
import com.game.paint.manager.LabelPathParser
import org.json.JSONException
import org.json.JSONObject

/**
 * 单个区块的轮廓、路径信息与标签位置
 */
class SectionShape(val sectionId: Int) {

    /** 区块轮廓 */
    private val path = Path()

    /** 区块路径信息 */
    var pathInfo: String = ""

    /** 区块索引标识 */
    var sectionIndex: String = ""

    /** 标签在区块内显示的位置 */
    var labelPos: LabelPos = LabelPos()
        private set

    /**
     * Computed on the first getBounds call. setPathFromPoints clears it; setPath does not.
     */
    private var bounds: RectF? = null

    /**
     * 用点列表构建闭合路径
     */
    fun setPathFromPoints(points: List<Point>) {
        // An empty list leaves the current path and cached bounds untouched.
        if (points.isEmpty()) return
        path.reset()
        bounds = null
        for (point in points) {
            // The first point starts the contour and each later point adds a line. close() then
            // joins the last point back to the first.
            if (path.isEmpty) {
                path.moveTo(point.x.toFloat(), point.y.toFloat())
            } else {
                path.lineTo(point.x.toFloat(), point.y.toFloat())
            }
        }
        path.close()
    }

    /**
     * 与目标 Region 做交集，返回相交后的区域。
     */
    fun clipToRegion(targetRegion: Region): Region {
        val result = Region()
        // If the section and target do not overlap, the returned Region is empty.
        result.op(computeRegion(), targetRegion, Region.Op.INTERSECT)
        return result
    }

    // ───────── 提供 path 副本 ─────────

    /**
     * 返回 path 的副本，避免外部代码写穿内建 path。
     */
    fun copyPath(): Path = Path(path)

    // ───────── 提供 Bounds（取边界矩形） ─────────

    fun getBounds(): RectF {
        if (bounds == null) {
            bounds = RectF()
            path.computeBounds(bounds!!, true)
        }
        return RectF(bounds!!)
    }

    /**
     * 取得路径对应的 Region。
     */
    private fun computeRegion(): Region {
        val region = Region()
        val b = getBounds()
        // The clip rectangle uses truncated bounds, so a float box from 10.7 to 20.3 clips to the
        // integers 10 to 20.
        region.setPath(path, Region(b.left.toInt(), b.top.toInt(), b.right.toInt(), b.bottom.toInt()))
        return region
    }

    // ───────── 从 JSON 构建 SectionShape ─────────

    companion object {
        const val KEY_ID = "id"
        const val KEY_PATH = "path"
        const val KEY_LABEL_POS = "label_pos"

        /**
         * getInt and getString throw JSONException when the id or path key is missing.
         */
        @Throws(JSONException::class)
        fun fromJson(sectionObj: JSONObject, index: Int): SectionShape {
            val id = sectionObj.getInt(KEY_ID)
            val shape = SectionShape(id)
            shape.sectionIndex = index.toString()
            shape.pathInfo = sectionObj.getString(KEY_PATH)
            // setPath also sets the EVEN_ODD fill type on the stored path.
            shape.setPath(LabelPathParser.parsePath(shape.pathInfo))

            if (sectionObj.has(KEY_LABEL_POS)) {
                // Without this key, labelPos stays at its default of 0, 0, 0.
                val labelPosObj = sectionObj.getString(KEY_LABEL_POS)
                shape.labelPos = LabelPathParser.parseLabelPosition(labelPosObj)
            }
            return shape
        }
    }

    // ───────── 查询：判断点是否在区块内 ─────────

    /**
     * 判断点 (x, y) 是否落在该区块内。
     */
    fun containsPoint(point: Point): Boolean {
        return containsXY(point.x, point.y)
    }

    fun containsXY(x: Int, y: Int): Boolean {
        // Each call builds a fresh Region from the path and cached bounds.
        return computeRegion().contains(x, y)
    }

    // ───────── 查询：与路径求交叉 ─────────

    /**
     * 判断本区块轮廓与给定路径是否有交集。
     */
    fun intersectsPath(templatePath: Path): Boolean {
        // The op runs on a copy so the stored path is not overwritten. A successful op that leaves
        // an empty path still means no overlap.
        val temp = Path(path)
        return temp.op(templatePath, Path.Op.INTERSECT) && !temp.isEmpty
    }

    // ───────── 修改 ─────────

    /**
     * 用新 path 替换当前 path。
     */
    private fun setPath(newPath: Path) {
        path.reset()
        path.addPath(newPath)
        // With EVEN_ODD, nested contours alternate between filled areas and holes, which affects
        // both containment tests and intersections.
        path.fillType = Path.FillType.EVEN_ODD
    }
}
