/*
 * Extension helpers for PaintingTaskBrief. One builds a new brief from a fixed list of its fields,
 * one picks an existing local image file for the brief's id, and one writes realFrom from a source
 * string. Each works only on its receiver and arguments, so they need no call order.
 */
package com.game.paint.data

import android.content.Context
import java.io.File

/**
 * 复制部分字段，生成新的 PaintingTaskBrief
 */
fun PaintingTaskBrief.copyBrief(): PaintingTaskBrief {
    return PaintingTaskBrief(
        id = id,
        title = title,
        preview = preview,
        previewClean = previewClean,
        taskType = taskType,
        url = url,
        subScript = subScript,
        date = date,
        videoAd = videoAd,
        resourceTotal = resourceTotal,
        previewAnimation = previewAnimation,
        showGray = showGray,
        unitPrice = unitPrice,
        colorPriceList = colorPriceList,
        designerName = designerName,
        moduleEventLastUpdateTime = moduleEventLastUpdateTime,
        blind = blind
    )
}

/**
 * 根据 PaintingTaskBrief 获取本地文件路径（preview → contour 优先级）
 */
fun PaintingTaskBrief.resolveBriefFile(context: Context): String? {
    val helper = PaintingTask.HELPER
    val preview = helper.getPreviewPath(context, id)
    val contour = helper.getContourPath(context, id)
    return when {
        // A path counts only if it is non-empty and the file is on disk. When both files exist,
        // the preview path wins over the contour.
        !preview.isNullOrEmpty() && File(preview).exists() -> preview
        !contour.isNullOrEmpty() && File(contour).exists() -> contour
        else -> null
    }
}


/**
 * 设置来源标记；来源为 gallery 时附加 tag
 */
fun PaintingTaskBrief.setSourceTag(from: String?, tag: String? = "") {
    // For example, from "gallery" with tag "top" gives "gallery_top", a null tag gives "gallery_",
    // and a null from gives "".
    this.realFrom = when (from) {
        "gallery" -> "${from}_${tag ?: ""}"
        null -> ""
        else -> from
    }
}
