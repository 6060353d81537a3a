/*
 * Singleton schedule, built in the static initializer, for a push to all users at 12:00. Enabling
 * depends only on a remote config flag and ignores last activity, and interval 0 lets
 * nextTriggerMillis pick the next noon.
 */
package com.game.paint.worker;

import org.jetbrains.annotations.NotNull;

import com.game.paint.config.FirebaseRemoteConfigManager;

public final class AllUsersPushSchedule extends PushSchedule {

  @NotNull
  public static final AllUsersPushSchedule instance;

  public boolean isEnabled(long lastActiveMillis) {
    return FirebaseRemoteConfigManager.getInstance().isLocalPushAllUserEnabled();
  }

  @NotNull
  public String getType() {
    return "PushTypeAllUser";
  }

  public int getHour() {
    return 12;
  }

  public int getIntervalDays() {
    return 0;
  }

  static {
    AllUsersPushSchedule schedule = new AllUsersPushSchedule();
    instance = schedule;
  }
}
