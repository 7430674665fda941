/*
 * Login-capable activity base that ties lifecycle callbacks to EventBus registration, binds
 * ButterKnife views after each content change and opens the QR-code login screen on request.
 * Registration in onCreate and removal in onDestroy both depend on isRegisterEventBus, which reads
 * configDefaultRigsterFlags. The base returns 0 there, so registration stays off unless a subclass
 * returns a non-zero value. showLoginDialog relies on the login component that the parent's
 * registerComponents installs.
 */
package app.image.fresco.loader;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.ButterKnife;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.analysis.Analysis;
import com.ss.android.ugc.aweme.base.component.LoginActivityComponent;
import com.ss.android.ugc.aweme.carplay.account.CarPlayQRCodeLoginActivity;

import app.base.component.ComponentAdapter;
import d.s.a.executor.MainExecutor;
import app.image.fresco.loader.component.LoginComponent;
import app.lifecycle.ActivityCreateHook;
import app.nav.logout.LogoutNavigator;

import org.greenrobot.eventbus.EventBus;

public class BaseLoginActivity extends AbstractLoginActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    private boolean isRegisterEventBus() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11251);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        // Any non-zero flag value turns registration on, and 0 turns it off.
        return configDefaultRigsterFlags() != 0;
    }

    @Override
    public void attachBaseContext(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 11254).isSupported) {
            return;
        }
        super.attachBaseContext(context);
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (!PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 11249).isSupported) {
            super.onCreate(bundle);
            getClass().getSimpleName();
            ActivityCreateHook.onActivityCreated();
            EventBus eventBus = EventBus.getDefault();
            // The isRegistered check avoids a second register call for the same subscriber, which
            // EventBus rejects with an exception.
            if (!eventBus.isRegistered(this) && isRegisterEventBus()) {
                eventBus.register(this);
            }
        }
    }

    @Override
    public void onDestroy() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11255).isSupported) {
            super.onDestroy();
            // When LogoutNavigator asks to avoid destroy handling, the activity stays registered
            // on EventBus after it is destroyed.
            if (!LogoutNavigator.shouldAvoidDestroy()) {
                EventBus eventBus = EventBus.getDefault();
                // Unregistering needs both conditions: the activity is registered, and the flag
                // still enables registration. This mirrors the check in onCreate.
                if (eventBus.isRegistered(this) && isRegisterEventBus()) {
                    eventBus.unregister(this);
                }
            }
        }
    }

    @Override
    public void onDetachedFromWindow() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11259).isSupported) {
            super.onDetachedFromWindow();
        }
    }

    @Override
    public void onPause() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11256).isSupported) {
            super.onPause();
        }
    }

    @Override
    public void onResume() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11253).isSupported) {
            super.onResume();
        }
    }

    @Override
    public void onStart() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11252).isSupported) {
            super.onStart();
        }
    }

    @Override
    public void onStop() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11248).isSupported) {
            super.onStop();
        }
    }

    @Override
    public void setContentView(int i) {
        if (!PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 11257).isSupported) {
            super.setContentView(i);
            // Binding runs after the parent sets the layout, so the views that ButterKnife looks
            // up already exist.
            ButterKnife.bind(this);
        }
    }

    @Override
    public void setContentView(View view) {
        if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 11258).isSupported) {
            super.setContentView(view);
            // As with the layout-id overload, binding follows the parent call so that the new view
            // hierarchy is the one searched.
            ButterKnife.bind(this);
        }
    }

    public void showLoginDialog(String title, int autoCloseDelay) {
        // Nothing is posted when no login component is registered. The runnable captures the title
        // and delay and reads them only when it runs.
        if (!PatchProxy.proxy(new Object[]{title, new Integer(autoCloseDelay)}, this, changeQuickRedirect, false, 11250).isSupported && getLoginComponent() != null) {
            MainExecutor.post(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11247).isSupported) {
                        LoginComponent loginComponent = BaseLoginActivity.this.getLoginComponent();
                        // The cast requires the registered component to be a
                        // LoginActivityComponent, which AbstractLoginActivity registers. Any other
                        // type would throw ClassCastException here.
                        ComponentAdapter component = (LoginActivityComponent) loginComponent;
                        if (!PatchProxy.proxy(new Object[]{title, new Integer(autoCloseDelay)}, component,
                                LoginActivityComponent.changeQuickRedirect, false, 11404).isSupported) {
                            try {
                                Intent intent = new Intent(component.activity, CarPlayQRCodeLoginActivity.class);
                                // A null or empty title adds no title extra. The auto-close delay
                                // is always added, for example 0 when the caller passes 0.
                                if (!TextUtils.isEmpty(title)) {
                                    intent.putExtra("carplay_login_title", title);
                                }
                                intent.putExtra("carplay_login_auto_close_delay", autoCloseDelay);
                                component.activity.startActivity(intent);
                                // The fade animations replace the default transition for the login
                                // screen that was just started.
                                component.activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                            } catch (Exception e) {
                                // A failure to start the login screen is printed and swallowed, so
                                // it does not propagate out of the posted task.
                                e.printStackTrace();
                            }
                        }
                    }
                }
            });
        }
    }

    public Analysis getAnalysis() {
        return null;
    }

    /**
     * Flags read by isRegisterEventBus. Override with a non-zero value to have the activity
     * registered on EventBus.
     */
    public int configDefaultRigsterFlags() {
        return 0;
    }
}
