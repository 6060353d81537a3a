/*
 * Observes a Completable for the painting activity: it hands the subscription to the activity and
 * redraws the task view when the work completes.
 */
package com.game.paint.activity

import io.reactivex.disposables.Disposable
import io.reactivex.CompletableObserver

internal class CompletionObserver(
    private val activity: PaintingTaskActivity,
) : CompletableObserver {
    override fun onError(t: Throwable) {}

    override fun onSubscribe(d: Disposable) {
        PaintingTaskActivity.setCompletionDisposable(activity, d)
    }

    override fun onComplete() {
        activity.taskView.invalidate()
    }

}
