/*
 * Stand-in for the video engine's IGearStrategyListener type (outside code that can't be had here).
 */
package com.ss.ttvideoengine.selector.strategy;

public interface IGearStrategyListener {
}
