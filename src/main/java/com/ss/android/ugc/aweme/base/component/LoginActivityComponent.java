/*
 * On create, stores the given CallbackActivity in the activity field inherited from BaseHolder and
 * ignores savedInstanceState; destroy does nothing and leaves that reference set.
 */
package com.ss.android.ugc.aweme.base.component;

import android.os.Bundle;

import app.fragment.CallbackActivity;
import app.base.component.ActivityComponent;
import app.base.BaseHolder;
import app.image.fresco.loader.component.LoginComponent;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * Login activity component.
 */
public class LoginActivityComponent extends BaseHolder implements ActivityComponent, LoginComponent {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void create(CallbackActivity activity, Bundle savedInstanceState) {
        this.activity = activity;
    }

    @Override
    public void destroy() {
    }

}
