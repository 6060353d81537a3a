/*
 * Achievement listener that ignores every reported achievement and keeps no state.
 */
package com.game.paint.activity

import com.game.paint.data.Achievement

private class NoopAchievementListener : Achievement.AchievementListener {

  override fun onAchieve(achievement: Achievement) {}

}
