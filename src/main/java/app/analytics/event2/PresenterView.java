package app.analytics.event2;

import android.os.Message;

import com.bytedance.common.utility.Logger;

import java.util.List;

/**
 * A paged list request whose answers the subclass merges into data. Its first param is the load
 * type: 4 loads the next page, any other refreshes; each answer reaches handleResponse on the main
 * thread before the callbacks hear of it.
 */
public abstract class PresenterView extends BaseRequest<Object> {
    public int loadType;
    /**
     * Set by handleResponse when the last page came back without items.
     */
    public boolean isEmpty;

    public abstract boolean checkArgs(Object... args);

    public abstract void refresh(Object... args);

    public abstract void loadMore(Object... args);

    public abstract void handleResponse(Object data);

    public abstract List<?> getItems();

    public abstract boolean hasMore();

    public void setItems(List<?> items) {
    }

    @Override
    public boolean validateParams(Object... params) {
        return checkArgs(params);
    }

    @Override
    public boolean sendRequest(Object... params) {
        if (!super.sendRequest(params)) {
            return false;
        }
        loadType = (Integer) params[0];
        if (loadType == 4) {
            loadMore(params);
        } else {
            refresh(params);
        }
        return true;
    }

    @Override
    public void handleMsg(Message msg) {
        requesting = false;
        if (msg.obj instanceof Exception) {
            Logger.e(getClass().getSimpleName(), "request failed", (Exception) msg.obj);
            if (callbacks != null) {
                for (ResultCallback cb : callbacks) {
                    cb.onFailure((Exception) msg.obj);
                }
            }
            return;
        }
        handleResponse(msg.obj);
        if (callbacks != null) {
            for (ResultCallback cb : callbacks) {
                cb.onSuccess();
            }
        }
    }
}
