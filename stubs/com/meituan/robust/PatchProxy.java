/*
 * Stand-in for the hot-patch library's entry point (outside code that can't be had here).
 * A call is handed to the class's ChangeQuickRedirect when one is loaded and it supports the call;
 * with no patch loaded the answer is "not supported", so the code below each hook runs.
 */
package com.meituan.robust;

public final class PatchProxy {
    private PatchProxy() {
    }

    public static boolean isSupport(Object[] args, Object current, ChangeQuickRedirect redirect, boolean isStatic, int methodNumber) {
        return redirect != null && redirect.isSupport(null, null, args, current, isStatic, methodNumber);
    }

    public static Object accessDispatch(Object[] args, Object current, ChangeQuickRedirect redirect, boolean isStatic, int methodNumber) {
        return redirect == null ? null : redirect.accessDispatch(null, null, args, current, isStatic, methodNumber);
    }

    public static PatchProxyResult proxy(Object[] args, Object current, ChangeQuickRedirect redirect, boolean isStatic, int methodNumber) {
        PatchProxyResult result = new PatchProxyResult();
        if (isSupport(args, current, redirect, isStatic, methodNumber)) {
            result.isSupported = true;
            result.result = accessDispatch(args, current, redirect, isStatic, methodNumber);
        }
        return result;
    }
}
