package com.game.paint.activity.fragment

import com.game.paint.activity.PopViewManager
import com.game.paint.utils.SharedPrefsStore
import com.library.popviewcontroller.PopViewCondition

class DailyCalendarPrompt : PopViewCondition {
    override fun show() {
        // No dialog is shown here; showing it only advances the queue. The shown flag makes it
        // once-only, so it does not hold back the prompts after it.
        SharedPrefsStore.putBoolean("PalGames_prefDailyCalendarDialogShown", true)
        PopViewManager.popViewController.onPopViewClosed()
    }

    override fun shouldShow(checkFrequency: Boolean): Boolean {
        // Stays eligible until show() writes the shown flag.
        return !SharedPrefsStore.getBoolean("PalGames_prefDailyCalendarDialogShown")
    }

    override fun priority(): Int {
        return 4
    }

}
