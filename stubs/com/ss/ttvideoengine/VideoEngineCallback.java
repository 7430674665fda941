// Stand-in for the TT video engine's playback callback (outside SDK): the events that
// TTVideoEngine reports to its player.
package com.ss.ttvideoengine;

import com.ss.ttvideoengine.utils.Error;

public interface VideoEngineCallback {
    void onPrepared(TTVideoEngine engine);

    void onRenderStart(TTVideoEngine engine);

    void onBufferStart(int reason, int afterFirstFrame, int action);

    void onBufferEnd(int code);

    void onCompletion(TTVideoEngine engine);

    void onError(Error error);

    void onVideoStatusException(int status);
}
