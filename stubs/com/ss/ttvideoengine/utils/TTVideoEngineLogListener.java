// Stand-in for the TT video engine's log listener (outside SDK).
package com.ss.ttvideoengine.utils;

public interface TTVideoEngineLogListener {
    void consoleLog(String logInfo);
}
