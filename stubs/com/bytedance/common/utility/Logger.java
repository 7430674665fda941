/*
 * Stand-in for the SDK's log facade (outside code that can't be had here): writes to
 * android.util.Log at or above the set level (android.util.Log's levels: 2 verbose .. 7 assert),
 * and hands each written line to the registered writer, if any.
 */
package com.bytedance.common.utility;

import android.util.Log;

public final class Logger {
    /** Receives each line that passes the level, after it is written to android.util.Log. */
    public interface LogWriter {
        void log(int level, String tag, String msg, Throwable tr);
    }

    private static final String DEFAULT_TAG = "Logger";
    private static volatile int sLevel = Log.INFO;
    private static volatile LogWriter sWriter;

    private Logger() {
    }

    public static void setLogLevel(int level) {
        sLevel = level;
    }

    public static int getLogLevel() {
        return sLevel;
    }

    public static boolean debug() {
        return sLevel <= Log.DEBUG;
    }

    public static void registerLogHandler(LogWriter writer) {
        sWriter = writer;
    }

    public static void v(String tag, String msg) {
        write(Log.VERBOSE, tag, msg, null);
    }

    public static void d(String msg) {
        write(Log.DEBUG, DEFAULT_TAG, msg, null);
    }

    public static void d(String tag, String msg) {
        write(Log.DEBUG, tag, msg, null);
    }

    public static void i(String msg) {
        write(Log.INFO, DEFAULT_TAG, msg, null);
    }

    public static void i(String tag, String msg) {
        write(Log.INFO, tag, msg, null);
    }

    public static void w(String tag, String msg) {
        write(Log.WARN, tag, msg, null);
    }

    public static void e(String tag, String msg) {
        write(Log.ERROR, tag, msg, null);
    }

    public static void e(String tag, String msg, Throwable tr) {
        write(Log.ERROR, tag, msg, tr);
    }

    /** Reports a caught exception; the caller goes on. */
    public static void throwException(Throwable tr) {
        write(Log.ERROR, DEFAULT_TAG, "caught exception", tr);
    }

    private static void write(int level, String tag, String msg, Throwable tr) {
        if (level < sLevel) {
            return;
        }
        String text = msg == null ? "" : msg;
        if (tr != null) {
            text = text + '\n' + Log.getStackTraceString(tr);
        }
        Log.println(level, tag == null ? DEFAULT_TAG : tag, text);
        LogWriter writer = sWriter;
        if (writer != null) {
            writer.log(level, tag, msg, tr);
        }
    }
}
