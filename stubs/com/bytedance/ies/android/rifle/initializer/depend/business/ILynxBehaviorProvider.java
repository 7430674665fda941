/*
 * Stand-in for the web container SDK's host hook (outside code that can't be had here): the Lynx
 * behaviours (custom elements) a host adds to its pages; the Lynx renderer is not rebuilt, so no
 * member is called.
 */
package com.bytedance.ies.android.rifle.initializer.depend.business;

public interface ILynxBehaviorProvider {
}
