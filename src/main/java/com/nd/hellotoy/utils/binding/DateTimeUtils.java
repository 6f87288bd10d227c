/*
 * Turns millisecond timestamps into display strings through Android's DateUtils, and parses
 * yyyy-MM-dd dates into epoch seconds. The relative formatters compare the timestamp's year and
 * day-of-year with the current time to decide whether to show the year, the date or only the clock
 * time.
 */
package com.nd.hellotoy.utils.binding;

import android.content.Context;
import android.text.format.DateUtils;
import android.text.format.Time;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public class DateTimeUtils {

    /**
     * 根据一个时间戳格式化相应的时间描述。
     * 
     * @param context
     * @param timestamp
     * @return
     */
    public static String formatTime(Context context, long timestamp) {
        // Same as formatTimeAbbrev with abbrev false.
        return formatTimeAbbrev(context, timestamp, false);
    }

    /**
     * 格式化最近发送时间
     * 
     * @param context
     * @param timestamp
     * @param abbrev 为true时同时显示日期和时间
     * @return
     */
    public static String formatTimeAbbrev(Context context, long timestamp, boolean abbrev) {
        Time t = new Time();
        t.set(timestamp);
        Time now = new Time();
        now.setToNow();

        int flag = DateUtils.FORMAT_ABBREV_ALL | DateUtils.FORMAT_CAP_AMPM | DateUtils.FORMAT_NO_NOON_MIDNIGHT;
        if (t.year != now.year) {
            flag = flag | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR;
        } else if (t.yearDay != now.yearDay) {
            flag = flag | DateUtils.FORMAT_SHOW_DATE;
        } else {
            flag = flag | DateUtils.FORMAT_SHOW_TIME;
        }
        if (abbrev) {
            flag = flag | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME;
        }
        return DateUtils.formatDateTime(context, timestamp, flag);
    }

    /**
     * 格式化消息在聊天列表中的时间显示格式
     * 
     * @param context
     * @param timestamp
     * @return
     */
    public static String formatChatTime(Context context, long timestamp) {
        // Set only when the timestamp falls on the previous day of the same year.
        boolean yesterday = false;
        int flag;
        Time t = new Time();
        t.set(timestamp);
        Time now = new Time();
        now.setToNow();

        String text = "";

        if (t.year != now.year) {
            flag = DateUtils.FORMAT_ABBREV_ALL | DateUtils.FORMAT_CAP_AMPM | DateUtils.FORMAT_NO_NOON_MIDNIGHT
                    | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR;
        } else if (t.yearDay != now.yearDay) {
            // Days are compared within one calendar year only, so a timestamp on the last day of
            // the previous year takes the year branch, not the yesterday branch. A future
            // timestamp gives a negative difference and shows both date and time.
            int days = now.yearDay - t.yearDay;
            if (days == 1) {
                // 时间为一天前
                yesterday = true;
                flag = DateUtils.FORMAT_ABBREV_ALL | DateUtils.FORMAT_CAP_AMPM | DateUtils.FORMAT_NO_NOON_MIDNIGHT
                        | DateUtils.FORMAT_SHOW_TIME;
            } else {
                flag = DateUtils.FORMAT_ABBREV_ALL | DateUtils.FORMAT_CAP_AMPM | DateUtils.FORMAT_NO_NOON_MIDNIGHT
                        | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME;
            }
        } else {

        	int diffTime = now.minute-t.minute;
        	if (diffTime<2) {
        		flag = DateUtils.FORMAT_ABBREV_ALL | DateUtils.FORMAT_CAP_AMPM | DateUtils.FORMAT_NO_NOON_MIDNIGHT
        		        | DateUtils.FORMAT_SHOW_TIME;
			} else if (diffTime<5) {
				flag = DateUtils.FORMAT_ABBREV_ALL | DateUtils.FORMAT_CAP_AMPM | DateUtils.FORMAT_NO_NOON_MIDNIGHT
				        | DateUtils.FORMAT_SHOW_TIME;
			}else {
				flag = DateUtils.FORMAT_ABBREV_ALL | DateUtils.FORMAT_CAP_AMPM | DateUtils.FORMAT_NO_NOON_MIDNIGHT
				        | DateUtils.FORMAT_SHOW_TIME;
			}

        }

        if (yesterday)
            text = "昨天" + DateUtils.formatDateTime(context, timestamp, flag);
        else
            text = DateUtils.formatDateTime(context, timestamp, flag);

        return text;
    }

    /**
     * 格式化时间，只显示时和分，例如15:30
     * @param context
     * @param timestamp
     * @return
     */
    public static String formatShortDateTime(Context context, long timestamp) {
        // Shows the clock time only; whether it is 12- or 24-hour follows the device setting that
        // DateUtils reads from the context.
        CharSequence text = DateUtils.formatDateTime(context, timestamp,
                DateUtils.FORMAT_ABBREV_ALL | DateUtils.FORMAT_CAP_AMPM | DateUtils.FORMAT_NO_NOON_MIDNIGHT
                        | DateUtils.FORMAT_SHOW_TIME);
        return text.toString();
    }

    /**
     * 格式化到天，如果不是在同一年，年份也显示，如2012/12/20，12/22
     * 
     * @param context
     * @param timestamp
     * @return
     */
    public static String formatDateWithYear(Context context, long timestamp) {
        // Numeric date, with the year added only when the timestamp is not in the current year.
        int flag = DateUtils.FORMAT_NUMERIC_DATE | DateUtils.FORMAT_ABBREV_ALL | DateUtils.FORMAT_CAP_AMPM
                | DateUtils.FORMAT_NO_NOON_MIDNIGHT | DateUtils.FORMAT_SHOW_DATE;
        Time t = new Time();
        t.set(timestamp);
        Time now = new Time();
        now.setToNow();
        if (t.year != now.year) {
            flag = flag | DateUtils.FORMAT_SHOW_YEAR;
        } else {
            if (t.yearDay != now.yearDay) {
            } else {
            }
        }

        CharSequence text = DateUtils.formatDateTime(context, timestamp, flag);
        return text.toString();
    }

    public static String formatFullDate(Context context, long timestamp) {
        // Adds the weekday to DateUtils' default output, with abbreviated names.
        int flag = DateUtils.FORMAT_ABBREV_ALL | DateUtils.FORMAT_NO_NOON_MIDNIGHT | DateUtils.FORMAT_SHOW_WEEKDAY;
        CharSequence text = DateUtils.formatDateTime(context, timestamp, flag);
        return text.toString();
    }

    /**
     * 转化日期为秒数
     */
    public static int parseDateToSeconds(String date) {
        int result = 0;
        if (date != null&&!date.trim().equals("")) {
        	SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            try {
                result = (int) (format.parse(date).getTime() / 1000);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return result;
    }
}
