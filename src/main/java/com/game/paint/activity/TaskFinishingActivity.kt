package com.game.paint.activity

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.binding.TaskFinishingBinding
import app.telnoren.EmptyAnimatorListener
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.color.by.numbers.focus.color.R
import com.game.paint.activity.fragment.RemoveWatermarkDialogStyleFragment
import com.game.paint.activity.fragment.insertGifToGallery
import com.game.paint.ad.AdStaticSpaceManager
import com.game.paint.data.PaintingTask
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
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The screen shown when a picture is completed: the finished painting with its preview animation,
 * saving to the gallery (watermarked unless removed), saving the GIF, sharing, removing the
 * watermark through a rewarded ad, and continue back.
 */
class TaskFinishingActivity : BaseActivity() {

    companion object {
        fun newIntent(
            context: Context,
            taskId: String,
            taskName: String?,
            fromSource: String?,
            firstFinish: Boolean,
            activityType: Int = 0
        ): Intent {
            return Intent(context, TaskFinishingActivity::class.java).apply {
                putExtra("app_extra_id", taskId)
                putExtra("app_extra_name", taskName)
                putExtra("app_extra_from", fromSource)
                putExtra("app_extra_first_finish", firstFinish)
                putExtra("app_extra_activity_type", activityType)
            }
        }
    }

    override val pageName = "TaskFinishingActivity"

    private lateinit var binding: TaskFinishingBinding
    lateinit var model: PaintingTaskBriefViewModel

    var taskId: String? = null
    var taskName: String? = null
    var fromSource: String? = null
    var activityType = 0
    var paintingTask: PaintingTask? = null
    var previewBitmap: Bitmap? = null
    var shareDisposable: Disposable? = null
    var removeWatermarkDialog: RemoveWatermarkDialogStyleFragment? = null
    var loadingState = false
    var isWatermarkClosed = false
    /** The preview animation waits until the entrance animation has ended. */
    var isPausedWhilePainting = true

    var clContainer: ConstraintLayout? = null
    var ivWatermark: ImageView? = null
    var ivPreViewImage: ImageView? = null
    var completeAnimalImage: ImageView? = null
    var ivGiftFinal: ImageView? = null

    private var previewJob: Job? = null
    private var entranceDone = false

    /** Once the controls have faded in, the finish interstitial is offered. */
    val adListener = object : EmptyAnimatorListener() {
        override fun onAnimationEnd(animation: Animator) {
            AdStaticSpaceManager.finishDetailAdSpace.show(this@TaskFinishingActivity, null, false)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = TaskFinishingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        clContainer = binding.clContainer
        ivWatermark = binding.ivWatermark
        ivPreViewImage = binding.ivPreviewAnimation
        completeAnimalImage = binding.completeAnimalImage
        ivGiftFinal = binding.finishGiftImage

        taskId = intent.getStringExtra("app_extra_id")
        taskName = intent.getStringExtra("app_extra_name")
        fromSource = intent.getStringExtra("app_extra_from")
        activityType = intent.getIntExtra("app_extra_activity_type", 0)
        val firstFinish = intent.getBooleanExtra("app_extra_first_finish", false)
        val id = taskId ?: run {
            finish()
            return
        }
        model = ViewModelProvider(this, PaintingTaskBriefViewModelFactory(application, id))
            .get(PaintingTaskBriefViewModel::class.java)
        isWatermarkClosed = model.isWatermarkRemoved(this, id)
        ivWatermark?.visibility = if (isWatermarkClosed) View.GONE else View.VISIBLE
        AdStaticSpaceManager.removeWatermarkAdSpace.load(this, null)
        // The controls fade in after the entrance animation.
        clContainer?.children?.forEach { if ("alphaAnimal" == it.tag) it.alpha = 0f }
        hideLoading()

        ReportInitPaintingTaskAction(this, firstFinish).invoke()
        ReportTaskFinishedAction(this).invoke()

        model.loadPaintingTask(id).observe(this) { resource ->
            val task = resource.data
            if (resource.isSuccess && task != null && paintingTask == null) {
                paintingTask = task
                loadPreviewImage(task)
            }
        }

        binding.ivWatermark.setOnClickListener { showRemoveWatermarkDialog() }
        binding.ivVideoController.setOnClickListener {
            if (previewJob?.isActive == true) stopPreviewAnimation() else startPreviewAnimation(paintingTask)
        }
        binding.tvDownload.setOnClickListener { downloadFinishedImage() }
        binding.ivDownload.setOnClickListener { downloadFinishedImage() }
        binding.tvDownloadVideo.setOnClickListener { downloadGif() }
        binding.ivDownloadVideo.setOnClickListener { downloadGif() }
        binding.tvShare.setOnClickListener { shareFinishedImage() }
        binding.ivShare.setOnClickListener { shareFinishedImage() }
        binding.tvContinue.setOnClickListener { continueBack() }
    }

    private fun loadPreviewImage(task: PaintingTask) {
        lifecycleScope.launch(Dispatchers.IO) {
            val bitmap = task.getFinishImage(this@TaskFinishingActivity)
            withContext(Dispatchers.Main) {
                previewBitmap = bitmap
                setPreviewImageAndNotify(this@TaskFinishingActivity) { playEntranceAnimation() }
            }
        }
    }

    /** The completed picture fades out over the preview, then the controls fade in. */
    private fun playEntranceAnimation() {
        ObjectAnimator.ofFloat(binding.completeAnimalImageLayout, "alpha", 1.0f, 0.0f).apply {
            duration = 600
            addListener(ChildAlphaAnimListener(this@TaskFinishingActivity))
            addListener(ExitAnimationListener(this@TaskFinishingActivity))
            addListener(object : EmptyAnimatorListener() {
                override fun onAnimationEnd(animation: Animator) {
                    entranceDone = true
                    isPausedWhilePainting = false
                }
            })
        }.start()
    }

    /** Plays the painting section by section, then shows the finished picture again. */
    fun startPreviewAnimation(task: PaintingTask?) {
        task ?: return
        val finished = previewBitmap ?: return
        val frames = task.getAnimRegionIds().ifEmpty { task.getRegionIds().toList() }
        if (frames.isEmpty()) return
        previewJob?.cancel()
        binding.ivVideoController.setImageResource(R.drawable.ic_music_suspend)
        previewJob = lifecycleScope.launch(Dispatchers.Default) {
            val renderer = VideoGenerator(task, VideoGenerator.MAX_DIMENSION, true)
            renderer.render(applicationContext)
            val frameDelay = (5000L / frames.size).coerceAtLeast(1L)
            try {
                for (layerIndex in frames) {
                    if (!isActive) break
                    val frame = renderer.drawLayer(layerIndex, finished)
                    withContext(Dispatchers.Main) {
                        if (frame != null && !frame.isRecycled) ivPreViewImage?.setImageBitmap(frame)
                    }
                    delay(frameDelay)
                }
            } finally {
                withContext(Dispatchers.Main + kotlinx.coroutines.NonCancellable) {
                    setPreviewImageAndNotify(this@TaskFinishingActivity) { onPreviewStopped() }
                    renderer.release()
                }
            }
        }
    }

    private fun stopPreviewAnimation() {
        previewJob?.cancel()
        previewJob = null
    }

    private fun onPreviewStopped() {
        binding.ivVideoController.setImageResource(R.drawable.ic_music_play)
        ivWatermark?.visibility = if (isWatermarkClosed) View.GONE else View.VISIBLE
    }

    /** Plays the task's animation GIF once over the preview; it hides itself at the end. */
    fun loadGiftImageAsync() {
        val task = paintingTask ?: return
        val gif = File(PaintingTask.getAnimGifPath(this, task.id))
        if (!gif.exists() || isDestroyed) return
        Glide.with(this).asGif().load(gif).listener(object : RequestListener<GifDrawable> {
            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<GifDrawable>?, isFirstResource: Boolean): Boolean {
                ivGiftFinal?.visibility = View.GONE
                return false
            }

            override fun onResourceReady(resource: GifDrawable?, model: Any?, target: Target<GifDrawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                resource?.setLoopCount(1)
                resource?.registerAnimationCallback(DrawableAnimEndCallback(this@TaskFinishingActivity))
                ivGiftFinal?.visibility = View.VISIBLE
                return false
            }
        }).into(binding.finishGiftImage)
    }

    fun showLoading() {
        binding.downloadProgress.visibility = View.VISIBLE
    }

    fun hideLoading() {
        binding.downloadProgress.visibility = View.GONE
    }

    private fun showRemoveWatermarkDialog() {
        removeWatermarkDialog = RemoveWatermarkDialogStyleFragment.newInstance().apply {
            setWatchAdListener(DialogActionListener(this@TaskFinishingActivity))
        }
        removeWatermarkDialog?.show(supportFragmentManager, "remove_watermark")
    }

    fun showRemoveWatermarkAd() {
        // An ad already on screen is not requested again until it closes.
        if (loadingState) return
        loadingState = true
        AdStaticSpaceManager.removeWatermarkAdSpace.show(this, RemoveWatermarkAdListener(this), true)
    }

    private fun downloadFinishedImage() {
        showLoading()
        Single.create(ImageSaveSource(this))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ImageDownloadObserver(this))
    }

    private fun downloadGif() {
        val task = paintingTask ?: return
        showLoading()
        Completable.fromAction { insertGifToGallery(this, task) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(GifDownloadObserver(this))
    }

    private fun shareFinishedImage() {
        showLoading()
        shareDisposable = Single.create(ImageSaveSource(this))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ imageUri ->
                hideLoading()
                ShareUtils.shareImage(this, imageUri, taskId)
            }, {
                hideLoading()
                ToastUtils.makeText(this, R.string.toast_message_download_fail, Toast.LENGTH_SHORT).show()
            })
    }

    private fun continueBack() {
        setResult(RESULT_OK)
        finish()
    }

    override fun onPause() {
        super.onPause()
        if (previewJob?.isActive == true) {
            stopPreviewAnimation()
            isPausedWhilePainting = true
        }
    }

    override fun onResume() {
        super.onResume()
        if (entranceDone && isPausedWhilePainting) {
            isPausedWhilePainting = false
            startPreviewAnimation(paintingTask)
        }
    }

    override fun onDestroy() {
        shareDisposable?.dispose()
        previewJob?.cancel()
        super.onDestroy()
    }
}
