/*
 * Stand-in for the web container SDK's host hook (outside code that can't be had here): the
 * drawable ids of the title bar's icons for one bar style; a null icon keeps the container's own.
 */
package com.bytedance.ies.android.rifle.initializer.depend.business;

public class TitleBarIconRes {
    public Integer backIcon;
    public Integer closeAllIcon;
    public Integer shareIcon;
    public Integer reportIcon;
    public Integer moreIcon;
}
