/*
 * Converts alarm settings between day arrays (1 for Monday through 7 for Sunday), comma-separated
 * strings, localized day names and zero-padded "HH:MM" times, and classifies a day set into a
 * repeat mode. RepeatMode and WeekDay read their labels from string resources through
 * ResourceUtils.getContext() when each enum is first loaded, so that context must exist before
 * either enum is touched. TimePeriod is the parsed form of a "start,end" period string, just as an
 * int array is the parsed form of a day list.
 */
package com.nd.hellotoy.bs.toy;

import android.text.TextUtils;

import com.nd.famlink.R;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.Arrays;
import com.nd.base.ResourceUtils;

public class BsToy {

    public static class Alarm {
        /**
         * Each mode pairs a localized label with the days it covers; EVERY_DAY and WEEK_DAY carry
         * fixed sets, while CUSTOM_DAY and NOT_REPEAT start empty.
         */
        public static enum RepeatMode {
            EVERY_DAY(R.string.everyday, new int[] { 1, 2, 3, 4, 5, 6, 7 }),
            WEEK_DAY(R.string.workday, new int[] { 1, 2, 3, 4, 5 }),
            CUSTOM_DAY(R.string.user_defined, new int[] {}),
            NOT_REPEAT(R.string.no_repeat, new int[] {});

            RepeatMode(String desc, int[] days) {
                this.desc = desc;
                this.days = days;
            }

            RepeatMode(int configId, int[] days) {
                this.desc = ResourceUtils.getContext().getString(configId);
                this.days = days;
            }

            public String desc = "";
            public int[] days;

            /**
             * Checks length first, so any seven-element array is EVERY_DAY without its contents
             * being compared; five days must also describe the same as Monday to Friday. Example:
             * {5,3,1,2,4} sorts to {1,2,3,4,5} and yields WEEK_DAY, while {7,6} yields CUSTOM_DAY
             * labelled with the Saturday and Sunday names.
             */
            public static RepeatMode match(int[] days) {

                if (null == days) {
                    return NOT_REPEAT;
                }

                // Sorts the caller's array in place, which changes the caller's data and puts days
                // in the ascending order the WEEK_DAY description comparison needs.
                Arrays.sort(days);

                String checkeds = BsToy.Alarm.describeDays(days);

                String workday = BsToy.Alarm.describeDays(WEEK_DAY.days);

                if (days.length == EVERY_DAY.days.length) {
                    return EVERY_DAY;
                } else if (days.length == WEEK_DAY.days.length && workday.equals(checkeds)) {
                    return WEEK_DAY;
                } else if (days.length == 0) {
                    return NOT_REPEAT;
                } else {
                    // CUSTOM_DAY is one shared constant, so its desc is overwritten on every
                    // custom match and always shows the most recent one.
                    CUSTOM_DAY.desc = BsToy.Alarm.describeDays(days);
                    return CUSTOM_DAY;
                }
            }
        }

        public static enum WeekDay {
            MONDAY(R.string.monday, 1),
            TUESDAY(R.string.tuesday, 2),
            WEDNESDAY(R.string.wednesday, 3),
            THURSDAY(R.string.thursday, 4),
            FRIDAY(R.string.friday, 5),
            SATURDAY(R.string.saturday, 6),
            SUNDAY(R.string.sunday, 7),
            UNKNOW("", 8);

            public String desc = "";
            public int value;

            WeekDay(String desc, int value) {
                this.desc = desc;
                this.value = value;
            }

            WeekDay(int configId, int days) {
                this.desc = ResourceUtils.getContext().getString(configId);
                this.value = days;
            }

            /**
             * Linear scan over the constants; 8 and any value outside 1 to 7 return UNKNOW, whose
             * label is empty.
             */
            public static WeekDay match(int day) {
                WeekDay[] wds = WeekDay.values();
                for (int i = 0; i < wds.length;) {
                    if (wds[i].value == day) {
                        return wds[i];
                    } else {
                        i++;
                    }
                }
                return UNKNOW;
            }
        }

        /**
         * Pads to at least two digits: 5 becomes "05", 123 stays "123"; shared by every formatting
         * method below.
         */
        public static DecimalFormat formatter = new DecimalFormat("#00");

        /**
         * Whole hours and leftover minutes, with remaining seconds dropped and hours not wrapped
         * at 24: 3725 gives "01:02", 90000 gives "25:00".
         */
        public static String formatDuration(long seconds) {
            int hours = getHours(seconds);
            int minutes = getMinutes(seconds);
                return String.format("%s:%s", formatter.format(hours), formatter.format(minutes));
        }

        public static int getHours(long seconds) {
            return (int) (seconds / 3600);
        }

        public static int getMinutes(long seconds) {
            return (int) ((seconds % 3600) / 60);
        }

        /**
         * Example: 9 and 5 give "09:05"; values are not range-checked.
         */
        public static String formatTime(int hourOfDay, int minutes) {
            return String.format("%s:%s", formatter.format(hourOfDay), formatter.format(minutes));
        }

        /**
         * Inverse of parseDays: {1,3,5} gives "1,3,5"; null or empty gives an empty string.
         */
        public static String joinDays(int[] days) {
            String format = "";
            if (null == days || 0 == days.length)
                return format;
            StringBuffer sb = new StringBuffer();
            sb.append(days[0]);
            for (int i = 1; i < days.length; i++) {
                sb.append(",");
                sb.append(days[i]);
            }
            format = sb.toString();
            return format;
        }

        /**
         * Joins localized names in array order; a value mapping to UNKNOW adds an empty name, so
         * {1,9} gives the Monday name and a trailing comma.
         */
        public static String describeDays(int[] days) {
            String format = "";
            if (null == days || 0 == days.length)
                return format;
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < days.length; i++) {

                String desc = WeekDay.match(days[i]).desc;

                sb.append(desc + (i == days.length - 1 ? "" : ","));
            }
            format = sb.toString();
            return format;
        }

        /**
         * Never returns null: empty input gives an empty array. An element that fails to parse is
         * logged and left as 0, so "1,x" gives {1,0}; String.split drops trailing empties, so
         * "1,3," gives {1,3}.
         */
        public static int[] parseDays(String strReapeat) {
            int[] arrdays;
            if (TextUtils.isEmpty(strReapeat)) {
                arrdays = new int[0];
            } else {
                String[] arrays = strReapeat.split(",");
                if (arrays == null || arrays.length == 0) {
                    arrdays = new int[0];
                } else {
                    arrdays = new int[arrays.length];
                    for (int i = 0; i < arrays.length; i++) {
                        try {
                            arrdays[i] = Integer.parseInt(arrays[i]);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }
            }
            return arrdays;
        }

        /**
         * A null period throws NullPointerException on the first field read.
         */
        public static String formatPeriod(TimePeriod period) {

            return BsToy.Alarm.formatPeriod(period.startHour, period.startMin, period.endHour, period.endMin);
        }

        public static String formatPeriod(int startHour, int startMin, int endHour, int endMin) {

            return BsToy.Alarm.formatTime(startHour, startMin) + "," + BsToy.Alarm.formatTime(endHour, endMin);
        }

        /**
         * Starts from TimePeriod defaults, so empty input or fewer than two comma parts yields
         * 21:00 to 07:00. A part without a colon sets only the hour: "22,6" gives 22:00 to 06:00.
         * Unlike parseDays, a non-numeric part throws NumberFormatException to the caller.
         */
        public static TimePeriod parsePeriod(String srtPeriod) {
            TimePeriod p = new TimePeriod();

            if (!TextUtils.isEmpty(srtPeriod)) {
                String[] arr = srtPeriod.split(",");
                if (arr != null && arr.length >= 2) {
                    if (arr[0].contains(":")) {
                        String[] startTimes = arr[0].split(":");
                        p.startHour = Integer.parseInt(startTimes[0]);
                        p.startMin = Integer.parseInt(startTimes[1]);
                    } else {
                        p.startHour = Integer.parseInt(arr[0]);
                    }

                    if (arr[1].contains(":")) {
                        String[] endTimes = arr[1].split(":");
                        p.endHour = Integer.parseInt(endTimes[0]);
                        p.endMin = Integer.parseInt(endTimes[1]);
                    } else {
                        p.endHour = Integer.parseInt(arr[1]);
                    }
                }
            }
            return p;
        }
    }

    /**
     * A daily window whose defaults, 21:00 to 07:00, cross midnight, so an end earlier than the
     * start is a normal value; minutes default to 0.
     */
    public final static class TimePeriod implements Serializable {

        public static final int DEFAULT_START_HOUR = 21;
        public static final int DEFAULT_END_HOUR = 7;
        public int startHour = DEFAULT_START_HOUR;
        public int startMin;
        public int endHour = DEFAULT_END_HOUR;
        public int endMin;
    }
}
