/*
 * Holds the display settings of a native banner ad, read and written by Gson under the key
 * constants, and turns them into a layout choice and button animations. A caller picks the layout
 * with getLayoutRes, binds the inflated NativeBannerAdEffectView with attachView to start the
 * effects, and stops them with detachView. The view references and width are transient, so they
 * are not serialized and are set only by attachView. The heartbeat animator is built on first use
 * and reads heartbeat at that moment, so later changes to heartbeat do not alter its delay.
 */
package com.game.paint.ad

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.View
import com.color.by.numbers.focus.color.R
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * heartbeat is the pause in seconds before each pulse, and 0 or below turns the pulse off; version
 * selects the layout.
 */
data class NativeBannerEffect(
    @SerializedName(KEY_SMALL_SIZE)
    var smallSize: Boolean = false,
    @SerializedName(KEY_HEARTBEAT)
    var heartbeat: Int = 0,
    @SerializedName(KEY_FLASH)
    var flash: Boolean = false,
    @SerializedName(KEY_BTN_COLOR)
    var btnColor: String = "#FF2DD5F7",
    @SerializedName(KEY_BTN_SHAPE)
    var btnShape: String = SHAPE_RECT,
    @SerializedName(KEY_BTN_RADIUS)
    var btnCornerRadius: Int = 6,
    @SerializedName(KEY_BG_COLOR)
    var bgColor: String = "#FFFFFFFF",
    @SerializedName(KEY_TITLE_COLOR)
    var titleColor: String = "#FF494949",
    @SerializedName(KEY_DESC_COLOR)
    var descColor: String = "#FF646464",
    @SerializedName(KEY_BORDER_COLOR)
    var borderColor: String = "#FFF1F1F1",
    @SerializedName(KEY_VERSION)
    var version: Int = 1,
) :
    Serializable {

    @Transient
    private var buttonView: View? = null
    @Transient
    private var adView: View? = null

    @Transient
    private var width = 0

    /**
     * Scales 1 to 1.1 and back, and with repeatCount 1 this plays twice, 600 ms in all. The start
     * delay applies on each start() but not between repeats, so heartbeat 3 gives a 3000 ms wait
     * and then a pulse, a 3.6 s cycle.
     */
    private val heartBeatAnimator by lazy {
        val heartbeatAnimator = ValueAnimator.ofFloat(1f, 1.1f, 1f)
        heartbeatAnimator.addUpdateListener {
            val value = it.animatedValue as Float
            buttonView?.let {
                it.scaleX = value
                it.scaleY = value
            }
        }
        heartbeatAnimator.repeatCount = 1
        heartbeatAnimator.startDelay = heartbeat * 1000L
        heartbeatAnimator.duration = 300L
        heartbeatAnimator
    }

    /**
     * Slides adView from 0 to its full captured width over 300 ms after a 1 s delay.
     */
    private val flashAnimator by lazy {
        val flashAnimator = ValueAnimator.ofFloat(0f, 1f)
        flashAnimator.addUpdateListener {
            val value = it.animatedValue as Float
            adView?.translationX = width * value
        }
        flashAnimator.repeatCount = 0
        flashAnimator.startDelay = 1000L
        flashAnimator.duration = 300L
        flashAnimator
    }

    /**
     * smallSize only matters for version 1. Any unlisted version, such as 5, gets the full v1
     * layout whatever smallSize is.
     */
    fun getLayoutRes(): Int {
        return when (version) {
            VERSION_1 -> {
                if (smallSize) {
                    R.layout.detail_ad_view_ad_admob_v1_small
                } else {
                    R.layout.detail_ad_view_ad_admob_v1
                }
            }
            VERSION_2 -> R.layout.detail_ad_view_ad_admob_v2
            VERSION_3 -> R.layout.detail_ad_view_ad_admob
            VERSION_4 -> R.layout.detail_ad_view_ad_admob_v4
            else -> R.layout.detail_ad_view_ad_admob_v1
        }
    }

    fun attachView(v: NativeBannerAdEffectView) {
        width = v.width
        // The circle shape pulses the icon view, while every other shape pulses the button view.
        buttonView = if (btnShape == SHAPE_CIRCLE) {
            v.findViewById(R.id.ad_button_icon)
        } else {
            v.findViewById(R.id.ad_button)
        }

        if (heartbeat > 0) {
            // Clearing first keeps repeated attach calls from stacking several restart listeners.
            heartBeatAnimator.removeAllListeners()
            heartBeatAnimator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {
                }

                // Restart so the heartbeat repeats after each start delay
                override fun onAnimationEnd(animation: Animator) {
                    heartBeatAnimator.start()
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationStart(animation: Animator) {
                }

            })
            heartBeatAnimator.start()
        }

        if (flash) {
            v.startShimmer()
        }
    }

    fun detachView(v: NativeBannerAdEffectView) {
        // Listeners go before cancel, because cancel fires onAnimationEnd, which would otherwise
        // restart the heartbeat.
        heartBeatAnimator.removeAllListeners()
        heartBeatAnimator.cancel()
        flashAnimator.cancel()
        v.removeView(adView)
    }

    companion object {
        const val KEY_SMALL_SIZE = "smallSize"
        const val KEY_HEARTBEAT = "heartbeat"
        const val KEY_FLASH = "flash"
        const val KEY_BTN_COLOR = "btn_color"
        const val KEY_BTN_SHAPE = "btn_shape"
        const val KEY_BTN_RADIUS = "btn_radius"
        const val KEY_BG_COLOR = "bg_color"
        const val KEY_TITLE_COLOR = "title_color"
        const val KEY_DESC_COLOR = "desc_color"
        const val KEY_BORDER_COLOR = "border_color"
        const val KEY_VERSION = "version"

        const val SHAPE_RECT = "rect"
        const val SHAPE_CIRCLE = "circle"

        const val VERSION_1 = 1
        const val VERSION_2 = 2
        const val VERSION_3 = 3
        const val VERSION_4 = 4
    }
}
