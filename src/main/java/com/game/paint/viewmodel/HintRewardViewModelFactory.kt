/*
 * Lets ViewModelProvider build a HintRewardViewModel from the Application; create returns that
 * type whatever class is requested, through an unchecked cast.
 */
package com.game.paint.viewmodel

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

@Suppress("UNCHECKED_CAST")
class HintRewardViewModelFactory(
    private val application: Application
) : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return HintRewardViewModel(application) as T
    }

}
