package com.game.paint.activity.fragment

import com.game.paint.activity.PopViewManager
import com.game.paint.utils.SharedPrefsStore
import com.library.popviewcontroller.PopViewCondition

class DailyCalendarPrompt : PopViewCondition {
    override fun show() {
        // No dialog is shown here; showing it only advances the queue.
        PopViewManager.popViewController.onPopViewClosed()
    }

    override fun shouldShow(checkFrequency: Boolean): Boolean {
        // Stays eligible until the shown flag is written to true.
        return !SharedPrefsStore.getBoolean("PalGames_prefDailyCalendarDialogShown")
    }

    override fun priority(): Int {
        return 4
    }

}
