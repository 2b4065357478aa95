package com.dalveren.bke.lib.toolkit.util;

import java.text.DateFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Parts of dates given as text.
 */
public final class DateUtils {
    private static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm";

    private DateUtils() {
    }

    /** Whether the text is a date of the form "yyyy-MM-dd HH:mm". */
    public static boolean checkDate(String date) {
        return parse(date, DEFAULT_PATTERN) != null;
    }

    /** The day of the month of the date, as text; "" when it does not parse. */
    public static String getDayOfMonth(String date, String pattern) {
        Calendar calendar = calendar(date, pattern);
        return calendar == null ? "" : String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));
    }

    /** The month of the date, 1 to 12; 0 when it does not parse. */
    public static int getMonth(String date, String pattern) {
        Calendar calendar = calendar(date, pattern);
        return calendar == null ? 0 : calendar.get(Calendar.MONTH) + 1;
    }

    /** The name of the month 1 to 12 in the default locale; "" for any other number. */
    public static String getMonthName(int month) {
        if (month < 1 || month > 12) {
            return "";
        }
        return DateFormatSymbols.getInstance().getMonths()[month - 1];
    }

    private static Calendar calendar(String date, String pattern) {
        Date parsed = parse(date, pattern);
        if (parsed == null) {
            return null;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(parsed);
        return calendar;
    }

    private static Date parse(String date, String pattern) {
        if (date == null) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        format.setLenient(false);
        try {
            return format.parse(date);
        } catch (ParseException e) {
            return null;
        }
    }
}
