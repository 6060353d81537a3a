/*
 * Creates a PaintingTaskViewModel for taskId, but only while FeatureToggles.isVerboseLogging()
 * returns true. Otherwise create throws a RuntimeException, so callers must not request a model
 * through this factory when that toggle is off.
 */
package com.game.paint.viewmodel

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.game.paint.FeatureToggles

class PaintingTaskViewModelFactory(
    val application: Application,
    private val taskId: String,
    private val from: String? = null
) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return if (FeatureToggles.isVerboseLogging()) {
            PaintingTaskViewModel(application, taskId) as T
        } else {
            throw RuntimeException("Should not be here")
        }
    }
}
