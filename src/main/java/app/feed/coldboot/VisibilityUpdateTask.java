/*
 * Presenter for a feed load request that drives a refreshing indicator and a pending flag.
 * startRequest shows refreshing according to pendingChange and records whether the base class
 * started the request. onSuccess and onFailure first clear any pending notification, then set the
 * indicator, reset both flags, defer to the base class and log the task end. setPending marks the
 * request and arms notifyPending, which clearPendingState consumes by posting an EmptyEventP on
 * the default EventBus.
 */
package app.feed.coldboot;

import app.analytics.event2.presenter.BaseFeedPresenter;
import app.common.util.StringBuilders;
import app.feed.event.EmptyEventP;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import org.greenrobot.eventbus.EventBus;

public class VisibilityUpdateTask extends BaseFeedPresenter<FeedLoadRequest> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public DetailPanelCallback listener;
    public boolean notifyPending = false;
    public boolean pendingChange;
    public boolean lastResult = false;

    @Override
    public void onSuccess() {
        boolean state = false;
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15953).isSupported) {
            return;
        }
        clearPendingState();
        // Refreshing stays on when the request never started or another change is pending. For
        // example, lastResult true with pendingChange false gives false, and every other
        // combination gives true.
        if (!this.lastResult || this.pendingChange) {
            state = true;
        }
        if (this.listener != null) {
            this.listener.setRefreshing(state);
        }
        // Both flags are reset on every completion, so the next startRequest starts from false.
        this.lastResult = false;
        this.pendingChange = false;
        super.onSuccess();
        StringBuilders.logTaskEnd();
    }

    @Override
    public void onFailure(Exception exception) {
        boolean state = false;
        if (PatchProxy.proxy(new Object[]{exception}, this, changeQuickRedirect, false, 15957).isSupported) {
            return;
        }
        clearPendingState();
        // Same rule as onSuccess in negated form: true unless the request started and no change is
        // pending.
        if (!(this.lastResult && !this.pendingChange)) {
            state = true;
        }
        if (this.listener != null) {
            this.listener.setRefreshing(state);
        }
        this.lastResult = false;
        this.pendingChange = false;
        super.onFailure(exception);
        StringBuilders.logTaskEnd();
    }

    @Override
    public boolean startRequest(Object... params) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 15954);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (this.listener != null) {
            this.listener.setRefreshing(this.pendingChange);
        }
        // The completion callbacks read this value to decide the indicator state.
        this.lastResult = super.startRequest(params);
        return this.lastResult;
    }

    public final void clearPendingState() {
        // Acts only after setPending(true) armed it, so each arming posts at most one event and
        // clears the request's pending flag first.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15955).isSupported && this.notifyPending) {
            this.notifyPending = false;
            // Assumes request is a non-null FeedLoadRequest; otherwise the cast or the field write
            // throws.
            Object currentRequest = this.request;
            ((FeedLoadRequest) currentRequest).pending = false;
            EventBus.getDefault().post(new EmptyEventP());
        }
    }

    public void setPending(boolean pending) {
        if (!PatchProxy.proxy(new Object[]{new Byte(pending ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 15958).isSupported) {
            Object currentRequest = this.request;
            ((FeedLoadRequest) currentRequest).pending = pending;
            // Passing false disarms a pending notification without posting any event.
            this.notifyPending = pending;
        }
    }
}
