/*
 * Compares millisecond timestamps by local calendar day.
 */
package com.lz.sddr.utils;

import java.util.Calendar;

public class CalendarUtil {

    /**
     * 两个时间戳（毫秒）是否在同一天
     */
    public static boolean isSameData(long time1, long time2) {
        return getDayDiffer(time1, time2) == 0;
    }

    /**
     * time2 与 time1 相差的自然日数
     */
    public static int getDayDiffer(long time1, long time2) {
        Calendar c1 = Calendar.getInstance();
        c1.setTimeInMillis(time1);
        Calendar c2 = Calendar.getInstance();
        c2.setTimeInMillis(time2);
        // Adding the zone and daylight offsets before dividing by 86400000 counts local days.
        // Example: 23:00 on one day and 01:00 the next, at UTC+8, differ by 1.
        long day1 = (c1.getTimeInMillis() + c1.get(Calendar.ZONE_OFFSET) + c1.get(Calendar.DST_OFFSET)) / 86400000L;
        long day2 = (c2.getTimeInMillis() + c2.get(Calendar.ZONE_OFFSET) + c2.get(Calendar.DST_OFFSET)) / 86400000L;
        return (int) (day2 - day1);
    }
}
