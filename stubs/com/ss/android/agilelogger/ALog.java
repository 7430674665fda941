/*
 * Stand-in for the SDK's file logger (outside code that can't be had here): lines at or above the
 * configured level are buffered and written by flush() to the current shard file in the log
 * directory; forceLogSharding() starts a new shard; getALogFiles lists the shards of a time range.
 * init takes the app's config object (alog.AlogConfig) and reads its public fields logDirPath,
 * level and perFileSize.
 */
package com.ss.android.agilelogger;

import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class ALog {
    private static final String PREFIX = "alog_";
    private static final String SUFFIX = ".log";
    private static File sLogDir;
    private static int sLevel = Log.VERBOSE;
    private static long sPerFileSize;
    private static boolean sDebug;
    private static File sShard;
    private static final StringBuilder sBuffer = new StringBuilder();

    private ALog() {
    }

    public static synchronized void init(Object config) {
        String dir = (String) field(config, "logDirPath");
        Object level = field(config, "level");
        Object perFileSize = field(config, "perFileSize");
        sLogDir = dir == null ? null : new File(dir);
        if (sLogDir != null) {
            sLogDir.mkdirs();
        }
        if (level instanceof Number) {
            sLevel = ((Number) level).intValue();
        }
        if (perFileSize instanceof Number) {
            sPerFileSize = ((Number) perFileSize).longValue();
        }
    }

    private static Object field(Object config, String name) {
        try {
            Field f = config.getClass().getField(name);
            return f.get(config);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    /** Also echo each line to android.util.Log. */
    public static synchronized void setDebug(boolean debug) {
        sDebug = debug;
    }

    public static void d(String tag, String msg) {
        write(Log.DEBUG, tag, msg);
    }

    private static synchronized void write(int level, String tag, String msg) {
        if (sDebug) {
            Log.println(level, tag, String.valueOf(msg));
        }
        if (level < sLevel) {
            return;
        }
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date());
        sBuffer.append(time).append(' ').append(level).append(' ').append(tag).append(": ").append(msg).append('\n');
    }

    /** Writes the buffered lines to the current shard, starting a new one when it is full. */
    public static synchronized void flush() {
        if (sLogDir == null || sBuffer.length() == 0) {
            return;
        }
        if (sShard == null || (sPerFileSize > 0 && sShard.length() >= sPerFileSize)) {
            forceLogSharding();
        }
        try (Writer out = new FileWriter(sShard, true)) {
            out.write(sBuffer.toString());
            sBuffer.setLength(0);
        } catch (IOException e) {
            Log.w("ALog", "flush failed", e);
        }
    }

    public static synchronized void forceLogSharding() {
        if (sLogDir != null) {
            sShard = new File(sLogDir, PREFIX + System.currentTimeMillis() + SUFFIX);
        }
    }

    /**
     * Paths of the shards holding lines from the range [from, to]; the bounds are in seconds or,
     * when they are that large, in milliseconds.
     */
    public static synchronized List<String> getALogFiles(long from, long to) {
        List<String> files = new ArrayList<>();
        File[] shards = sLogDir == null ? null : sLogDir.listFiles();
        if (shards == null) {
            return files;
        }
        long scale = to < 100_000_000_000L ? 1000L : 1L;
        for (File shard : shards) {
            String name = shard.getName();
            if (!name.startsWith(PREFIX) || !name.endsWith(SUFFIX)) {
                continue;
            }
            long start;
            try {
                start = Long.parseLong(name.substring(PREFIX.length(), name.length() - SUFFIX.length()));
            } catch (NumberFormatException e) {
                continue;
            }
            if (start <= to * scale && shard.lastModified() >= from * scale) {
                files.add(shard.getAbsolutePath());
            }
        }
        return files;
    }
}
