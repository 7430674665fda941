package com.ss.android.ugc.aweme.base.activity;

import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.analysis.Analysis;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.analytics.event.EventReporter;
import app.carplay.dialog.speed.CarSpeedAlertDialog;
import app.exit.event.AppExitEvent;
import app.image.fresco.loader.BaseLoginActivity;
import app.ugc.aweme.carplay.core.teen.mode.TeenModeManager;

/**
 * Base of the app's screens: knows whether it is started, in front and still alive, fades in and
 * out when a screen asks for it, checks the launch intent for the launcher's child mode, reports
 * its page view, and is on the event bus, where the speed check's AppExitEvent
 * shows the speed alert over the screen in front (or takes it away when the exit is called off).
 */
public class AmeSSActivity extends BaseLoginActivity implements app.ui.base.ActiveActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    /** How the screen comes and goes: 0 the default transition, 1 a fade. Set before onCreate. */
    public int mActivityAnimType;
    /** Set by a splash screen while it draws with the Bux06/Bux07 density. */
    public boolean densityForBux06Splash;
    private boolean started;
    private boolean resumed;
    private boolean destroyed;
    private CarSpeedAlertDialog speedAlertDialog;

    public boolean useFadeAnimation() {
        return false;
    }

    private boolean fades() {
        return useFadeAnimation() || mActivityAnimType == 1;
    }

    /** Whether the child mode check of the launch intent runs on create (a splash screen skips it). */
    public boolean enableInitHook() {
        return true;
    }

    /** Whether the screen's page view is reported when it resumes. */
    public boolean enableMobClick() {
        return true;
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (fades()) {
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        }
        if (enableInitHook()) {
            TeenModeManager.handleIntent(getIntent());
        }
        super.onCreate(bundle);
    }

    @Override
    public void finish() {
        super.finish();
        if (fades()) {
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
        Analysis analysis = getAnalysis();
        if (enableMobClick() && analysis != null) {
            EventReporter.reportEventWithValues("page_show", analysis.getLabelName(), String.valueOf(analysis.getValue()),
                    String.valueOf(analysis.getExt_value()), null);
        }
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
