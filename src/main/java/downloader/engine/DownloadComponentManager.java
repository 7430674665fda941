package downloader.engine;

import android.content.Context;

/** The download components' shared state: the app context, the engines and the listener of task events. */
public class DownloadComponentManager {
    private static volatile Context appContext;
    private static volatile TaskEventListener taskEventListener;

    public static synchronized void init(Context context) {
        if (appContext == null && context != null) {
            appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
        // The engine of the app's process and the one of the task process, which here runs in the same process.
        if (EngineFactory.getEngine(false) == null) {
            EngineFactory.setEngine(false, new DownloadEngine());
            EngineFactory.setEngine(true, new DownloadEngine());
        }
    }

    public static Context getAppContext() {
        return appContext;
    }

    /** A task's id: the same url saved to the same path is the same task. */
    public static int generateId(String url, String savePath) {
        return (String.valueOf(url) + '/' + String.valueOf(savePath)).hashCode();
    }

    public static TaskEventListener getTaskEventListener() {
        return taskEventListener;
    }
}
