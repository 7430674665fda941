/*
 * Stand-in for the web container SDK's host hook (outside code that can't be had here): the
 * host's title bar icons for the normal, immersive and night bar styles (null keeps the defaults).
 */
package com.bytedance.ies.android.rifle.initializer.depend.business;

public abstract class AbsTitleBarIconResIdProvider {
    public abstract TitleBarIconRes normalStyle();

    public abstract TitleBarIconRes immersiveStyle();

    public abstract TitleBarIconRes nightStyle();
}
