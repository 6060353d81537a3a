/*
 * Base schedule whose subclasses override the type, the enabling rule, the time of day and the
 * minimum gap. The defaults give an empty type, a disabled state and midnight.
 */
package com.game.paint.worker;

import org.jetbrains.annotations.NotNull;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

public class PushSchedule {
  @NotNull
  public String getType() {
    return "";
  }

  public boolean isEnabled(long lastActiveMillis) {
    return false;
  }

  public int getHour() {
    return 0;
  }

  public int getMinute() {
    return 0;
  }

  public int getIntervalDays() {
    return 0;
  }

  /**
   * Returns Long.MAX_VALUE when disabled. Otherwise it starts at the next hour:minute after now,
   * then steps one day at a time until the candidate is at least intervalDays after
   * lastActiveMillis. For example, at 22:00 with hour 21, interval 3 and last activity at 10:00
   * today, the candidates are 35h, 59h and 83h away, so the third is returned.
   */
  public final long nextTriggerMillis(long lastActiveMillis) {
    if (!this.isEnabled(lastActiveMillis)) {
      return Long.MAX_VALUE;
    } else {
      Calendar calendar = Calendar.getInstance();
      int hour = calendar.get(Calendar.HOUR_OF_DAY);
      int minute = calendar.get(Calendar.MINUTE);
      // move to the next day once today's trigger time has passed
      if (hour > this.getHour() || (hour == this.getHour() && minute >= this.getMinute())) {
        calendar.add(Calendar.DAY_OF_MONTH, 1);
      }

      calendar.set(Calendar.HOUR_OF_DAY, this.getHour());
      calendar.set(Calendar.MINUTE, this.getMinute());
      calendar.set(Calendar.SECOND, 0);
      calendar.set(Calendar.MILLISECOND, 0);

      while (true) {
        if (calendar.getTimeInMillis() - lastActiveMillis >= TimeUnit.DAYS.toMillis((long)this.getIntervalDays())) {
          return calendar.getTimeInMillis();
        }

        calendar.add(Calendar.DAY_OF_MONTH, 1);
      }
    }
  }
}
