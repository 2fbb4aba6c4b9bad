// Stand-in for the maker's private ad library (com.lz.lzadutis), which no public repository serves:
// calendar-day arithmetic.
package com.lz.lzadutis.utils;

import java.util.Calendar;

public class CalendarUtil {

    /**
     * Number of calendar days (local time) from the day of startMs to the day of endMs.
     */
    public static int getDayDiffer(long startMs, long endMs) {
        long diff = startOfDay(endMs) - startOfDay(startMs);
        // 四舍五入抵消夏令时的一小时偏差
        return (int) Math.round(diff / 86400000.0);
    }

    private static long startOfDay(long ms) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(ms);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }
}
