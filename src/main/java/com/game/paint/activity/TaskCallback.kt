/*
 * This receives the outcome of a touch on a task section. On success it records the task id,
 * updates the reveal view and passes the section to showSectionResult with two lambdas: one
 * applies the section, the other advances the task and may chain the next touch by handing this
 * callback back to handleTouch. When the task is Done, it dismisses the reward dialog, clicks the
 * complete button, marks the task done, shows a preview and starts the task, then vibrates if the
 * preference allows. A failed touch only resets the reveal view.
 */
package com.game.paint.activity

import android.graphics.BitmapFactory
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.game.paint.BuildConfig
import com.game.paint.config.FlagStore
import com.game.paint.data.ExecuteStatus
import com.game.paint.data.PaintingTask
import com.game.paint.data.SectionShape
import com.game.paint.manager.PaintingTaskHelper
import com.game.paint.utils.AppLog
import com.game.paint.utils.DeviceUtils
import com.game.paint.utils.SharedPrefsStore
import com.game.paint.utils.TaskDrawingFacility
import paint.image.TaskSignatureCache
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class TaskCallback(private val activity: PaintingTaskActivity) :
    TaskDrawingFacility.TouchCallback {

    override fun onResult(success: Boolean, section: SectionShape?) {
        val message = "onResult: $success"
        AppLog.debug(PaintingTaskActivity.TAG, message)
        if (success) {
            val taskId = activity.currentTask?.id ?: ""
            TaskSignatureCache.recordTask(taskId)

            if (activity.doubleHintsActive) {
                activity.sectionRevealView.reset()
            } else {
                activity.sectionRevealView.reveal()
            }
            // The first lambda records the section as executed and redraws. The second moves to
            // the next pending section, refreshes status and transform, and decides whether
            // painting continues automatically.
            activity.showSectionResult(
                section,
                {
                    if (section != null) {
                        activity.currentTask?.markSectionExecuted(section)
                    }
                    activity.sectionChanged = true
                    activity.taskView.invalidate()
                }
            ) {
                // This shadows the outer success flag. True means a pending section was found,
                // which switches on the double-bucket UI.
                val success = activity.currentTask?.moveToNearestPending(true)
                if (success == true) {
                    activity.showDoubleBucketUi(true)
                }
                activity.updateExecuteStatus()
                activity.markSectionsDone()
                activity.sectionChanged = true
                activity.taskView.invalidate()

                activity.refreshFacilityTransform()
                activity.taskView.markAllSectionsExecuted()
                // Passing this callback again routes the next section's result back here, so
                // double hints keep painting section by section while both flags hold.
                if (activity.doubleHintsActive && FlagStore.flagOne) {
                    val section = activity.currentTask?.getNextSection()
                    if (section != null) {
                        activity.taskFacility?.handleTouch(
                            section, this, activity.doubleHintsActive
                        )
                    }
                }
                // Bucket auto-painting continues only while the task is not Done, and
                // prepareBucket runs before startBucket for each new section.
                if (BuildConfig.enableBucket && activity.bucketInfo?.autoPainting == true && activity.currentTask?.executeStatus != ExecuteStatus.Done) {
                    val section = activity.currentTask?.getNextSection()
                    if (section != null) {
                        activity.prepareBucket()
                        activity.startBucket(section)
                        activity.taskFacility?.handleTouch(
                            section, this@TaskCallback
                        )
                    }
                }
            }
            // This sits before the Done check, so anything it changes is already seen by that
            // check.
            if (FlagStore.flagTwo) {
                activity.currentTask?.markAllSectionsExecuted()
            }
            if (activity.currentTask?.executeStatus == ExecuteStatus.Done) {
                val taskId = activity.currentTask?.id
                // Without an id there is nothing to mark or start, so everything below, vibration
                // included, is skipped.
                if (taskId == null) {
                    return
                }
                activity.dismissRewardDialog(activity.currentTaskHolder)
                activity.completeButton?.performClick()
                PaintingTaskHelper.markTaskDone(taskId, 0)

                // Inside apply, this refers to the task. The bucket-running and reward-pending
                // flags are set before the preview path is chosen.
                activity.currentTask?.apply {
                    activity.isBucketRunning = true
                    activity.setRewardPending(true)
                    // With pendingFacility at 0, the finished picture is shown in previewImage
                    // before startTask runs. Otherwise startTask runs 500 ms later through
                    // rootLayout, with no preview.
                    if (activity.pendingFacility == 0) {
                        activity.previewImage?.visibility = View.VISIBLE
                        // Type 1 loads the preview through Glide with both caches bypassed, and
                        // TaskImageLoadListener starts the task once loading ends either way.
                        // Other types decode the file directly.
                        if (taskType == 1) {
                            val preview = PaintingTask.HELPER.getPreviewPath(activity, taskId)
                            activity.previewImage?.let { imageView ->
                                Glide.with(activity.applicationContext)
                                    .load(preview)
                                    .skipMemoryCache(true)
                                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                                    .addListener(TaskImageLoadListener(activity , this, taskId))
                                    .into(imageView)
                            }
                        } else {
                            // Render the preview off the main thread, then show it on the main thread
                            activity.lifecycleScope.launch(Dispatchers.Default) {
                                val bitmap = BitmapFactory.decodeFile(this@apply.getPreviewPath(activity))
                                activity.lifecycleScope.launch(Dispatchers.Main) {
                                    // If decoding fails, the task view stays visible, but
                                    // startTask still runs.
                                    if (bitmap != null) {
                                        activity.previewImage?.setImageBitmap(bitmap)
                                        activity.taskView.visibility = View.GONE
                                        activity.taskView.recycle()
                                    }
                                    activity.startTask(this@apply, taskId)
                                }
                            }
                        }
                    } else {
                        activity.rootLayout.postDelayed({
                            activity.startTask(
                                this,
                                taskId
                            )
                        }, 500)
                    }
                    activity.finishHandled = true
                    activity.updateLastTask(this.id)
                }

                // The device vibrates only when this stored preference reads true.
                val enableVibration = SharedPrefsStore.getBoolean(
                    activity, "PalGames_prefFinishedVibration"
                )
                if (enableVibration) {
                    DeviceUtils.vibrateAsync(activity)
                }
            }
        } else {
            activity.sectionRevealView.reset()
        }
    }

}
