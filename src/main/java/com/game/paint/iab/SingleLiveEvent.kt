/*
 * A MutableLiveData that hands each set value to its observers at most once. setValue raises a
 * pending flag. The wrapper installed by observe passes a value on only if compareAndSet clears
 * that flag. As a result, the first wrapper to run consumes the value, and a redelivery after
 * resubscription is dropped.
 */
package com.game.paint.iab

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.game.paint.utils.AppLog
import java.util.concurrent.atomic.AtomicBoolean

class SingleLiveEvent<T> : MutableLiveData<T>() {
    companion object {
        private const val TAG = "SingleLiveEvent"
    }

    private val pending = AtomicBoolean(false)

    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        if (hasActiveObservers()) {
            AppLog.warn(TAG, "Multiple observers registered but only one will be notified of changes.")
        }
        super.observe(owner, { t -> dispatchIfPending(observer, t) })
    }

    @MainThread
    override fun setValue(value: T?) {
        pending.set(true)
        super.setValue(value)
    }

    private fun dispatchIfPending(observer: Observer<in T>, t: T) {
        if (pending.compareAndSet(true, false)) {
            observer.onChanged(t)
        }
    }

    @MainThread
    fun clear() {
        // Setting null also raises the pending flag, so an active observer receives null once.
        this.setValue(null)
    }
}
