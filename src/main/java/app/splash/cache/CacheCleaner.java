/*
 * A Runnable that clears the splash cache directory when forced, or when the directory has grown
 * to at least 52428800 bytes (50 × 1024 × 1024). SplashCacheWorker.isCleaning marks a clean in
 * progress, so a run that sees it set returns at once.
 */
package app.splash.cache;

import android.os.Environment;

import com.ss.android.common.applog.GlobalContext;

import app.launch.FileUtils;
import app.splash.SplashPaths;

import java.io.File;
import java.util.HashSet;

public final class CacheCleaner implements Runnable {

    public final boolean force;

    public CacheCleaner(boolean force) {
        this.force = force;
    }

    @Override
    public void run() {
        if (SplashCacheWorker.isCleaning) {
            return;
        }
        File cacheDir = new File(SplashPaths.cacheDirPath);
        if (!cacheDir.exists()) {
            return;
        }
        // A null or empty listing means there is nothing to clean, and both cases skip the work.
        File[] files = cacheDir.listFiles();
        // Clean when forced, otherwise only once the cache reaches 50 MB
        if (files != null && files.length != 0 && (this.force || FileUtils.getDirSize(SplashPaths.cacheDirPath) >= 52428800L)) {
            SplashCacheWorker.isCleaning = true;
            // Two paths, the splash directory and the app's external files/splashad directory, go
            // to cleanFiles along with the listing.
            HashSet<String> paths = new HashSet<>();
            paths.add(new File(SplashPaths.splashDirPath).getPath());
            paths.add(Environment.getExternalStorageDirectory().getPath() + "/Android/data/"
                    + GlobalContext.getContext().getPackageName() + "/files/splashad");
            SplashCacheWorker.cleanFiles(files, paths);
            // Cleared after cleanFiles returns, so later runs may clean again.
            SplashCacheWorker.isCleaning = false;
        }
    }
}
