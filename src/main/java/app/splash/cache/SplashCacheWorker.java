package app.splash.cache;

import java.io.File;
import java.util.Set;

/**
 * Cleans the cache for CacheCleaner: one clean at a time (isCleaning), and the paths it is given
 * stay.
 */
public final class SplashCacheWorker {
    public static volatile boolean isCleaning;

    private SplashCacheWorker() {
    }

    /** Deletes each file or folder, with what it holds, except the kept paths and what they hold. */
    public static void cleanFiles(File[] files, Set<String> keptPaths) {
        for (File file : files) {
            if (keptPaths.contains(file.getPath())) {
                continue;
            }
            File[] children = file.listFiles();
            if (children != null) {
                cleanFiles(children, keptPaths);
            }
            file.delete();
        }
    }
}
