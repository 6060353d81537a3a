/*
 * Singleton schedule for the in-progress push at 21:30, enabled solely by its remote config flag.
 * It is the only schedule shown that overrides getMinute; with interval 0, nextTriggerMillis
 * returns the next 21:30 after now.
 */
package com.game.paint.worker;

import org.jetbrains.annotations.NotNull;

import com.game.paint.config.FirebaseRemoteConfigManager;

public final class InProgressPushSchedule extends PushSchedule {

  @NotNull
  public static final InProgressPushSchedule instance;

  public boolean isEnabled(long lastActiveMillis) {
    return FirebaseRemoteConfigManager.getInstance().isLocalPushInProgressEnabled();
  }

  @NotNull
  public String getType() {
    return "PushTypeInProgress";
  }

  public int getHour() {
    return 21;
  }

  public int getMinute() {
    return 30;
  }

  public int getIntervalDays() {
    return 0;
  }

  static {
    InProgressPushSchedule schedule = new InProgressPushSchedule();
    instance = schedule;
  }
}
