/*
 * Turns a second count into "mm:ss", or "hh:mm:ss" from one hour up, with two-digit padding. The
 * output matches Time2StringUtil.second2TimeSecond for every input.
 */
package com.lz.sddr.utils;

/*
  时间转换工具
 */
public class TimeFormatUtil {

    //秒 转 00:00 格式
    public static String second2TimeSecond(long seconds_of_1day) {
        // For example, 4000 gives 1 hour, 6 minutes and 40 seconds, so "01:06:40". Hours are not
        // taken modulo 24, so 90000 gives "25:00:00".
        long hour = seconds_of_1day / 3600;
        long minute = (seconds_of_1day % 3600) / 60;
        long second = seconds_of_1day % 60;
        String h = "";
        String m = "";
        String s = "";
        if (hour < 10) {
            if (hour == 0) {
                h = "00";
            } else {
                h = "0" + String.valueOf(hour);
            }
        } else {
            h = String.valueOf(hour);
        }
        if (minute < 10) {
            if (minute == 0) {
                m = "00";
            } else {
                m = "0" + String.valueOf(minute);
            }
        } else {
            m = String.valueOf(minute);
        }
        if (second < 10) {
            if (second == 0) {
                s = "00";
            } else {
                s = "0" + String.valueOf(second);
            }
        } else {
            s = String.valueOf(second);
        }
        // Below one hour the hour part is dropped, so 600 gives "10:00".
        if (hour > 0) {
            return h + ":" + m + ":" + s;
        }
        return m + ":" + s;
    }


}
