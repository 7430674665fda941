/*
 * Stand-in for the video engine's IStrategyStateSupplier type (outside code that can't be had here).
 */
package com.ss.ttvideoengine.strategrycenter;

public interface IStrategyStateSupplier {
}
