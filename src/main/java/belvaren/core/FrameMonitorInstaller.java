/*
 * Fills FrameMonitor's reflective handles from its Choreographer: the lock, the callback queue
 * array, the frame callback token, the frame timing array for the running API level and the
 * queue's add method. It then posts the first frame callback. Any exception is logged and leaves
 * the fields set so far in place. postCallback does nothing while addCallbackMethod is null.
 */
package belvaren.core;

import android.os.Build;
import android.util.Log;

import java.lang.reflect.Method;

import apm.util.JsonUtils;

public class FrameMonitorInstaller implements Runnable {
    public final FrameMonitor monitor;

    public FrameMonitorInstaller(FrameMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public void run() {
        try {
            monitor.lock = JsonUtils.readField(monitor.choreographer, "mLock");
            monitor.callbackQueues = (Object[]) JsonUtils.readField(monitor.choreographer, "mCallbackQueues");
            monitor.frameCallbackToken = JsonUtils.readField(monitor.choreographer, "FRAME_CALLBACK_TOKEN");
            // If the first lookup returns null, the token is read again through the declared-field
            // lookup.
            if (null == monitor.frameCallbackToken) {
                monitor.frameCallbackToken = JsonUtils.readDeclaredField(monitor.choreographer, "FRAME_CALLBACK_TOKEN");
            }
            // The inner field is named mFrameInfo on API 28 and frameInfo above it. On 23 to 27 it
            // is read with readField, and on 22 and below frameInfo stays null.
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.P) {
                monitor.frameInfo = (long[]) JsonUtils.readDeclaredField(JsonUtils.readDeclaredField(monitor.choreographer, "mFrameInfo"), "mFrameInfo");
            } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                monitor.frameInfo = (long[]) JsonUtils.readDeclaredField(JsonUtils.readDeclaredField(monitor.choreographer, "mFrameInfo"), "frameInfo");
            } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                monitor.frameInfo = (long[]) JsonUtils.readField(JsonUtils.readField(monitor.choreographer, "mFrameInfo"), "mFrameInfo");
            }
            // A missing array on API 23+ is only logged; onFrame then falls back to currentMs.
            if (null == monitor.frameInfo && Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                Log.e("FrameMonitor", "FrameInfoIsNull");
            }
            // The method is looked up on the class of queue index 1 and made accessible so it can
            // be invoked even when not public. A failed lookup leaves addCallbackMethod null,
            // turning postCallback into a no-op.
            Object callbackQueue = monitor.callbackQueues[1];
            Method addCallbackLocked = null;
            try {
                addCallbackLocked = callbackQueue.getClass().getDeclaredMethod("addCallbackLocked", long.class, Object.class, Object.class);
                addCallbackLocked.setAccessible(true);
            } catch (Exception ignore) {
            }
            monitor.addCallbackMethod = addCallbackLocked;
            // This posts only if started is already true; otherwise addListener posts the first
            // callback when the first listener arrives.
            monitor.postCallback(monitor.frameCallback);
        } catch (Exception e) {
            Log.e("FrameMonitor", "FrameMonitor init error");
        }
    }
}
