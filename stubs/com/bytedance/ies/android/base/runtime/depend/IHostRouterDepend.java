/*
 * Stand-in for the web container's HostRouterDepend dependency type (outside code that can't be had here).
 */
package com.bytedance.ies.android.base.runtime.depend;

public interface IHostRouterDepend {
}
