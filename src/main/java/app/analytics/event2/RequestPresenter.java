/*
 * Links a presenter to one BaseRequest and an optional model. attach registers the presenter in
 * the request's callback list, startRequest forwards parameters only when the request is idle, and
 * detach or reset removes the link. The onSent, onSuccess and onFailure hooks are empty here.
 */
package app.analytics.event2;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.LinkedList;
import java.util.List;

public class RequestPresenter<T extends BaseRequest, K extends ReportMarker> implements ResultCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    public T request;
    public K model;

    public void onSent() {
    }

    /**
     * Attaching twice adds the presenter twice, because the list accepts duplicates; call detach
     * before switching requests.
     */
    public void attach(T r) {
        if (!PatchProxy.proxy(new Object[]{r}, this, changeQuickRedirect, false, 14196).isSupported) {
            this.request = r;
            // register this presenter as a callback of the request
            if (!PatchProxy.proxy(new Object[]{this}, r, BaseRequest.changeQuickRedirect, false, 14189).isSupported) {
                if (r.callbacks == null) {
                    r.callbacks = new LinkedList<>();
                }
                r.callbacks.add(this);
            }
        }
    }

    public boolean hasModel() {
        return this.model != null;
    }

    public boolean isRequesting() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14197);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return this.request != null && this.request.requesting;
    }

    public boolean startRequest(Object... params) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 14195);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else if (this.request == null || isRequesting() || !this.request.sendRequest(params)) {
            return false;
        } else {
            // Runs only after the request has accepted the parameters.
            onSent();
            return true;
        }
    }

    @Override
    public void onSuccess() {
    }

    @Override
    public void onFailure(Exception e) {
    }

    /**
     * Only one list entry is removed per call, and the request field is cleared even if the
     * callback list was null.
     */
    public void detach() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14194).isSupported && this.request != null) {
            // unregister this presenter from the request's callbacks
            if (!PatchProxy.proxy(new Object[]{this}, this.request, BaseRequest.changeQuickRedirect, false, 14191).isSupported) {
                List callbacks = this.request.callbacks;
                if (callbacks != null) {
                    callbacks.remove(this);
                }
            }
            this.request = null;
        }
    }

    /**
     * The model is cleared first, and then the request is detached, so hasModel and isRequesting
     * both become false.
     */
    public void reset() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14198).isSupported) {
            this.model = null;
            detach();
        }
    }
}
