package app.analytics.event2.list;

import android.os.Message;

import com.bytedance.common.utility.Logger;

import java.util.List;

import app.analytics.event2.BaseRequest;
import app.analytics.event2.ResultCallback;

/**
 * A paged list of items T merged into one model RT. Its first param is the load type: 1 refreshes
 * (refreshParams), 4 loads the next page (initParams); each answer reaches handleResult on the main
 * thread before the callbacks hear of it.
 */
public abstract class PresenterView<T, RT> extends BaseRequest<RT> {
    public int loadType;
    public boolean empty;
    public RT model;

    public abstract boolean checkArgs(Object... args);

    public abstract void refreshParams(Object... args);

    public abstract void initParams(Object... args);

    public abstract void handleResult(RT data);

    public abstract List<T> getList();

    public abstract void setList(List<T> list);

    public abstract boolean hasMore();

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
        if (loadType == 1) {
            refreshParams(params);
        } else if (loadType == 4) {
            initParams(params);
        }
        return true;
    }

    @Override
    @SuppressWarnings("unchecked")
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
        handleResult((RT) msg.obj);
        if (callbacks != null) {
            for (ResultCallback cb : callbacks) {
                cb.onSuccess();
            }
        }
    }
}
