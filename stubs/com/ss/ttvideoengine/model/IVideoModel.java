/*
 * Stand-in for the video engine's IVideoModel type (outside code that can't be had here).
 */
package com.ss.ttvideoengine.model;

public interface IVideoModel {
}
