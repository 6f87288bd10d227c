/*
 * Turns server times, in seconds since the epoch, into local calendar fields or display text: it
 * multiplies by 1000 and hands the milliseconds to Calendar, or to DateTimeUtils with the context
 * from ResourceUtils. The other helpers read the current time, list the last week's dates or test
 * a date string for a weekend. Every call builds its own Calendar and SimpleDateFormat, so no
 * state is shared between calls or threads.
 */
package com.nd.base.utils;

import com.nd.base.ResourceUtils;
import com.nd.hellotoy.utils.binding.DateTimeUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date helpers for server times, which are in seconds since the epoch, and for the current
 * local date and time.
 */
public class DateUtils2 {

    /**
     * Used both to write the output of getRecentDates and to parse the input of isWeekend, so the
     * two stay in the same form.
     */
    private static final String DATE_PATTERN = "yyyy-MM-dd";

    /** Number of days {@link #getRecentDates()} returns. */
    private static final int RECENT_DAYS = 7;

    /**
     * A short description of the time: the time of day for today, the date otherwise, with the
     * year when it is another year.
     */
    public static String formatTime(long seconds) {
        // The server gives seconds and DateTimeUtils takes milliseconds, so the value is scaled by
        // 1000 first.
        return DateTimeUtils.formatTime(ResourceUtils.getContext(), seconds * 1000L);
    }

    /**
     * The time as the chat list shows it: the time of day, "yesterday" plus the time, or the
     * date and time.
     */
    public static String formatChatTime(long seconds) {
        return DateTimeUtils.formatChatTime(ResourceUtils.getContext(), seconds * 1000L);
    }

    /**
     * Date and time, for the separators between chat messages.
     */
    public static String formatDateTime(long seconds) {
        return DateTimeUtils.formatTimeAbbrev(ResourceUtils.getContext(), seconds * 1000L, true);
    }

    /**
     * The current-time getters read the device's default time zone.
     */
    public static int getCurrentYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /** The current hour of the day, 0-23. */
    public static int getHour() {
        return Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
    }

    /** The current minute, 0-59. */
    public static int getMinute() {
        return Calendar.getInstance().get(Calendar.MINUTE);
    }

    public static int getYear(long seconds) {
        return calendarOf(seconds).get(Calendar.YEAR);
    }

    /** The month, 1-12. */
    public static int getMonth(long seconds) {
        // Calendar.MONTH counts from 0 for January, so 1 is added: a December time yields 11 + 1 =
        // 12.
        return calendarOf(seconds).get(Calendar.MONTH) + 1;
    }

    public static int getDay(long seconds) {
        return calendarOf(seconds).get(Calendar.DAY_OF_MONTH);
    }

    public static int getHour(long seconds) {
        return calendarOf(seconds).get(Calendar.HOUR_OF_DAY);
    }

    public static int getMinute(long seconds) {
        return calendarOf(seconds).get(Calendar.MINUTE);
    }

    /**
     * The last seven days as "yyyy-MM-dd", oldest first and today last.
     */
    public static String[] getRecentDates() {
        // A new formatter on each call, since SimpleDateFormat is not thread-safe.
        SimpleDateFormat format = new SimpleDateFormat(DATE_PATTERN, Locale.getDefault());
        String[] dates = new String[RECENT_DAYS];
        Calendar calendar = Calendar.getInstance();
        // Starts six days back so that seven steps end on today; on the 3rd of a month the first
        // entry falls in the month before, because Calendar.add carries across month and year
        // borders.
        calendar.add(Calendar.DAY_OF_MONTH, -(RECENT_DAYS - 1));
        for (int i = 0; i < RECENT_DAYS; i++) {
            // Formatted before the step, so index 0 is the oldest day and index 6 is today.
            dates[i] = format.format(calendar.getTime());
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        return dates;
    }

    /**
     * Whether a "yyyy-MM-dd" date falls on a Saturday or Sunday; false for text that is no date.
     */
    public static boolean isWeekend(String date) {
        if (date == null) {
            return false;
        }
        try {
            // Parsing is lenient by default and reads only the leading date, so a valid date
            // followed by extra characters still counts.
            Date parsed = new SimpleDateFormat(DATE_PATTERN, Locale.getDefault()).parse(date);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(parsed);
            int day = calendar.get(Calendar.DAY_OF_WEEK);
            // The weekday constants are compared rather than numbers, so the result does not
            // depend on which day the locale starts its week with.
            return day == Calendar.SATURDAY || day == Calendar.SUNDAY;
        } catch (ParseException e) {
            // Any text that does not begin with a date in this pattern ends here.
            return false;
        }
    }

    private static Calendar calendarOf(long seconds) {
        Calendar calendar = Calendar.getInstance();
        // Scaled to milliseconds as a long; the fields are then read in the device's time zone.
        calendar.setTimeInMillis(seconds * 1000L);
        return calendar;
    }
}
