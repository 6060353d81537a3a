/*
 * Saves each reported achievement's id, as a string, under one fixed key in the shared-preferences
 * store.
 */
package com.game.paint.activity

import com.game.paint.data.Achievement
import com.game.paint.utils.SharedPrefsStore

private class AchievementSaveListener : Achievement.AchievementListener {

  override fun onAchieve(achievement: Achievement) {
    SharedPrefsStore.putString(
        "PalGames_prefAchieveFinishId",
        achievement.id.toString()
    )
  }

}
