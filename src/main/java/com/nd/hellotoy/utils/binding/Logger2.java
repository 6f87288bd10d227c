/*
 * Static logger that routes each message to the android.util.Log method for its level and, when
 * file logging is on, appends it to a per-day text file. Every public overload feeds the private
 * log method. deleteOldLogs removes day files older than keepDays, matching them by name.
 */
package com.nd.hellotoy.utils.binding;

import android.os.Environment;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

/**
 * 日志工具<br>
 * <br>
 * 支持统一开关<br>
 * 支持级别判定<br>
 * 支持写入日志文件，每天每个文件，可清理旧文件<br>
 * 
 */
public class Logger2 {
    
    private static Boolean enabled = true; // 日志开关
    private static Boolean fileLogEnabled = true; // 日志文件的开关
    /**
     * Compared as a character in log. 'v' lets each level reach its own Log method.
     */
    private static char logLevel = 'v'; // 日志的级别v,w,d,i,e
    private static String logDir = Environment.getExternalStorageDirectory().getPath() + File.separator + "talker" + File.separator + "log"; // 日志所在目录
    /**
     * At 0, deleteOldLogs keeps only today's file.
     */
    private static int keepDays = 0; // 保留的日志的天数
    /**
     * Appended to the MM-dd day prefix to make each file name.
     */
    private static String logFileName = "talk_log.txt"; // 日志文件的后缀
    /**
     * Both formats omit the year, so the same day in different years shares one file.
     */
    private static SimpleDateFormat timeFormat = new SimpleDateFormat("MM-dd HH:mm:ss");
    private static SimpleDateFormat dayFormat = new SimpleDateFormat("MM-dd");
    
    @SuppressWarnings("unused")
    public static void logNoop(String tag, Object object, String level) {
    }
    
    public static void warn(String tag, Object object) {
        // Calls toString, so a null object throws NullPointerException.
        log(tag, object.toString(), 'w');
    }
    
    public static void error(String tag, Object object) {
        log(tag, object.toString(), 'e');
    }
    
    public static void debug(String tag, Object object) {
        log(tag, object.toString(), 'd');
    }
    
    public static void info(String tag, Object object) {
        log(tag, object.toString(), 'i');
    }
    
    public static void verbose(String tag, Object object) {
        log(tag, object.toString(), 'v');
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
     * If a level does not match logLevel, the message goes to Log.v instead of being dropped; e.g.
     * with logLevel 'e', a debug message is logged as verbose. Info reaches Log.i only when
     * logLevel is 'd' or 'v'. The file write happens whatever the level.
     */
    private static void log(String tag, String msg, char level) {
        // 日志开关控制
        if (!enabled) return;
        
        // 日志级别控制
        if ('e' == level && ('e' == logLevel || 'v' == logLevel)) {
            Log.e(tag, msg);
        } else if ('w' == level && ('w' == logLevel || 'v' == logLevel)) {
            Log.w(tag, msg);
        } else if ('d' == level && ('d' == logLevel || 'v' == logLevel)) {
            Log.d(tag, msg);
        } else if ('i' == level && ('d' == logLevel || 'v' == logLevel)) {
            Log.i(tag, msg);
        } else {
            Log.v(tag, msg);
        }
        
        // 写入日志文件
        if (fileLogEnabled) {
            writeToFile(String.valueOf(level), tag, msg);
        }
    }
    
    
    /**
     * Appends one line of the form time, tag, message, level separated by four spaces. The writer
     * is opened and closed on each call.
     */
    private static void writeToFile(String level, String tag, String msg) {
        Date now = new Date();
        
        String filename = dayFormat.format(now);
        String logInfo = timeFormat.format(now) + "    " + tag + "    " + msg + "    " + level;
        
        // 路径不存在则创建
        File path = new File(logDir);
        if (!path.exists()) {
            path.mkdirs();
        }
        
        File file = new File(logDir, filename + logFileName);
        
        try {
            FileWriter fileWriter = new FileWriter(file, true);
            BufferedWriter bufferedWriter = new BufferedWriter(fileWriter);
            bufferedWriter.write(logInfo);
            bufferedWriter.newLine();
            bufferedWriter.close();
            fileWriter.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    
    // 删除旧的日志
    public static void deleteOldLogs() {
        Date date = getCutoffDate();
        Date now = new Date();
        Set<String> keep = new HashSet<String>();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        while (!calendar.getTime().after(now)) {
            keep.add(dayFormat.format(calendar.getTime()) + logFileName);
            calendar.add(Calendar.DATE, 1);
        }
        
        File[] files = new File(logDir).listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            String name = file.getName();
            if (name.endsWith(logFileName) && !keep.contains(name)) {
                file.delete();
            }
        }
    }
    
    // 计算旧日志截止的时间
    private static Date getCutoffDate() {
        Date now = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(now);
        int day = calendar.get(Calendar.DATE);
        calendar.set(Calendar.DATE, day - keepDays);
        
        return calendar.getTime();
    }
    
}
