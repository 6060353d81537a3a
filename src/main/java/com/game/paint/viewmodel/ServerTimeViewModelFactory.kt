/*
 * Returns a ServerTimeViewModel built from the Application, using an unchecked cast, whatever
 * model class is requested.
 */
package com.game.paint.viewmodel

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ServerTimeViewModelFactory(
    val application: Application
) : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return ServerTimeViewModel(application) as T
    }

}
