package app.launch;

import android.content.Context;

import com.ss.android.common.applog.GlobalContext;

import java.io.File;

/**
 * The app's cache and files folders, and the size of a folder.
 */
public final class FileUtils {
    private FileUtils() {
    }

    /** The app's internal cache folder, where image and video caches live. */
    public static File getCacheDirectory() {
        return GlobalContext.getContext().getCacheDir();
    }

    public static File getInternalCacheDir() {
        return GlobalContext.getContext().getCacheDir();
    }

    /** Null when no external storage is mounted. */
    public static File getExternalCacheDir() {
        return GlobalContext.getContext().getExternalCacheDir();
    }

    public static File getPrimaryCache() {
        return getInternalCacheDir();
    }

    public static File getSecondaryCache() {
        return getExternalCacheDir();
    }

    public static File getFilesDir(Context context) {
        return context.getFilesDir();
    }

    /** The bytes of every file under path; 0 for a missing folder. */
    public static long getDirSize(String path) {
        return sizeOf(new File(path));
    }

    private static long sizeOf(File file) {
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }
}
