/*
 * Builds task list adapters with fixed constructor arguments, so callers choose only the context,
 * mass type and optional lifecycle owner. createAdapter and createTypedAdapter differ only in the
 * eighth argument, 0 versus 1, and both forward BuildConfig.enableModule. createEmptyAdapter just
 * constructs the empty-state adapter.
 */
package com.game.paint.view

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.game.paint.BuildConfig

object PaintingTaskAdapterFactory {
    fun createEmptyAdapter(context: Context): EmptyPaintingTaskAdapter {
        val adapter = EmptyPaintingTaskAdapter(context)
        return adapter
    }

    fun createAdapter(
        context: Context,
        massType: Int,
        filterTaskPaintStatus: String?,
        lifecycle: LifecycleOwner? = null,
    ): PaintingTaskListAdapter {
        val adapter = PaintingTaskListAdapter(
            context,
            false,
            true, true, true,
            massType, false, 0, lifecycle, BuildConfig.enableModule, false,
        )
        return adapter
    }

    fun createTypedAdapter(
        context: Context,
        massType: Int,
        lifecycle: LifecycleOwner? = null,
    ): PaintingTaskListAdapter {
        val adapter = PaintingTaskListAdapter(
            context,
            false,
            true, true, true,
            massType, false, 1, lifecycle, BuildConfig.enableModule, false,
        )
        return adapter
    }
}
