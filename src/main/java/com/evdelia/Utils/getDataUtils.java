package com.evdelia.Utils;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Current dates and durations as display text.
 */
public class getDataUtils {

    /** The current month, e.g. "2024-05". */
    public static String getTime() {
        return new SimpleDateFormat("yyyy-MM", Locale.CHINA).format(new Date());
    }

    /** Now as "yyyy-MM-dd HH:mm:ss". */
    public static String time() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    public static Date time11() {
        return new Date();
    }

    /** Two decimals, e.g. 12.5 gives "12.50". */
    public static DecimalFormat DateFormat() {
        return new DecimalFormat("0.00");
    }

    /** Countdown seconds as "mm:ss", or "HH:mm:ss" from one hour up. */
    public static String miaoToTiem(int second) {
        return secToSTime(second);
    }

    /** Seconds as "mm:ss", minutes not capped at 60; e.g. 3725 gives "62:05". */
    public static String getFenZhong(int second) {
        return String.format(Locale.CHINA, "%02d:%02d", second / 60, second % 60);
    }

    /** Seconds as "mm:ss", or "HH:mm:ss" from one hour up; e.g. 3725 gives "01:02:05". */
    public static String secToSTime(int second) {
        int h = second / 3600;
        if (h == 0) {
            return getFenZhong(second);
        }
        return String.format(Locale.CHINA, "%02d:%02d:%02d", h, second % 3600 / 60, second % 60);
    }

    /** Minutes as text, e.g. 65 gives "1小时5分钟" and 40 gives "40分钟". */
    public static String setMinuteToTime(int minute) {
        if (minute < 60) {
            return minute + "分钟";
        }
        return minute / 60 + "小时" + minute % 60 + "分钟";
    }
}
