/*
 * Stand-in for the web container SDK's host hook (outside code that can't be had here): the
 * host's own content for the container's bottom bar.
 */
package com.bytedance.ies.android.rifle.initializer.depend.business;

public abstract class AbsBottomBarContentProvider {
}
