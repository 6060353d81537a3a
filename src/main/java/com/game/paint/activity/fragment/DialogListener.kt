package com.game.paint.activity.fragment

import android.app.Dialog

/** Told when a dialog-style fragment goes away. */
interface DialogListener {
    fun onDialogDismissed(dialog: Dialog?)
}
