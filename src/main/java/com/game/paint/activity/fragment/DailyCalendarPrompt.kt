package com.game.paint.activity.fragment

import com.game.paint.activity.PopupQueueManager
import com.game.paint.utils.PreferenceHelper
import com.library.popviewcontroller.PopView

class DailyCalendarPrompt : PopView {
    override fun show() {
        // No dialog is shown here; showing it only advances the queue.
        PopupQueueManager.getController().showNext()
    }

    override fun shouldShow(checkFrequency: Boolean): Boolean {
        // Stays eligible until the shown flag is written to true.
        return !PreferenceHelper.readBoolean("PalGames_prefDailyCalendarDialogShown")
    }

    override fun priority(): Int {
        return 4
    }

}
