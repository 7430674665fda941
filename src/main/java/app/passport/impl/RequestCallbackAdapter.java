package app.passport.impl;

import app.passport.session.HostProvider;

/** Hands the account client's answer to the SDK caller's callback. */
public class RequestCallbackAdapter implements HostProvider.RequestCallback {
    public final PassportHost host;
    public final HostProvider.RequestCallback callback;

    public RequestCallbackAdapter(PassportHost host, HostProvider.RequestCallback callback) {
        this.host = host;
        this.callback = callback;
    }
}
