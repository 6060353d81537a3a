/*
 * Wraps KeepPaintingManager.findNextPainting() as a Maybe source: a found task is emitted with
 * onSuccess, and a null result completes the Maybe with no value.
 */
package com.game.paint.activity.fragment

import com.game.paint.data.PaintingTaskBrief
import com.game.paint.manager.KeepPaintingManager
import io.reactivex.MaybeEmitter
import io.reactivex.MaybeOnSubscribe

class PaintingTaskBriefSource : MaybeOnSubscribe<PaintingTaskBrief> {

    override fun subscribe(emitter: MaybeEmitter<PaintingTaskBrief>) {
        val task = KeepPaintingManager.findNextPainting()
        if (task != null) {
            emitter.onSuccess(task)
        } else {
            emitter.onComplete()
        }
    }

}
