package com.game.paint.activity

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.PointF
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import adspace.AdController
import adspace.AdSpace
import app.binding.ActivityPaintingTaskBinding
import app.binding.LayoutPlayMusicBinding
import app.telnoren.RewardCardView
import com.color.by.numbers.focus.color.R
import com.game.paint.BuildConfig
import com.game.paint.activity.fragment.ExitDetailConfirmDialogFragment
import com.game.paint.activity.fragment.LongPressGuideDialogFragment
import com.game.paint.activity.fragment.NetworkErrorDialogFragment
import com.game.paint.activity.fragment.RewardAdLoadingDialogFragment
import com.game.paint.ad.AdDynamicSpaceManager
import com.game.paint.data.CardEventInfo
import com.game.paint.data.ExecuteStatus
import com.game.paint.data.PaintBuckInfo
import com.game.paint.data.PaintingTask
import com.game.paint.data.PaintingTaskBrief
import com.game.paint.data.SectionShape
import com.game.paint.data.TaskHolder
import com.game.paint.database.AppDataBase
import com.game.paint.manager.HintRewardManager
import com.game.paint.manager.PaintingTaskManager
import com.game.paint.media.PaintingMp3Helper
import com.game.paint.tracking.EventReporter
import com.game.paint.utils.AppLog
import com.game.paint.utils.DeviceUtils
import com.game.paint.utils.SharedPrefsStore
import com.game.paint.utils.Stopwatch
import com.game.paint.utils.TaskDrawingFacility
import com.game.paint.view.PaintingColorImageView
import com.game.paint.view.PaintingTaskView
import com.game.paint.view.SectionGroupAdapter
import com.game.paint.viewmodel.HintRewardViewModel
import com.game.paint.viewmodel.PaintingTaskViewModel
import com.game.paint.viewmodel.PaintingTaskViewModelFactory
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

/**
 * The painting screen. It loads the task through [PaintingTaskViewModel] and PaintingTaskManager,
 * shows the loading scene, then the canvas (PaintingTaskView with the drawing facility attached),
 * the colour palette, the progress bar, hints and the banner slot. It saves on pause and on exit,
 * and opens TaskFinishingActivity once the last region is filled.
 */
class PaintingTaskActivity : BaseActivity() {

    /** What a watched bucket ad grants. */
    enum class BucketRewardType {
        MAX_PROGRESS,
        DOUBLE_MAX_PROGRESS,
        NONE
    }

    companion object {
        val TAG: String = PaintingTaskActivity::class.java.simpleName

        const val EXTRA_ID = "app_extra_id"
        const val EXTRA_FROM = "extra_from"
        const val EXTRA_THEME_KEY = "extra_theme_key"
        const val EXTRA_THEME_NAME = "extra_theme_name"
        const val EXTRA_THEME_BRIEF = "extra_theme_brief"
        const val EXTRA_THEME_PREVIEW = "extra_theme_preivew"
        const val EXTRA_MODULE_KEY = "extra_module_key"
        const val EXTRA_CATEGORY_KEY = "extra_category_key"
        const val EXTRA_REAL_FROM = "extra_real_from"

        /** Bucket progress added by one filled region. */
        private const val BUCKET_STEP = 2f

        /**
         * Builds the intent that opens [brief] for painting. from is the source reported in
         * events; categoryKey and realFrom are optional.
         */
        fun buildIntent(
            context: Context,
            brief: PaintingTaskBrief,
            from: String?,
            themeKey: String?,
            themeName: String?,
            themeBrief: String?,
            themePreview: String?,
            moduleKey: String?,
            categoryKey: String? = null,
            realFrom: String? = null
        ): Intent {
            return Intent(context, PaintingTaskActivity::class.java).apply {
                putExtra(EXTRA_ID, brief.id)
                putExtra(EXTRA_FROM, from)
                putExtra(EXTRA_THEME_KEY, themeKey)
                putExtra(EXTRA_THEME_NAME, themeName)
                putExtra(EXTRA_THEME_BRIEF, themeBrief)
                putExtra(EXTRA_THEME_PREVIEW, themePreview)
                putExtra(EXTRA_MODULE_KEY, moduleKey)
                putExtra(EXTRA_CATEGORY_KEY, categoryKey)
                putExtra(EXTRA_REAL_FROM, realFrom)
            }
        }

        fun setCompletionDisposable(activity: PaintingTaskActivity, disposable: Disposable) {
            activity.completionDisposable?.dispose()
            activity.completionDisposable = disposable
        }

        fun getPaintingSession(activity: PaintingTaskActivity): PaintingTaskActivity = activity

        /** A finished task opens straight in the finishing screen. */
        fun showCompletedFacility(activity: PaintingTaskActivity, facility: TaskDrawingFacility) {
            activity.runOnUiThread {
                activity.attachFacility(facility)
                val task = activity.currentTask ?: return@runOnUiThread
                activity.startTask(task, task.id)
            }
        }

        fun startDrawingFacility(activity: PaintingTaskActivity, facility: TaskDrawingFacility) {
            activity.runOnUiThread {
                activity.attachFacility(facility)
            }
        }

        fun getReportSource(activity: PaintingTaskActivity): String? =
            activity.intent.getStringExtra(EXTRA_FROM)

        /** The loading scene is done: the canvas takes touches from now on. */
        fun finishLoading(activity: PaintingTaskActivity) {
            activity.binding.loadingScene.visibility = View.GONE
            activity.isViewReady = true
            activity.isTaskLocked = false
            activity.updateProgressUi()
            // The long-press guide comes once, on the first canvas shown (it records itself).
            if (LongPressGuideDialogFragment.shouldShow(activity)) {
                LongPressGuideDialogFragment.newInstance().show(activity.supportFragmentManager, "long_press_guide")
            }
        }

        fun needsBucketSetup(activity: PaintingTaskActivity): Boolean =
            BuildConfig.enableBucket && !activity.bucketReady

        /** Pulses the ring around the bucket four times (see RepeatAnimatorListener), then the ring goes. */
        fun startBucketAnimation(activity: PaintingTaskActivity) {
            val view = getPulseView(activity) ?: return
            view.visibility = View.VISIBLE
            val animator = AnimatorSet().apply {
                playTogether(
                    ObjectAnimator.ofFloat(view, "scaleX", 1f, 1.2f, 1f),
                    ObjectAnimator.ofFloat(view, "scaleY", 1f, 1.2f, 1f)
                )
                duration = 600
                addListener(RepeatAnimatorListener(Ref.IntRef(), activity))
            }
            activity.pulseAnimator = animator
            animator.start()
        }

        fun setLoadingTimer(activity: PaintingTaskActivity, stopwatch: Stopwatch) {
            activity.loadingTimer = stopwatch
        }

        fun getLoadingTimer(activity: PaintingTaskActivity): Stopwatch? = activity.loadingTimer

        fun getPulseView(activity: PaintingTaskActivity): View? = activity.binding.ivDoubleHints

        fun getPulseAnimator(activity: PaintingTaskActivity): Animator? = activity.pulseAnimator

        fun markRewardGranted(activity: PaintingTaskActivity, granted: Boolean) {
            activity.rewardGranted = granted
        }

        fun setBucketProgress(activity: PaintingTaskActivity, progress: Float) {
            val info = activity.bucketInfo ?: return
            info.progress = progress.coerceIn(0f, 100f)
            activity.binding.progressDoubleHints.setPaintProgress(info.progress.toInt())
            activity.viewModel.saveBucketInfo(info)
        }

        fun getBucketView(activity: PaintingTaskActivity): View? = activity.binding.clDoubleHints

        /** A double reward fills the bucket and lets it paint on its own. */
        fun grantDoubleBucket(activity: PaintingTaskActivity) {
            val info = activity.bucketInfo ?: return
            info.alreadyDoubleReward = true
            info.autoPainting = true
            setBucketProgress(activity, 100f)
        }

        fun handleBucketAdClosed(activity: PaintingTaskActivity) {
            activity.isAdLoading = false
            if (activity.rewardGranted) {
                activity.rewardGranted = false
                val section = activity.currentTask?.getNextSection()
                if (activity.bucketInfo?.autoPainting == true && section != null) {
                    activity.prepareBucket()
                    activity.startBucket(section)
                    activity.taskFacility?.handleTouch(section, activity.touchCallback)
                }
            }
            activity.updateUi()
        }

        /** The rewarded ad used for hints and the bucket; an empty space when none is configured. */
        fun getRewardedAdController(activity: PaintingTaskActivity): AdController =
            AdDynamicSpaceManager.getUnlockAdSpace() ?: activity.emptyAdSpace

        /** While a reward ad loads the hint button takes no taps. */
        fun showLoading(activity: PaintingTaskActivity) {
            activity.isAdLoading = true
            activity.binding.hintBtn.isEnabled = false
        }

        fun hideLoading(activity: PaintingTaskActivity) {
            activity.isAdLoading = false
            activity.binding.hintBtn.isEnabled = true
        }

        /**
         * Shows the rewarded ad; watching it grants the usual refill plus [count] bonus hints
         * (HintRewardAdCallback adds them when rewarded).
         */
        fun showHintRewardDialog(activity: PaintingTaskActivity, count: Int) {
            activity.isRewardPending = true
            activity.isHintAdPending = true
            getRewardedAdController(activity).show(
                activity,
                HintRewardAdCallback(activity, false, HintRewardManager.hintRefreshAmount + count),
                true
            )
        }

        /** Grants [count] free hints without an ad; nothing when the bonus is 0. */
        fun grantHints(activity: PaintingTaskActivity, count: Int) {
            if (count > 0) {
                activity.grantHintReward(count, true)
            } else {
                activity.updateUi()
            }
        }

        /** Saves the current progress; saveWhenPainting keeps the facility alive for more painting. */
        fun performSaveTask(activity: PaintingTaskActivity, saveWhenPainting: Boolean) {
            val task = activity.currentTask ?: return
            if (!activity.sectionChanged) return
            activity.sectionChanged = false
            activity.viewModel.savePaintingTask(task, activity.taskFacility, !saveWhenPainting)
        }

        /** Saves and closes the screen once the save reports back. */
        fun saveTaskAndExit(activity: PaintingTaskActivity, taskId: String) {
            val task = activity.currentTask
            if (task == null || task.id != taskId || !activity.sectionChanged) {
                activity.finish()
                return
            }
            activity.sectionChanged = false
            activity.viewModel.savePaintingTask(task, activity.taskFacility, true,
                object : PaintingTaskManager.TaskOperationCallback {
                    override fun onDone(success: Boolean) {
                        activity.runOnUiThread { activity.finish() }
                    }
                })
        }

        fun getSectionReveal(activity: PaintingTaskActivity): PaintingColorImageView = activity.sectionRevealView

        fun getTouchAnimation(activity: PaintingTaskActivity): AppCompatImageView = activity.touchAnimationView

        fun getZoomHintView(activity: PaintingTaskActivity): View? = activity.binding.ivResetScale
    }

    override val pageName = "PaintingTaskActivity"

    lateinit var binding: ActivityPaintingTaskBinding
    lateinit var viewModel: PaintingTaskViewModel
    private var hintViewModel: HintRewardViewModel? = null
    private lateinit var groupAdapter: SectionGroupAdapter
    private val mainHandler = Handler(Looper.getMainLooper())
    private val emptyAdSpace by lazy { AdSpace("painting_reward", emptyList()) }

    // Views
    val taskView: PaintingTaskView get() = binding.taskView
    val sectionRevealView: PaintingColorImageView get() = binding.ivSectionReveal
    val touchAnimationView: AppCompatImageView get() = binding.ivTouchAnimation
    val rootLayout: View get() = binding.root
    val rewardCard = RewardCardView()
    /** The resizeCard mode of the loading card (1 = tall card). */
    var cardWidth = 0
    var previewImage: ImageView? = null
    var completeButton: View? = null
    var finishAdHolder: View? = null
    var cardGiftButton: View? = null
    var hintRewardText: TextView? = null
    var hintRewardCountText: TextView? = null
    var doubleHintsLayout: View? = null
    /** Plays the picture's music; null when the picture has none. */
    var mp3Helper: PaintingMp3Helper? = null

    // State
    var taskFacility: TaskDrawingFacility? = null
    var currentTask: PaintingTask? = null
    var currentTaskHolder: TaskHolder? = null
    var selectedColor = Color.BLACK
    var bucketInfo: PaintBuckInfo? = null
    var isTaskLocked = true
    var isTaskCompleting = false
    var isViewReady = false
    var isStarted = false
    var isCardEventTask = false
    var doubleHintsActive = false
    var sectionChanged = false
    var isBucketRunning = false
    var pendingFacility = 0
    var finishHandled = false
    @set:JvmName("updateRewardPending")
    var isRewardPending = false
    var isAdLoading = false
    var isHintAdPending = false
    var isHintsAnimating = false
    var isDoubleHintsRequested = false
    var awaitingBackResult = false
    var propsCount = 1
    internal val autoDoubleHintsTimer by lazy { AutoDoubleHintsTimer(this) }
    /** Hides the gift that flew to the card-event counter, 5 s after the last fill. */
    val hideHintRunnable = Runnable { binding.openGiftLottieAnimation.visibility = View.GONE }
    /** Keeps the section result of every fill coming back from the facility. */
    internal val touchCallback by lazy { TaskCallback(this) }

    private var completionDisposable: Disposable? = null
    private var loadingTimer: Stopwatch? = null
    private var pulseAnimator: Animator? = null
    private var rewardGranted = false
    private var hintCount = 0
    private var hintGuideView: View? = null
    private var bucketReady = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPaintingTaskBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val taskId = intent.getStringExtra(EXTRA_ID)
        if (taskId.isNullOrEmpty()) {
            finish()
            return
        }
        viewModel = ViewModelProvider(this, PaintingTaskViewModelFactory(application, taskId, getReportSource(this)))
            .get(PaintingTaskViewModel::class.java)
        hintViewModel = ViewModelProvider(this).get(HintRewardViewModel::class.java)

        isCardEventTask = CardEventInfo.currentEvent?.isActive() == true
        initViews()
        rewardCard.onCreate(this)
        currentTaskHolder = TaskHolder().apply { task = PaintingTaskManager.findTaskBrief(taskId) }
        currentTaskHolder?.let { rewardCard.setPreloadItem(it) }
        rewardCard.setupViews(this)
        setupMusic(currentTaskHolder?.task?.music)

        viewModel.observePaintingTask().observe(this) { resource ->
            if (resource == null || currentTask != null) return@observe
            val task = resource.data
            if (resource.isSuccess && task != null) {
                onTaskLoaded(task)
            } else if (resource.isError) {
                showLoadError(taskId)
            }
        }
        hintViewModel?.getHintRewardCount()?.observe(this) { count ->
            hintCount = count ?: 0
            updateHintCount()
        }

        lifecycleScope.launch(Dispatchers.IO) {
            val info = AppDataBase.getInstance().taskInfoDao().getById(taskId)
            withContext(Dispatchers.Main) { OnCreateTaskInfoListener(taskId, this@PaintingTaskActivity).invoke(info) }
        }
    }

    /** A picture with music gets the music button: a tap plays or pauses it. */
    private fun setupMusic(url: String?) {
        if (url.isNullOrBlank()) return
        binding.stubPlayMusic.layoutResource = R.layout.layout_play_music
        val button = LayoutPlayMusicBinding.bind(binding.stubPlayMusic.inflate()).clPlayMusic
        val helper = PaintingMp3Helper.create(this, url, object : PaintingMp3Helper.PlaybackCallback {
            override fun onPrepare() = button.showPlayLoading()
            override fun onStart() = button.showSuspended()
            override fun onResume() = button.showSuspended()
            override fun onPause() = button.showPlayIdle()
            override fun onStop() = button.showPlayIdle()
        }) ?: return button.hide()
        mp3Helper = helper
        button.showPlayIdle()
        button.setButtonOnClickListener { if (helper.isPlaying) helper.pause() else helper.resume() }
    }

    /** A failed load offers to try again or to leave. */
    private fun showLoadError(taskId: String) {
        if (supportFragmentManager.findFragmentByTag("load_error") != null) return
        val dialog = NetworkErrorDialogFragment.newInstance()
        dialog.setListener(object : NetworkErrorDialogFragment.NetworkErrorListener {
            override fun onTryAgain() {
                dialog.dismissAllowingStateLoss()
                PaintingTaskManager.getPaintingTask(application, taskId)
            }

            override fun onCancel() {
                dialog.dismissAllowingStateLoss()
                finish()
            }
        })
        dialog.show(supportFragmentManager, "load_error")
    }

    private fun initViews() {
        previewImage = findViewById(R.id.iv_preview_image)
        cardGiftButton = binding.ivCardGift
        if (isCardEventTask) {
            binding.stubCardEventCount.layoutResource = R.layout.layout_card_event_count
            val counter = binding.stubCardEventCount.inflate()
            hintRewardText = counter.findViewById(R.id.tv_item_count)
            hintRewardCountText = hintRewardText
            val count = if (BuildConfig.enableNewEventTab) SharedPrefsStore.getInt(this, "PalGames_prefEventsPropsCount", 0)
            else CardEventInfo.currentEvent?.saveInfo?.itemCount ?: 0
            hintRewardText?.text = getString(R.string.watch_ad_to_unlock_dialog_button_diamond_count, count)
        }
        binding.stubHintGuide.layoutResource = R.layout.layout_hint_guide
        binding.stubPaintGuide.layoutResource = R.layout.layout_paint_guide
        doubleHintsLayout = binding.clDoubleHintsAnimation
        binding.clDoubleHints.visibility = if (BuildConfig.enableBucket) View.VISIBLE else View.GONE
        binding.ivCardGift.visibility = if (isCardEventTask) View.VISIBLE else View.GONE
        binding.ivResetScale.visibility = View.GONE
        binding.ivSectionReveal.visibility = View.GONE
        binding.ivTouchAnimation.visibility = View.GONE
        binding.ivTouchAnimation.setImageDrawable(buildTouchAnimation())

        groupAdapter = SectionGroupAdapter(this)
        groupAdapter.setListener(object : SectionGroupAdapter.SectionClickListener {
            override fun onClick(id: Int) {
                selectGroup(id)
            }

            override fun onLongClick(id: Int) {
                selectGroup(id)
            }
        })
        binding.groupIdList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.groupIdList.adapter = groupAdapter

        binding.taskView.setTaskViewStateChangedListener(TaskViewStateListener(this))
        binding.taskView.setTaskViewTouchListener(PaintingTaskTouchListener(this))
        binding.ivResetScale.setOnClickListener { binding.taskView.resetScaleCenter() }
        binding.ivNavigation.setOnClickListener { onBackPressed() }
        binding.ivSave.setOnClickListener { SaveTaskAction(this, true).invoke() }
        binding.hintBtn.setOnClickListener { onHintClicked() }
        binding.clDoubleHints.setOnClickListener { onBucketClicked() }
        binding.ivSettings.visibility = View.GONE
        binding.progressbar.setPaintMax(100)
        // The banner slot follows the activity's lifecycle for its refresh timer and clean-up.
        if (BuildConfig.ad_enable) {
            lifecycle.addObserver(binding.adView)
            binding.adView.setBannerEventFrom(pageName)
            binding.adView.loadAds(this)
        } else {
            binding.adView.visibility = View.GONE
        }
    }

    /** Ring frames for the touch animation; PaintingTaskTouchListener tints and restarts it. */
    private fun buildTouchAnimation(): AnimationDrawable {
        return AnimationDrawable().apply {
            for (alpha in intArrayOf(255, 200, 140, 80, 0)) {
                addFrame(ShapeDrawable(OvalShape()).apply { paint.color = Color.WHITE; paint.alpha = alpha }, 60)
            }
            isOneShot = true
        }
    }

    private fun onTaskLoaded(task: PaintingTask) {
        currentTask = task
        // Tall (type 1) tasks get the tall loading card, others a square one.
        cardWidth = if (task.taskType == 1) 1 else 0
        if (BuildConfig.enableBucket) {
            bucketInfo = viewModel.loadBucketInfo(task.id)
        }
        val facility = TaskDrawingFacility(applicationContext, task)
        facility.prepare(DrawingSetupListener(this, facility))
    }

    /** Attaches the decoded facility to the canvas; the reveal follows once the image is loaded. */
    private fun attachFacility(facility: TaskDrawingFacility) {
        if (isFinishing || isDestroyed) return
        taskFacility = facility
        facility.touchCallback = touchCallback
        binding.taskView.attachFacility(facility, PaintingTaskView.OnImageLoadedListener {
            lifecycleScope.launch { revealTaskAfterDelay(this@PaintingTaskActivity) }
            // The card resize ends the loading scene; should its transition never end, the
            // canvas is shown anyway.
            mainHandler.postDelayed({
                if (!isViewReady && !isFinishing && !isDestroyed) OnLoadedRevealBlock(this@PaintingTaskActivity).invoke()
            }, 2000)
        })
        val task = currentTask ?: return
        task.startTime = System.currentTimeMillis()
        if (task.getCurrentIndex() < 0) {
            task.moveToNearestPendingQuiet()
        }
        // A task with nothing painted yet shows the paint guide until the first fill.
        if (task.getRegionCount() == 0 && finishAdHolder == null) {
            finishAdHolder = binding.stubPaintGuide.inflate()
        }
        updateExecuteStatus()
        updateProgressUi()
    }

    private fun selectGroup(id: Int) {
        val task = currentTask ?: return
        if (isTaskCompleting || id == task.getCurrentIndex()) return
        task.setCurrentIndex(id)
        taskView.invalidate()
        updateProgressUi()
    }

    // Progress

    fun getPaintingTask(): PaintingTask? = currentTask

    fun isPaintingDone(): Boolean = currentTask?.executeStatus == ExecuteStatus.Done

    fun updateProgressUi() {
        val task = currentTask ?: return
        val group = task.getSectionGroup(task.getCurrentIndex())
        selectedColor = group?.delegateColor ?: Color.BLACK
        groupAdapter.submitIdList(task.getPendingGroups())
        groupAdapter.setSelectedId(task.getCurrentIndex())
        groupAdapter.setProgress(task.getExecutedSection(task.getCurrentIndex()), task.getSectionCount(task.getCurrentIndex()), true)
        // executedCount is the task's section total, getRegionCount the sections painted so far.
        val total = task.executedCount
        val percent = if (total > 0) task.getRegionCount() * 100 / total else 0
        binding.progressbar.setPaintProgress(percent)
        binding.tvProgress.text = getString(R.string.n_percentage, percent)
    }

    fun updateExecuteStatus() {
        currentTask?.updateExecuteStatus()
    }

    fun markSectionsDone() {
        val task = currentTask ?: return
        isTaskCompleting = task.executeStatus == ExecuteStatus.Done
        updateProgressUi()
    }

    fun refreshFacilityTransform() {
        taskView.requestReset()
    }

    /**
     * Runs onMarked at once to record the filled section, then onFinished when the colour-done
     * animation has played (or at once without one).
     */
    fun showSectionResult(section: SectionShape?, onMarked: () -> Unit, onFinished: () -> Unit) {
        onMarked()
        val task = currentTask
        val groupDone = section != null && task != null && task.getPendingSections(task.getCurrentIndex()).isEmpty()
        if (groupDone) {
            // Tinted with the finished colour; it hides itself when played and calls onFinished.
            val color = task!!.getSectionGroup(task.getCurrentIndex())?.delegateColor ?: Color.WHITE
            binding.colorDoneAnimationView.playDoneAnimation(color, onFinished)
        } else {
            onFinished()
        }
    }

    /**
     * Saves the finished task, then opens the finishing screen. finishHandled tells a task
     * finished just now (first finish) from one that opened already done.
     */
    fun startTask(task: PaintingTask, taskId: String) {
        if (isFinishing || isDestroyed) return
        isTaskCompleting = true
        viewModel.savePaintingTask(task, taskFacility, true, null, true)
        // Home's rate-us pop-up counts the pictures finished here.
        if (finishHandled) {
            val finishIds = SharedPrefsStore.getStringSet(this, SharedPrefsStore.taskFinishIdSetKey)
            if (finishIds.add(taskId)) SharedPrefsStore.putStringSet(this, SharedPrefsStore.taskFinishIdSetKey, finishIds)
        }
        startActivity(TaskFinishingActivity.newIntent(this, taskId, task.title, getReportSource(this), finishHandled))
        finish()
    }

    fun updateLastTask(taskId: String) {
        SharedPrefsStore.putString(this, "PalGames_prefLastPaintingTaskId", taskId)
    }

    // Hints

    fun getMainHandler(): Handler = mainHandler

    fun getHintRewardViewModel(): HintRewardViewModel? = hintViewModel

    /** The hint button is dimmed when a hint needs an ad first. */
    fun updateHintCount() {
        binding.hintBtn.alpha = if (shouldShowHintAd()) 0.6f else 1f
    }

    fun hideHintGuide() {
        hintGuideView?.visibility = View.GONE
        finishAdHolder?.visibility = View.GONE
    }

    /** Shows the hint guide once hints are available. */
    private fun showHintGuide() {
        val guide = hintGuideView ?: binding.stubHintGuide.inflate().also { hintGuideView = it }
        guide.visibility = View.VISIBLE
    }

    fun shouldShowHintGuide(): Boolean = isCardEventTask && binding.openGiftLottieAnimation.visibility == View.VISIBLE

    /** Flies the hint guide from (fromX, fromY) to (toX, toY). */
    fun moveHintGuide(fromX: Float, fromY: Float, toX: Float, toY: Float) {
        val guide = binding.openGiftLottieAnimation
        guide.visibility = View.VISIBLE
        guide.x = fromX
        guide.y = fromY
        guide.animate().x(toX).y(toY).setDuration(400).start()
    }

    fun shouldShowHintAd(): Boolean = hintCount <= 0 && hintViewModel?.getHintRewardEnabled()?.value != true

    private fun onHintClicked() {
        if (isTaskLocked || currentTask == null) return
        if (shouldShowHintAd()) {
            RewardAdLoadingDialogFragment.newInstance(RewardAdLoadingDialogFragment.KEY_GET_HINT_WHEN_PAINTING).apply {
                listener = RewardAdListener(this@PaintingTaskActivity)
            }.show(supportFragmentManager, "hint_reward")
            return
        }
        val task = currentTask ?: return
        val section = task.getNextSection() ?: return
        hintViewModel?.useHintReward()
        val bounds = section.getBounds()
        val ratio = if (task.getWidth() > 0) taskView.sWidth.toFloat() / task.getWidth() else 1f
        taskView.animateToCenter(PointF(bounds.centerX() * ratio, bounds.centerY() * ratio))
        EventReporter.reportButtonClick("PaintingTaskActivity_Hint_onClick")
    }

    fun grantHintReward(count: Int, isFreeReward: Boolean) {
        if (isFreeReward) {
            hintViewModel?.addHintRewards(count)
        }
        isHintAdPending = false
        updateHintCount()
        showHintGuide()
    }

    fun hideLoadingDialog() {
        hideLoading(this)
    }

    fun onRewardAdClosed() {
        isAdLoading = false
        hideLoadingDialog()
    }

    fun updateUi() {
        updateHintCount()
        updateProgressUi()
    }

    fun dismissUnlockDialog() {
        (supportFragmentManager.findFragmentByTag("hint_reward") as? RewardAdLoadingDialogFragment)?.dismissAllowingStateLoss()
    }

    fun dismissRewardDialog(holder: TaskHolder?) {
        AppLog.debug(TAG, "dismissRewardDialog ${holder?.task?.id}")
        dismissUnlockDialog()
    }

    fun setRewardPending(pending: Boolean) {
        isRewardPending = pending
    }

    // Bucket

    fun updateBucketProgress() {
        val info = bucketInfo ?: return
        setBucketProgress(this, info.progress + BUCKET_STEP)
    }

    fun setupBucket() {
        val info = bucketInfo ?: viewModel.loadBucketInfo(currentTask?.id ?: return).also { bucketInfo = it }
        binding.progressDoubleHints.setPaintMax(100)
        binding.progressDoubleHints.setPaintProgress(info.progress.toInt())
        binding.clDoubleHints.visibility = View.VISIBLE
        bucketReady = true
    }

    fun prepareBucket() {
        isBucketRunning = true
    }

    fun startBucket(section: SectionShape) {
        val task = currentTask ?: return
        val group = task.getSectionGroup(task.getCurrentIndex())
        selectedColor = group?.delegateColor ?: selectedColor
        AppLog.debug(TAG, "startBucket ${section.sectionId}")
    }

    /** The bucket or double-hints UI; animated is the one-off gift animation. */
    fun showDoubleBucketUi(animated: Boolean) {
        if (!BuildConfig.enableBucket) return
        val layout = doubleHintsLayout ?: return
        layout.visibility = View.VISIBLE
        if (!animated) return
        isHintsAnimating = true
        ObjectAnimator.ofFloat(layout, "alpha", 0f, 1f).apply {
            duration = 600
            addListener(ActivityAnimEndListener(this@PaintingTaskActivity, isCardEventTask))
            start()
        }
    }

    private fun onBucketClicked() {
        val info = bucketInfo ?: return
        if (info.progress >= 100f) {
            info.autoPainting = true
            handleBucketAdClosed(this.also { rewardGranted = true })
            return
        }
        val type = if (info.alreadyDoubleReward) BucketRewardType.MAX_PROGRESS else BucketRewardType.DOUBLE_MAX_PROGRESS
        getRewardedAdController(this).show(this, RewardAdCallback(this, type), true)
    }

    // Lifecycle

    override fun onPause() {
        super.onPause()
        if (mp3Helper?.isPlaying == true) mp3Helper?.pause() else mp3Helper?.abandonFocus()
        if (!finishHandled) {
            SaveTaskAction(this, true).invoke()
        }
    }

    override fun onStop() {
        super.onStop()
        rewardCard.onStop()
    }

    /** Leaving a started, unfinished picture asks first; leaving saves the progress. */
    override fun onBackPressed() {
        val task = currentTask
        if (task == null) {
            super.onBackPressed()
            return
        }
        val total = task.executedCount
        val percent = if (total > 0) task.getRegionCount() * 100 / total else 0
        if (percent in 1..99 && ExitDetailConfirmDialogFragment.shouldShow(this)) {
            ExitDetailConfirmDialogFragment.newInstance(percent).apply {
                listener = object : ExitDetailConfirmDialogFragment.ExitListener {
                    override fun onExit() {
                        SaveWhenDoneAction(this@PaintingTaskActivity, task.id).invoke()
                    }
                }
            }.show(supportFragmentManager, "exit_confirm")
            return
        }
        SaveWhenDoneAction(this, task.id).invoke()
    }

    override fun onDestroy() {
        super.onDestroy()
        mainHandler.removeCallbacksAndMessages(null)
        rewardCard.onDestroy()
        mp3Helper?.stop()
        completionDisposable?.dispose()
        pulseAnimator?.cancel()
        loadingTimer?.stop()
        if (BuildConfig.enableBucket) {
            bucketInfo?.let { viewModel.saveBucketInfo(it) }
        }
    }
}
