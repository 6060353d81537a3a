/*
 * When a hints animation ends, this hides the double-hints layout and clears the activity's
 * animating flag. It then either dismisses the unlock dialog, or credits the activity's props to
 * the current event and writes the new total into the reward-count text.
 */
package com.game.paint.activity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import com.color.by.numbers.focus.color.R
import com.game.paint.BuildConfig
import com.game.paint.data.CardEventInfo
import com.game.paint.utils.SharedPrefsStore

internal class ActivityAnimEndListener(
    private val activity: PaintingTaskActivity,
    private val showCount: Boolean
) :
    AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        activity.doubleHintsLayout?.visibility = View.GONE
        activity.isHintsAnimating = false
        // showCount, fixed at construction, picks the branch. With no current event, nothing is
        // credited and the text is left unchanged.
        if (!showCount) {
            activity.dismissUnlockDialog()
        } else {
            val currentEvent = CardEventInfo.currentEvent
            if (currentEvent != null) {
                currentEvent.addProps(activity.propsCount)
                // With the shared events counter (as addProps keeps it) the count comes from preferences, otherwise from the
                // event's save info; a null count shows as 0.
                val count = if (BuildConfig.enableNewEventTab) SharedPrefsStore.getInt(
                    activity, "PalGames_prefEventsPropsCount", 0
                ) else CardEventInfo.currentEvent?.saveInfo?.itemCount
                val text = activity.getString(
                    R.string.watch_ad_to_unlock_dialog_button_diamond_count, count ?: 0
                )
                activity.hintRewardCountText?.text = text
            }
        }
    }
}
