/*
 * Bridge handler that logs each incoming message together with its result. It then posts a
 * finished report event when the message reports a submit result of zero.
 */
package app.login.result.impl;

import com.bytedance.common.utility.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.web.hybrid.bridge.legacy.LegacyHandler;
import app.web.hybrid.bridge.legacy.LegacyMessage;

import app.carplay.report.CarPlayReportFinishedEvent;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class SubmitResultCallback implements LegacyHandler {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void call(LegacyMessage msg, JSONObject result) {
        if (PatchProxy.proxy(new Object[]{msg, result}, this, changeQuickRedirect, false, 22676).isSupported) {
            return;
        }

        Logger.d("PaleLynxQ", "call() called with: msg = [" + msg + "], res = [" + result + "]");
        // Only a submit_result of 0 posts CarPlayReportFinishedEvent with true. Any other value
        // posts nothing, and the result object is only logged.
        if (msg.params.optInt("submit_result") == 0) {
            EventBus.getDefault().post(new CarPlayReportFinishedEvent(true));
        }

    }
}
