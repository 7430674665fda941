/*
 * Supplies a do-nothing multi-network speed update for an IVideoEventLogger.
 */
package app.logging;

import com.ss.ttvideoengine.log.IVideoEventLogger;

public final class VideoEventLoggerDefaults {
    public static void updateMultiNetworkSpeed(IVideoEventLogger logger, String speedInfo) {
    }
}
