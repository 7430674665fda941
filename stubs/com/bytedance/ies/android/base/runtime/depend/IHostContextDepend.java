/*
 * Stand-in for the web container SDK's host dependency (outside code that can't be had here):
 * the host application's identity and settings.
 */
package com.bytedance.ies.android.base.runtime.depend;

import android.app.Application;
import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;

public interface IHostContextDepend {
    /** Holder of the hot-patch hook for this interface's default members. */
    final class b {
        public static ChangeQuickRedirect changeQuickRedirect;

        private b() {
        }
    }

    int getAppId();

    String getAppName();

    Application getApplication();

    Context getApplicationContext();

    String getBoeChannel();

    String getChannel();

    String getCurrentTelcomCarrier();

    String getDeviceId();

    String getLanguage();

    String getPPEChannel();

    String getPackageName();

    String getRegion();

    String getSkinName();

    String getSkinType();

    String getUpdateVersion();

    String getUserAgent();

    long getVersionCode();

    String getVersionName();

    boolean isBoeEnable();

    boolean isDebuggable();

    boolean isMiniAppEnable();

    boolean isPPEEnable();

    boolean isTeenMode();
}
