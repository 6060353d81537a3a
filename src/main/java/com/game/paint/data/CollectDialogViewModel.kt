/*
 * Android view model that holds the application context; its only method takes a string and does
 * nothing.
 */
package com.game.paint.data

import android.app.Application
import androidx.lifecycle.AndroidViewModel

class CollectDialogViewModel(val appContext: Application) : AndroidViewModel(appContext) {

    fun requirePlaceholder(placeholder: String) {}
}
