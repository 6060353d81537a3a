/*
 * Builds one CollectDialogViewModel on first use and returns that same instance from every create
 * call, whatever class is asked for, cast to T.
 */
package com.game.paint.data

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class CollectDialogViewModelFactory(private val appContext: Application) : ViewModelProvider.NewInstanceFactory() {

    private var viewModel: CollectDialogViewModel? = null

    fun requirePlaceholder(placeholder: String) {}

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (viewModel == null) {
            viewModel = CollectDialogViewModel(appContext)
        }
        return viewModel as T
    }
}
