/*
 * Calendar-date helpers that use the device's default time zone: a signed count of days between
 * two dates, and today's date as year-month-day text.
 */
package app.prefs;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {

    /**
     * Ignores time of day: takes the day-of-year difference, then adds each full year's length
     * from the earlier year up to, not including, the later one, negated when first is later.
     * Example: first 2019-12-31 (day 365), second 2020-01-01 (day 1) gives 1 - 365 = -364, plus
     * 365 for 2019, so 1; swapping them gives 364 - 365 = -1.
     */
    public static int daysBetween(Date first, Date second) {
        int day1;
        int day2;
        int year1;
        int year2;

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(first);
        Calendar day2s = Calendar.getInstance();
        day2s.setTime(second);

        day1 = calendar.get(Calendar.DAY_OF_YEAR);
        day2 = day2s.get(Calendar.DAY_OF_YEAR);

        year1 = calendar.get(Calendar.YEAR);
        year2 = day2s.get(Calendar.YEAR);

        int timeDistance = day2 - day1;

        if (year1 != year2) {

            if (year1 < year2) {
                for (int i = year1; i < year2; i++) {
                    // Gregorian leap rule: 2000 and 2024 count 366 days, 1900 counts 365.
                    if ((i % 4 == 0 && i % 100 != 0) || i % 400 == 0) {
                        timeDistance += 366;
                    } else {
                        timeDistance += 365;
                    }
                }

            } else {
                for (int i = year2; i < year1; i++) {
                    if ((i % 4 == 0 && i % 100 != 0) || i % 400 == 0) {
                        timeDistance += -366;
                    } else {
                        timeDistance += -365;
                    }
                }
            }

        }
        return timeDistance;

    }

    public static String getCurrentDate() {
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String s = sdf.format(date);
        return s;
    }

}
