package app.passport.impl;

import android.content.Context;

import app.passport.session.HostProvider;

/** The app as the sign-in SDK sees it. */
public class PassportHost implements HostProvider {
    public final HostApplication application;

    public PassportHost(HostApplication application) {
        this.application = application;
    }

    public Context getContext() {
        return application.getApplicationContext();
    }

    public interface HostApplication {
        Context getApplicationContext();

        /** The host that the account requests go to. */
        String getApiHost();
    }
}
