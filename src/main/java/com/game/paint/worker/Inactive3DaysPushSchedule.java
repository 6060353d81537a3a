/*
 * Singleton schedule for a 21:00 push to users idle for at least three days, gated by a remote
 * config flag.
 */
package com.game.paint.worker;

import org.jetbrains.annotations.NotNull;

import com.game.paint.config.FirebaseRemoteConfigManager;

import java.util.concurrent.TimeUnit;

public final class Inactive3DaysPushSchedule extends PushSchedule {

  @NotNull
  public static final Inactive3DaysPushSchedule instance;

  public boolean isEnabled(long lastActiveMillis) {
    FirebaseRemoteConfigManager config = FirebaseRemoteConfigManager.getInstance();
    boolean enabled = config.isLocalPushInactive3DaysEnabled();
    boolean result;
    // This needs both the flag and three full days since lastActiveMillis. A user last active two
    // days ago gets false, so nextTriggerMillis returns Long.MAX_VALUE.
    if (enabled && System.currentTimeMillis() - lastActiveMillis >= TimeUnit.DAYS.toMillis(3L)) {
      result = true;
    } else {
      result = false;
    }

    return result;
  }

  @NotNull
  public String getType() {
    return "PushTypeInactive3Days";
  }

  public int getHour() {
    return 21;
  }

  public int getIntervalDays() {
    // With a three-day gap, the chosen trigger also falls at least three days after the last
    // activity.
    return 3;
  }

  static {
    Inactive3DaysPushSchedule schedule = new Inactive3DaysPushSchedule();
    instance = schedule;
  }
}
