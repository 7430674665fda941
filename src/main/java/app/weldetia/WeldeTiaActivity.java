/*
 * Trampoline activity that resolves a target URI, starts the intent built by its AdsAppActivity
 * subclass, and finishes. onCreate takes the URI from the launch intent, which a debug redirect
 * may replace, and splits out the host and path. It then starts the intent from getAppIntent.
 * Without an intent or a URI, the activity finishes at once.
 */
package app.weldetia;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.bytedance.common.utility.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.app.AdsAppActivity;

import app.launch.DebugFlags;
import app.theme.appearance.flavor.FlavorChecker;

// 解析跳转uri，并启动AdsAppActivity提供的intent
public abstract class WeldeTiaActivity extends Activity {
    public static ChangeQuickRedirect changeQuickRedirect;

    public Uri uri;                // 当前uri
    public String host;            // uri的host
    public String path;            // uri的path
    public boolean newTask = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 8090).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        if (intent == null) {
            // 可能是致命错误直接退出
            if (!isFinishing()) {
                finish();
            }
            return;
        }

        // A uri already assigned before onCreate is kept, and only a missing one is read from the
        // intent.
        if (this.uri == null) {
            this.uri = intent.getData();

            // Only for the special flavor does a non-null redirect URI from DebugFlags override
            // the intent data.
            if (FlavorChecker.INSTANCE.isSpecialFlavor()) {
                Uri tempUri = DebugFlags.getRedirectUri(getIntent());
                if (tempUri != null) {
                    this.uri = tempUri;
                }
            }
        }

        if (this.uri == null) {
            // 可能是致命错误直接退出
            if (!isFinishing()) {
                finish();
            }
            return;
        }

        // host and path are set before getAppIntent runs, unless the patch proxy handles this
        // step.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8091).isSupported) {
            host = uri.getHost();
            path = uri.getPath();
        }

        // Precondition: the concrete class must be AdsAppActivity, because this cast sits outside
        // the try and any other subclass throws ClassCastException.
        AdsAppActivity activity = (AdsAppActivity) this;
        if (!PatchProxy.proxy(new Object[0], activity, AdsAppActivity.changeQuickRedirect, false, 10927).isSupported) {
            try {
                Intent newIntent = activity.getAppIntent();
                if (newIntent != null) {
                    // newTask defaults to false, so the flag is added unless a subclass sets
                    // newTask.
                    if (!activity.newTask) {
                        newIntent  = newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    activity.startActivity(newIntent);
                }
            }
            catch (Exception e) {
                Logger.e("AdsAppActivity", "adsapp start error=" + e.toString());
                e.printStackTrace();
            }
        }
        // The activity finishes whether an intent was started, was null, or failed to start, so it
        // does not remain after onCreate.
        finish();
    }
}
