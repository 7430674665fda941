/*
 * Stand-in for the video engine's network round-trip listener, which app.network3's defaults take;
 * the engine is not rebuilt and no member of it is called.
 */
package com.ss.ttvideoengine.info;

public interface networkRTTLevelListener {
}
