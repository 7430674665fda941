package app.splash;

import com.ss.android.common.applog.GlobalContext;

import java.io.File;

/**
 * Where the app's cache lies, and the splash screen's files inside it, which a cache clean keeps.
 */
public final class SplashPaths {
    public static String cacheDirPath = GlobalContext.getContext().getCacheDir().getPath();

    public static String splashDirPath = cacheDirPath + File.separator + "splash";

    private SplashPaths() {
    }
}
