package com.game.paint.activity.fragment

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.binding.DialogFragmentTaskDetailBinding
import com.color.by.numbers.focus.color.R
import com.game.paint.activity.PaintingTaskActivity
import com.game.paint.ad.AdStaticSpaceManager
import com.game.paint.data.PaintingTask
import com.game.paint.data.PaintingTaskBrief
import com.game.paint.manager.PaintingTaskManager
import com.game.paint.utils.ShareUtils
import com.game.paint.utils.ToastUtils
import com.game.paint.utils.VideoGenerator
import com.game.paint.viewmodel.PaintingTaskBriefViewModel
import com.game.paint.viewmodel.PaintingTaskBriefViewModelFactory
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.lang.ref.WeakReference
import java.util.Timer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * My Works detail: the finished painting with its preview animation, and continue, restart,
 * delete, download (image and GIF), share and watermark removal.
 */
class TaskDetailDialogFragment : AbstractDialogStyleFragment() {

    companion object {
        const val TAG = "TaskDetailDialogFragment"

        fun newInstance(id: String, task: PaintingTaskBrief): TaskDetailDialogFragment {
            return TaskDetailDialogFragment().apply {
                arguments = Bundle().apply {
                    putString("extra_id", id)
                    putString("extra_theme_key", task.themeKey)
                    putString("extra_theme_name", task.themeName)
                    putString("extra_theme_brief", task.themeBrief)
                    putString("extra_theme_preivew", task.themePreview)
                    putString("extra_module_key", task.moduleKey)
                    putString("extra_daily_date", if (task.dailyTag != 0) task.date else "")
                    putInt("extra_theme_type", task.taskType)
                }
            }
        }
    }

    private lateinit var binding: DialogFragmentTaskDetailBinding
    private lateinit var briefViewModel: PaintingTaskBriefViewModel
    private var task: PaintingTask? = null
    private var finishedBitmapRef: WeakReference<Bitmap>? = null
    private var layerRenderer: VideoGenerator? = null
    private var removeWatermarkFragment: RemoveWatermarkDialogStyleFragment? = null
    private var loadDisposable: Disposable? = null
    private var previewTimer: Timer? = null
    @Volatile private var videoPlaying = false
    @Volatile private var frameIndex = 0
    private var watermarkRemoved = false
    private var watermarkClosed = false

    private val taskId: String get() = arguments?.getString("extra_id") ?: ""

    override val position: Int
        get() = R.layout.dialog_fragment_task_detail

    fun getDailyDate(): String = arguments?.getString("extra_daily_date") ?: ""

    fun getCachedThemeType(): Int = arguments?.getInt("extra_theme_type") ?: 0

    fun getTask(): PaintingTask? = task

    fun getBriefViewModel(): PaintingTaskBriefViewModel = briefViewModel

    fun getFinishedBitmapRef(): WeakReference<Bitmap>? = finishedBitmapRef

    fun getLayerRenderer(): VideoGenerator? = layerRenderer

    fun getPreviewImageView(): ImageView = binding.ivPreviewAnimation

    fun getWatermarkImageView(): ImageView = binding.ivWatermark

    fun getRemoveWatermarkFragment(): RemoveWatermarkDialogStyleFragment? = removeWatermarkFragment

    fun isVideoPlaying(): Boolean = videoPlaying

    fun getFrameIndex(): Int = frameIndex

    fun setFrameIndex(index: Int) {
        frameIndex = index
    }

    fun isWatermarkRemoved(): Boolean = watermarkRemoved

    fun isWatermarkClosed(): Boolean = watermarkClosed

    fun setWatermarkRemoved(removed: Boolean) {
        watermarkRemoved = removed
    }

    fun setWatermarkClosed(closed: Boolean) {
        watermarkClosed = closed
    }

    fun setFinishedBitmapRef(ref: WeakReference<Bitmap>?) {
        finishedBitmapRef = ref
    }

    fun setLoadDisposable(disposable: Disposable) {
        loadDisposable = disposable
    }

    fun hideProgress() {
        setProgressVisible(false)
    }

    internal fun setProgressVisible(visible: Boolean) {
        binding.downloadProgress.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Runs off the main thread: keeps the task and prepares the layer renderer for the preview.
     */
    fun updateTask(paintingTask: PaintingTask?) {
        task = paintingTask
        val context = context?.applicationContext ?: return
        if (paintingTask != null && layerRenderer == null) {
            layerRenderer = VideoGenerator(paintingTask, VideoGenerator.MAX_DIMENSION, true).apply { render(context) }
        }
    }

    fun loadPreview(taskId: String) {
        if (taskId == task?.id) {
            setPreviewBitmap(this)
        }
    }

    fun callStopPreview() {
        videoPlaying = false
        previewTimer?.cancel()
        previewTimer = null
        if (::binding.isInitialized) {
            binding.ivVideoController.setImageResource(R.drawable.ic_music_play)
        }
    }

    fun callShowRemoveWatermarkAd() {
        val activity = activity ?: return
        AdStaticSpaceManager.removeWatermarkAdSpace.show(activity, WatermarkAdCallback(this, activity), true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = DialogFragmentTaskDetailBinding.bind(view)
        val activity = requireActivity()
        briefViewModel = ViewModelProvider(
            this, PaintingTaskBriefViewModelFactory(activity.application, taskId)
        ).get(PaintingTaskBriefViewModel::class.java)
        watermarkRemoved = briefViewModel.isWatermarkRemoved(activity, taskId)
        binding.ivWatermark.visibility = if (watermarkRemoved) View.GONE else View.VISIBLE
        binding.ivVideoController.setImageResource(R.drawable.ic_music_play)
        // The rewarded ad behind the watermark is loaded ahead, on this screen (it shows where it loaded).
        AdStaticSpaceManager.removeWatermarkAdSpace.load(activity, null)
        setProgressVisible(true)
        briefViewModel.loadPaintingTask(taskId).observe(viewLifecycleOwner) { resource ->
            val paintingTask = resource.data
            if (resource.isSuccess && paintingTask != null && task == null) {
                task = paintingTask
                PaintingTaskSetup(paintingTask, activity, this).start()
            } else if (resource.isError) {
                hideProgress()
            }
        }

        binding.ivClose.setOnClickListener { dismissAllowingStateLoss() }
        binding.ivWatermark.setOnClickListener { onWatermarkClick() }
        binding.ivVideoController.setOnClickListener { if (videoPlaying) callStopPreview() else startPreview() }
        binding.tvContinue.setOnClickListener { onContinueClick() }
        binding.tvRestart.setOnClickListener { onRestartClick() }
        binding.tvDelete.setOnClickListener { onDeleteClick() }
        binding.tvDownload.setOnClickListener { downloadFinishedImage() }
        binding.tvDownloadVideo.setOnClickListener { downloadGif() }
        binding.tvShare.setOnClickListener { shareFinishedImage() }
    }

    private fun startPreview() {
        val activity = activity ?: return
        val paintingTask = task ?: return
        val renderer = layerRenderer ?: return
        val frames = paintingTask.getAnimRegionIds().ifEmpty { paintingTask.getRegionIds().toList() }
        if (frames.isEmpty()) return
        videoPlaying = true
        frameIndex = 0
        binding.ivVideoController.setImageResource(R.drawable.ic_music_suspend)
        lifecycleScope.launch(Dispatchers.Default) {
            // Each play starts again from the blank contour.
            renderer.release()
            renderer.render(activity.applicationContext)
            withContext(Dispatchers.Main) {
                if (!videoPlaying) return@withContext
                previewTimer?.cancel()
                previewTimer = Timer().apply {
                    schedule(PreviewAnimationTask(this@TaskDetailDialogFragment, activity, frames, paintingTask), 0L, (5000L / frames.size).coerceAtLeast(1L))
                }
            }
        }
    }

    private fun onWatermarkClick() {
        val activity = activity ?: return
        if (briefViewModel.canRemoveWatermark(activity)) {
            RemoveWatermarkConfirmDialogFragment.newInstance().apply {
                listener = WatermarkRemoveListener(this@TaskDetailDialogFragment)
            }.show(parentFragmentManager, "remove_watermark_confirm")
        } else {
            removeWatermarkFragment = RemoveWatermarkDialogStyleFragment.newInstance().apply {
                setWatchAdListener(ResultDialogListener(this@TaskDetailDialogFragment))
            }
            removeWatermarkFragment?.show(parentFragmentManager, "remove_watermark")
        }
    }

    private fun onContinueClick() {
        val activity = activity ?: return
        val arguments = arguments ?: Bundle()
        val intent = PaintingTaskActivity.buildIntent(
            activity,
            PaintingTaskManager.findTaskBrief(taskId) ?: PaintingTaskBrief(taskId),
            "my_works_continue",
            arguments.getString("extra_theme_key") ?: "",
            arguments.getString("extra_theme_name") ?: "",
            arguments.getString("extra_theme_brief") ?: "",
            arguments.getString("extra_theme_preivew") ?: "",
            arguments.getString("extra_module_key") ?: ""
        )
        if (getDailyDate().isNotEmpty()) {
            intent.putExtra("daily_date", getDailyDate())
        }
        RestartTaskCallback.startActivityWithLog(activity, intent)
        dismissAllowingStateLoss()
    }

    private fun onRestartClick() {
        val activity = activity ?: return
        val paintingTask = task ?: return
        RestartConfirmDialogStyleFragment.newInstance().apply {
            clickListener = object : ScreenCallbacks {
                override fun onEnter() {
                    briefViewModel.restartTask(paintingTask.id, callback = RestartTaskCallback(this@TaskDetailDialogFragment, paintingTask, activity))
                }
            }
        }.show(parentFragmentManager, "restart_confirm")
    }

    private fun onDeleteClick() {
        val activity = activity ?: return
        DeleteConfirmDialogStyleFragment.create().apply {
            clickListener = object : ScreenCallbacks {
                override fun onEnter() {
                    PaintingTaskManager.deleteTask(taskId, onFinish = DeleteTaskCallback(this@TaskDetailDialogFragment, activity))
                }
            }
        }.show(parentFragmentManager, "delete_confirm")
    }

    private fun downloadFinishedImage() {
        val activity = activity ?: return
        setProgressVisible(true)
        Single.create(ImageSaveSubscriber(this, activity))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(SaveImageObserver(this, activity))
    }

    private fun downloadGif() {
        val activity = activity ?: return
        val paintingTask = task ?: return
        setProgressVisible(true)
        Completable.fromAction { insertGifToGallery(activity, paintingTask) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(GifDownloadObserver(this, activity))
    }

    private fun shareFinishedImage() {
        val activity = activity ?: return
        setProgressVisible(true)
        loadDisposable = Single.create(ImageSaveSubscriber(this, activity))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ imageUri ->
                hideProgress()
                ShareUtils.shareImage(activity, imageUri, taskId)
            }, {
                hideProgress()
                ToastUtils.makeText(activity, R.string.toast_message_download_fail, 0).show()
            })
    }

    override fun onDestroyView() {
        callStopPreview()
        layerRenderer?.release()
        loadDisposable?.dispose()
        super.onDestroyView()
    }
}

/**
 * Copies the task's animation GIF into the gallery; throws when the task has no GIF.
 */
internal fun insertGifToGallery(context: Context, task: PaintingTask): String {
    val gif = File(PaintingTask.getAnimGifPath(context, task.id))
    if (!gif.exists()) throw FileNotFoundException(gif.path)
    val values = ContentValues().apply {
        put(MediaStore.Images.Media.TITLE, task.title)
        put(MediaStore.Images.Media.DISPLAY_NAME, "${task.id}.gif")
        put(MediaStore.Images.Media.MIME_TYPE, "image/gif")
        put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis())
    }
    val resolver = context.contentResolver
    val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
        ?: throw IllegalStateException("Gallery refused the GIF")
    try {
        resolver.openOutputStream(uri)!!.use { out -> FileInputStream(gif).use { it.copyTo(out) } }
    } catch (e: Exception) {
        resolver.delete(uri, null, null)
        throw e
    }
    return uri.toString()
}

fun setProgressVisibleStatic(fragment: TaskDetailDialogFragment, visible: Boolean) = fragment.setProgressVisible(visible)

fun getWatermarkImageView(fragment: TaskDetailDialogFragment): ImageView = fragment.getWatermarkImageView()

fun getTask(fragment: TaskDetailDialogFragment): PaintingTask? = fragment.getTask()

fun setWatermarkRemoved(fragment: TaskDetailDialogFragment, removed: Boolean) = fragment.setWatermarkRemoved(removed)

fun setWatermarkClosed(fragment: TaskDetailDialogFragment, closed: Boolean) = fragment.setWatermarkClosed(closed)

fun setFinishedBitmapRef(fragment: TaskDetailDialogFragment, ref: WeakReference<Bitmap>?) = fragment.setFinishedBitmapRef(ref)

fun getPreviewImageView(fragment: TaskDetailDialogFragment): ImageView = fragment.getPreviewImageView()

fun getFinishedBitmapRef(fragment: TaskDetailDialogFragment): WeakReference<Bitmap>? = fragment.getFinishedBitmapRef()

fun updateTaskStatic(fragment: TaskDetailDialogFragment, task: PaintingTask?) = fragment.updateTask(task)

fun hideProgressStatic(fragment: TaskDetailDialogFragment) = fragment.hideProgress()
