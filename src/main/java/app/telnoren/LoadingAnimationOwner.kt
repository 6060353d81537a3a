/*
 * Drives a loading overlay whose views and state live in a LoadingAnimationHolder supplied by the
 * implementer; when getLoadingViews returns null, the view methods do nothing and the queries
 * return false. The expected order is: onCreate binds the views once, setPreloadItem sizes the
 * preview card, and setupViews shows the overlay and schedules a delayed reveal on a shared
 * main-thread handler. That reveal sets autoPlay and fires the listener from setFinishListener
 * once. onStop hides everything and clears animating so setupViews can run again, and onDestroy
 * drops a reveal that has not yet run.
 */
package app.telnoren

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.color.by.numbers.focus.color.R
import com.game.paint.BuildConfig
import com.game.paint.data.LoadingAnimationHolder
import com.game.paint.data.TaskHolder
import com.game.paint.tracking.CrashLogger
import com.game.paint.utils.DeviceUtils

/**
 * One main-looper handler is shared by every owner; posts are tagged with their holder, so
 * removing by token affects only that holder.
 */
private val loadingHandler = Handler(Looper.getMainLooper())

interface LoadingAnimationOwner {
    fun getLoadingViews(): LoadingAnimationHolder? {
        return null
    }

    // Width and height in dp; only index 0 is read, by setPreloadItem when the background build
    // flag is on.
    fun getLoadingSize(): FloatArray {
        return floatArrayOf(230f, 431f)
    }

    /**
     * 动画是否正在显示
     */
    fun isLoading(): Boolean {
        // False when there is no holder or the loading view has not been bound yet.
        return getLoadingViews()?.loadingView?.isVisible ?: false
    }

    /**
     * 进入当前界面时，对应的需要在onCreate中执行的逻辑
     */
    fun onCreate(activity: Activity) {
        CrashLogger.log("LoadingAnimation", "onCreate")
        // loading页面首次加载的时候，需要做的初始化工作，都在此处。通常是赋值变量（如view），因为这些变量，一个页面基本只需要赋值一次。
        getLoadingViews()?.apply {
            // The loaded flag makes later onCreate calls keep the views bound by the first call
            // for this holder.
            if (loaded) return
            loaded = true
            loadingView = (activity.findViewById<View>(R.id.loading_scene))
            progressView = (activity.findViewById(R.id.loading_scene_icon_back))
            previewContainer = (activity.findViewById(R.id.cv_loading_background))
            maskView = (activity.findViewById(R.id.pb_loading))
            placeholderView = (activity.findViewById(R.id.pb_loading_background))
            previewImage = (activity.findViewById(R.id.iv_loading_image))
            cardView = (activity.findViewById(R.id.cv_loading_image))
            closeView = (activity.findViewById(R.id.iv_loading_image_background2))
            actionView = (activity.findViewById(R.id.iv_loading_image_background1))
            subtitleText = (activity.findViewById(R.id.tv_loading_image))
            titleText?.visibility = View.GONE

            cardView?.visibility = View.GONE
            previewImage?.visibility = View.GONE

            // Tapping progressView closes the whole activity.
            progressView?.setOnClickListener { activity.finish() }

            // The build flag decides whether the two background images show; INVISIBLE still keeps
            // their layout space.
            if(BuildConfig.taskLoadingShowBg){
                actionView?.visibility = View.VISIBLE
                closeView?.visibility = View.VISIBLE
            }else{
                closeView?.visibility = View.INVISIBLE
                actionView?.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * 退出当前界面时，对应的需要在onStop中执行的逻辑
     */
    fun onStop() {
        getLoadingViews()?.apply {
            placeholderView?.visibility = View.GONE
            maskView?.visibility = View.GONE
            animating = false
            subtitleText?.visibility = View.GONE
            progressView?.visibility = View.GONE
            actionView?.visibility = View.GONE
            closeView?.visibility = View.GONE
            titleText?.visibility = View.GONE
            previewContainer?.visibility = View.GONE
        }
    }

    /**
     * Drops the pending reveal of setupViews, so it does not run after the screen is destroyed.
     */
    fun onDestroy() {
        // Removes only this holder's pending runnables, so the reveal and its finish callback
        // never fire.
        getLoadingViews()?.let { loadingHandler.removeCallbacksAndMessages(it) }
    }

    /**
     * 预加载本地的涂色图片
     */
    fun setPreloadItem(item: TaskHolder) {
        getLoadingViews()?.apply {
            // A ready task gets a tall portrait card; otherwise the card is square.
            if (item.isTaskReady) {
                (cardView?.layoutParams as? ConstraintLayout.LayoutParams)?.let {
                    val layoutParams = it

                    val loadingSize = getLoadingSize()
                    // This return is non-local through the inline let and apply, so it leaves
                    // setPreloadItem entirely and loadPreview is skipped.
                    if (loadingSize.size < 2) return

                    // 高度按 245:431 的比例计算
                    if (BuildConfig.taskLoadingShowBg) {
                        // With the defaults, 230 + 8 = 238 dp; at density 2 this gives a width of
                        // 476 px and a height of 476 × 1.7591836 ≈ 837 px, matching 431/245.
                        val width =
                            (DeviceUtils.dpToPx(loadingSize[0]) + DeviceUtils.dpToPx(8f)).toInt()
                        layoutParams.width = (width)
                        layoutParams.height = (width * 1.7591836f).toInt()
                        layoutParams.dimensionRatio = "245:431"
                    } else {
                        // Without the background, loadingSize is ignored and the width is fixed at
                        // 180 dp.
                        val width =
                            (DeviceUtils.dpToPx(180f)).toInt()
                        layoutParams.width = (width)
                        layoutParams.height = (width * 1.7591836f).toInt()
                        layoutParams.dimensionRatio = "245:431"
                    }

                    cardView?.invalidate()
                }
            } else {
                (cardView?.layoutParams as? ConstraintLayout.LayoutParams)?.let {
                    // 252 dp with the background and 240 dp without; the 1:1 ratio is set only in
                    // the first case, so otherwise any earlier ratio stays.
                    it.width = DeviceUtils.dpToPx(if(BuildConfig.taskLoadingShowBg) 252f else 240f).toInt()
                    it.height = DeviceUtils.dpToPx(if(BuildConfig.taskLoadingShowBg) 252f else 240f).toInt()
                    if (BuildConfig.taskLoadingShowBg) {
                        it.dimensionRatio = "1:1"
                    }
                }
                cardView?.invalidate()
            }

            // Reached after either sizing branch, unless the size guard returned first.
            loadPreview(item)
        }
    }

    /**
     * 当前图片的标题
     */
    fun setTitle(title: String) {
    }

    /**
     * 更改动画的持续时间
     */
    fun setDelay(delay: Long) {
        getLoadingViews()?.apply {
            // Read only when setupViews schedules the reveal, so changing it later does not move a
            // reveal already posted.
            durationMs = delay
        }
    }

    /**
     * 更改动画运行的进度
     */
    fun setProgress(progress: Int) {
        getLoadingViews()?.apply {
            // Without a bound title view, the progress update is dropped.
            val textView = titleText ?: return
            textView.isVisible = true
            textView.text =
                textView.context.getString(R.string.n_percentage, progress)
        }
    }

    /**
     * 返回一个控制动画显示的布尔值
     */
    fun isAnimationVisible(): Boolean {
        // Becomes true only once the delayed reveal in setupViews has run.
        return getLoadingViews()?.autoPlay ?: false
    }

    /**
     * 显示准备涂色的界面。loading进度是在[setProgress]中更新的。
     */
    fun setupViews(activity: Activity) {
        getLoadingViews()?.apply {
            // animating blocks a second delayed post while one run is showing; onStop clears it
            // so the next setupViews can run.
            if (animating) return
            subtitleText?.visibility = View.GONE
            loadingView?.visibility = View.VISIBLE
            progressView?.visibility = View.VISIBLE
            animating = true
            maskView?.visibility = View.VISIBLE
            // The preview card is shown only when animationState is 0.
            if (animationState == 0) {
                cardView?.visibility = View.VISIBLE
                previewImage?.visibility = View.VISIBLE
            }
            // Posting with the holder as token lets onDestroy cancel it; for example, durationMs
            // 1500 runs the reveal 1.5 s after this call.
            loadingHandler.postAtTime({
                titleText?.visibility = View.VISIBLE
                subtitleText?.visibility = View.VISIBLE
                // autoPlay turns true only after durationMs, so isAnimationVisible stays false
                // until then.
                autoPlay = true
                // 执行回调
                callback?.invoke()
                // Clearing the callback makes each listener fire at most once; one set after the
                // reveal waits for the next reveal.
                callback = null
            }, this, SystemClock.uptimeMillis() + durationMs)
        }
    }


    // Replaces any earlier listener; the setupViews reveal invokes it and then clears it.
    fun setFinishListener(listener: () -> Unit) {
        getLoadingViews()?.apply {
            callback = listener
        }
    }

}
