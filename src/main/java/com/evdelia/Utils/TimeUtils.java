/*
 * Formats a date with a caller-given SimpleDateFormat pattern in the China locale; getToday
 * applies it to the current moment.
 */
package com.evdelia.Utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates formatted with a given pattern.
 */
public class TimeUtils {

    public static String getDatePattern(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    public static String getToday(String pattern) {
        return getDatePattern(new Date(), pattern);
    }
}
