package com.ss.android.ugc.aweme.base.activity;

import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.carplay.dialog.speed.CarSpeedAlertDialog;
import app.exit.event.AppExitEvent;
import app.image.fresco.loader.BaseLoginActivity;

/**
 * Base of the app's screens: knows whether it is started, in front and still alive, fades in and
 * out when a screen asks for it, and is on the event bus, where the speed check's AppExitEvent
 * shows the speed alert over the screen in front (or takes it away when the exit is called off).
 */
public class AmeSSActivity extends BaseLoginActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    private boolean started;
    private boolean resumed;
    private boolean destroyed;
    private CarSpeedAlertDialog speedAlertDialog;

    public boolean useFadeAnimation() {
        return false;
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (useFadeAnimation()) {
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        }
        super.onCreate(bundle);
    }

    @Override
    public void finish() {
        super.finish();
        if (useFadeAnimation()) {
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        started = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
    }

    @Override
    public void onPause() {
        resumed = false;
        super.onPause();
    }

    @Override
    public void onStop() {
        started = false;
        super.onStop();
    }

    @Override
    public void onDestroy() {
        destroyed = true;
        if (speedAlertDialog != null) {
            speedAlertDialog.dismiss();
        }
        super.onDestroy();
    }

    /** Started and not stopped: the screen is visible. */
    public boolean isActive() {
        return started;
    }

    /** Resumed: the screen is the one in front of the user. */
    public boolean isFront() {
        return resumed;
    }

    /** Neither finishing nor destroyed, so its views may be touched. */
    public boolean isViewValid() {
        return !destroyed && !isFinishing();
    }

    @Override
    public int configDefaultRigsterFlags() {
        return 1;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AppExitEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 11270).isSupported || event == null) {
            return;
        }
        if (event.getCancelExit()) {
            if (speedAlertDialog != null && speedAlertDialog.isShowing()) {
                speedAlertDialog.dismiss();
            }
            return;
        }
        if (!isFront() || !isViewValid()) {
            return;
        }
        if (speedAlertDialog == null) {
            speedAlertDialog = new CarSpeedAlertDialog(this, 0);
        }
        if (!speedAlertDialog.isShowing()) {
            speedAlertDialog.show();
        }
    }
}
