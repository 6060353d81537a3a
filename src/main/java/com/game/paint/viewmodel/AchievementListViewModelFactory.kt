/*
 * Supplies AchievementListViewModel to ViewModelProvider with the Application; create ignores the
 * requested class and always builds that type.
 */
package com.game.paint.viewmodel

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class AchievementListViewModelFactory(private val application: Application) :
    ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return AchievementListViewModel(application) as T
    }

}
