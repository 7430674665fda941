/*
 * Result listener that passes each of its five callbacks, unchanged, to the delegate given at
 * construction.
 */
package device.info;

import device.info2.ResultCallback;

public final class ForwardingListener implements ResultCallback.ResultListener {
    /**
     * Public and mutable, so the target can be swapped after construction; it must be non-null
     * whenever a callback fires, or that call throws NullPointerException.
     */
    public ResultCallback.ResultListener delegate;

    public ForwardingListener(ResultCallback.ResultListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onMessage(String message) {
        delegate.onMessage(message);
    }

    @Override
    public void onReport(String message) {
        delegate.onReport(message);
    }

    @Override
    public void onUpdate(String message) {
        delegate.onUpdate(message);
    }

    @Override
    public void onError(int errorCode) {
        delegate.onError(errorCode);
    }

    @Override
    public void onResult(String message) {
        delegate.onResult(message);
    }
}
