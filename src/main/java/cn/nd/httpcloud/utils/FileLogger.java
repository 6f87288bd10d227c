/*
 * Logs a message to Logcat and appends the same line to a daily text file on external storage.
 * Every public method funnels into log with a level letter. That letter and logLevel choose the
 * Logcat call, and the file write happens for every level while both switches are on. File names
 * are the month-day followed by a fixed name, so each day gets its own file, and the same day a
 * year later appends to it.
 */
package cn.nd.httpcloud.utils;

import android.os.Environment;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class FileLogger {
    /**
     * File output happens only when console output is also on, because the file check is nested
     * inside the console check.
     */
    private static Boolean consoleEnabled = true;
    private static Boolean fileEnabled = true;
    /**
     * 'v' sends every level to its own Logcat method; see log for the other values.
     */
    private static char logLevel = 'v';
    private static String logDir = Environment
            .getExternalStorageDirectory().getPath() + File.separator
            + "talker" + File.separator + "log";

    /**
     * Days subtracted when deleteLogFile picks a file; 0 selects today's file.
     */
    private static int dayOffset = 0;
    private static String logFileName = "talk_msg_error_log.txt";

    private static SimpleDateFormat sdfLog = new SimpleDateFormat(
            "MM-dd HH:mm:ss");
    private static SimpleDateFormat sdfFile = new SimpleDateFormat("MM-dd");

    /**
     * msg must be non-null, since its toString is called; the same holds for the other Object
     * overloads.
     */
    public static void debug(String tag, Object msg) {
        log(tag, msg.toString(), 'd');
    }

    public static void warn(String tag, Object msg) {
        log(tag, msg.toString(), 'w');
    }

    public static void error(String tag, Object msg) {
        log(tag, msg.toString(), 'e');
    }

    public static void debugDump(String tag, Object msg) {
        log(tag, msg.toString(), 'd');
    }

    public static void info(String tag, Object msg) {
        log(tag, msg.toString(), 'i');
    }

    public static void verbose(String tag, Object msg) {
        log(tag, msg.toString(), 'v');
    }

    public static void warn(String tag, String msg) {
        log(tag, msg, 'w');
    }

    public static void error(String tag, String msg) {
        log(tag, msg, 'e');
    }

    public static void debug(String tag, String msg) {
        log(tag, msg, 'd');
    }

    public static void info(String tag, String msg) {
        log(tag, msg, 'i');
    }

    public static void verbose(String tag, String msg) {
        log(tag, msg, 'v');
    }

    /**
     * A level that doesn't match logLevel is still printed, through Log.v, rather than dropped.
     * For example, with logLevel 'e', an 'i' message fails every branch and goes to Log.v. Note
     * that 'i' is matched when logLevel is 'd' or 'v', not 'i'.
     */
    private static void log(String tag, String msg, char level) {
        if (consoleEnabled) {
            if ('e' == level
                    && ('e' == logLevel || 'v' == logLevel)) {
                Log.e(tag, msg);
            } else if ('w' == level
                    && ('w' == logLevel || 'v' == logLevel)) {
                Log.w(tag, msg);
            } else if ('d' == level
                    && ('d' == logLevel || 'v' == logLevel)) {
                Log.d(tag, msg);
            } else if ('i' == level
                    && ('d' == logLevel || 'v' == logLevel)) {
                Log.i(tag, msg);
            } else {
                Log.v(tag, msg);
            }
            if (fileEnabled) {
                writeToFile(String.valueOf(level), tag, msg);
            }
        }
    }

    /**
     * Line format is "MM-dd HH:mm:ss", level, tag and msg, separated by four spaces. A writer is
     * opened and closed for each line, and on IOException the line is lost.
     */
    private static void writeToFile(String level, String tag,
            String msg) {
        Date date = new Date();
        String fileSuffix = sdfFile.format(date);

        StringBuilder logText = new StringBuilder();
        logText.append(sdfLog.format(date));
        logText.append("    ").append(level)
                .append("    ");
        logText.append(tag).append("    ");
        logText.append(msg);

        // Creates the directory tree when it is missing; if that fails, opening the file throws
        // IOException and the line is dropped.
        File logDirPath = new File(logDir);
        if (!logDirPath.exists())
            logDirPath.mkdirs();

        // The name is the MM-dd text directly followed by logFileName, with no separator.
        File log_file = new File(logDir, fileSuffix
                + logFileName);
        FileWriter fileWriter = null;
        try {
            // true opens the file in append mode, so earlier lines of the day are kept.
            fileWriter = new FileWriter(log_file,
                    true);
            BufferedWriter writer = new BufferedWriter(fileWriter);
            writer.write(logText.toString());
            writer.newLine();
            writer.close();
            fileWriter.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes the file for today minus dayOffset days; with the default 0, that is today's file.
     */
    public static void deleteLogFile() {
        Date date = getLogDate();
        String fileSuffix = sdfFile.format(date);
        File log_file = new File(logDir, fileSuffix
                + logFileName);
        if (log_file.exists()) {
            log_file.delete();
        }

    }

    /**
     * Calendar is lenient by default, so a DAY_OF_MONTH below 1 rolls back into the previous
     * month.
     */
    private static Date getLogDate() {
        Date date = new Date();
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.set(Calendar.DAY_OF_MONTH,
                cal.get(Calendar.DAY_OF_MONTH) - dayOffset);
        date = cal.getTime();
        return date;
    }
}
