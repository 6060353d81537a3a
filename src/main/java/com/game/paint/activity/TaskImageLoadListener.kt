/*
 * This is the Glide listener for a finished task's preview. Once the image is ready, it hides and
 * recycles the live task view before calling startTask. If loading fails, it still calls startTask
 * with the same task and id, so the flow goes on without a preview. Both methods return false,
 * leaving Glide to apply the result or its error handling to the target as usual.
 */
package com.game.paint.activity

import android.graphics.drawable.Drawable
import android.view.View
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.game.paint.data.PaintingTask

internal class TaskImageLoadListener(
    private val activity: PaintingTaskActivity,
    private val task: PaintingTask,
    private val taskId: String
) : RequestListener<Drawable?> {

    override fun onResourceReady(
        resource: Drawable?, model: Any?, target: Target<Drawable?>?, dataSource: DataSource?,
        isFirstResource: Boolean
    ): Boolean {
        activity.taskView.visibility = View.GONE
        activity.taskView.recycle()
        activity.startTask(task, taskId)
        return false
    }

    override fun onLoadFailed(
        e: GlideException?, model: Any?, target: Target<Drawable?>?,
        isFirstResource: Boolean
    ): Boolean {
        activity.startTask(task, taskId)
        return false
    }
}
