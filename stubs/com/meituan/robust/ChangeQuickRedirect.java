/*
 * Stand-in for the hot-patch library's redirect hook (outside code that can't be had here).
 * A class's static changeQuickRedirect field holds one when a patch is loaded; none is loaded here.
 */
package com.meituan.robust;

public interface ChangeQuickRedirect {
    boolean isSupport(String methodName, String paramsDesc, Object[] args, Object current, boolean isStatic, int methodNumber);

    Object accessDispatch(String methodName, String paramsDesc, Object[] args, Object current, boolean isStatic, int methodNumber);
}
