/*
 * Stand-in for the video engine's strategy media parameters (outside code that can't be had here).
 */
package com.ss.ttvideoengine.strategrycenter;

public class StrategyMediaParam {
}
