/*
 * Stand-in for the video engine's event logger type (outside code that can't be had here).
 */
package com.ss.ttvideoengine.log;

public interface IVideoEventLogger {
}
