/*
 * Shows an instant as wall-clock time in another zone by shifting its milliseconds by the
 * difference of the two zones' raw offsets, which ignore daylight saving, before formatting.
 */
package com.nd.hellotoy.utils.binding;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class TimeZoneDateUtils {

    public static String formatInTimeZone(Date date, DateFormat fmt, TimeZone fromTZ, TimeZone toTZ) {
        // The result is formatted in the formatter's own zone, so it shows toTZ's wall clock when
        // that zone matches fromTZ. A raw-offset gap of 13 hours moves the instant 13 hours
        // forward.
        Long fromTZDate = date.getTime() - fromTZ.getRawOffset() + toTZ.getRawOffset();
        String result = formatDate(new Date(fromTZDate), fmt);
        return result;
    }

    public static String formatDate(Date date, DateFormat fmt) {
        return fmt.format(date);
    }

    public final static String DATE_PATTERN = "MM/dd HH:mm:ss";

    /**
     * Demonstrates the shift by printing the current time from EST moved to GMT+8.
     */
    public static void main(String[] args) {

        SimpleDateFormat DATE_FORMAT = new SimpleDateFormat(DATE_PATTERN);
        Date date = Calendar.getInstance().getTime();
        TimeZone fromTZ = TimeZone.getTimeZone("EST");// GMT-5:00
        TimeZone toTZ = TimeZone.getTimeZone("GMT+8");

        String s = formatInTimeZone(date, DATE_FORMAT, fromTZ, toTZ);
        System.out.println(s);

    }
}
