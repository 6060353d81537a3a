/*
 * An eight-second countdown that clears awaitingBackResult once the activity reports
 * isDoubleHintsRequested. Otherwise it restarts the activity's autoDoubleHintsTimer to check
 * again.
 */
package com.game.paint.activity

import android.os.CountDownTimer
import com.game.paint.utils.AppLog

internal class AutoDoubleHintsTimer(private val activity: PaintingTaskActivity) :
    CountDownTimer(8 * 1000L, 1000) {
    /**
     * Ticks are ignored; only the finish does any work.
     */
    override fun onTick(millisUntilFinished: Long) {

    }

    override fun onFinish() {
        if (activity.isDoubleHintsRequested) {
            AppLog.error(PaintingTaskActivity.TAG, "load reward ad success, show ad tips")
            activity.awaitingBackResult = false
        } else {
            activity.autoDoubleHintsTimer.start()
            AppLog.error(PaintingTaskActivity.TAG, "8s not load reward ad,need repeat loading")
        }
    }

}
