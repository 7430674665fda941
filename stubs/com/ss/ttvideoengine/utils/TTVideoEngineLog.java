// Stand-in for the TT video engine's log switch (outside SDK): the engine's lines go to the
// listener while logging is on.
package com.ss.ttvideoengine.utils;

public class TTVideoEngineLog {
    private static int level = -1;
    private static TTVideoEngineLogListener listener;

    public static void turnOn(int logLevel, int enable) {
        level = enable == 0 ? -1 : logLevel;
    }

    public static void setListener(TTVideoEngineLogListener logListener) {
        listener = logListener;
    }

    public static void d(String message) {
        TTVideoEngineLogListener current = listener;
        if (level >= 0 && current != null) {
            current.consoleLog(message);
        }
    }
}
