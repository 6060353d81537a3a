/*
 * Singleton schedule for a 9:00 push to users idle for at least five days, gated by a remote
 * config flag.
 */
package com.game.paint.worker;

import org.jetbrains.annotations.NotNull;

import com.game.paint.config.FirebaseRemoteConfigManager;

import java.util.concurrent.TimeUnit;

public final class Inactive5DaysPushSchedule extends PushSchedule {

  @NotNull
  public static final Inactive5DaysPushSchedule instance;

  public boolean isEnabled(long lastActiveMillis) {
    FirebaseRemoteConfigManager config = FirebaseRemoteConfigManager.getInstance();
    boolean enabled = config.isLocalPushInactive5DaysEnabled();
    boolean result;
    // This needs both the flag and five full days since lastActiveMillis. A user last active four
    // days ago gets false, so nextTriggerMillis returns Long.MAX_VALUE.
    if (enabled && System.currentTimeMillis() - lastActiveMillis >= TimeUnit.DAYS.toMillis(5L)) {
      result = true;
    } else {
      result = false;
    }

    return result;
  }

  @NotNull
  public String getType() {
    return "PushTypeInactive5Days";
  }

  public int getHour() {
    return 9;
  }

  public int getIntervalDays() {
    // With a five-day gap, the chosen trigger also falls at least five days after the last
    // activity.
    return 5;
  }

  static {
    Inactive5DaysPushSchedule schedule = new Inactive5DaysPushSchedule();
    instance = schedule;
  }
}
