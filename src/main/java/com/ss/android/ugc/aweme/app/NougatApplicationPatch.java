package com.ss.android.ugc.aweme.app;

import android.app.Activity;
import android.os.Build;

import com.bytedance.common.utility.Logger;

/**
 * Android 7.0/7.1 (API 24 and 25) may hand the first activity an application other than the one
 * the app initialized; that is logged. Other versions need nothing.
 */
public final class NougatApplicationPatch {
    private NougatApplicationPatch() {
    }

    public static void patchNougatApplication(Activity activity) {
        if (activity == null || (Build.VERSION.SDK_INT != Build.VERSION_CODES.N && Build.VERSION.SDK_INT != Build.VERSION_CODES.N_MR1)) {
            return;
        }
        if (AwemeApplication.getApplication() != null && activity.getApplication() != AwemeApplication.getApplication()) {
            Logger.w("NougatApplicationPatch", "activity started with another application: " + activity.getApplication());
        }
    }
}
