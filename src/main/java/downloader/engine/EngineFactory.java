package downloader.engine;

/** The two download engines: the one in the app's process and the one in the task process. */
public class EngineFactory {
    private static volatile EngineDelegate mainEngine;
    private static volatile EngineDelegate subEngine;

    public static EngineDelegate getEngine(boolean independentProcess) {
        return independentProcess ? subEngine : mainEngine;
    }

    public static void setEngine(boolean independentProcess, EngineDelegate engine) {
        if (independentProcess) {
            subEngine = engine;
        } else {
            mainEngine = engine;
        }
    }
}
