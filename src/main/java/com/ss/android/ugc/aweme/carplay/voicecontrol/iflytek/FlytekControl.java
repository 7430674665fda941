/*
 * A serializable voice-control message that is turned into JSON and broadcast to a speech client
 * component. buildX86Control fills in a one-way push message with a fresh Data snapshot.
 * sendMessage serializes any control with Gson and sends it as an explicit broadcast from the
 * application context. The field names become the JSON keys as they stand, and @Keep stops them
 * from being renamed.
 */
package com.ss.android.ugc.aweme.carplay.voicecontrol.iflytek;

import android.content.ComponentName;
import android.content.Intent;

import androidx.annotation.Keep;

import com.bytedance.common.utility.Logger;
import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.app.AwemeApplication;

import app.shared.base.core.flow.voice.control.model.Semantic;

import java.io.Serializable;

@Keep
public final class FlytekControl implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public String requestCode;
    public String responseCode;
    /**
     * New controls start with these defaults; buildX86Control overrides messageType with "PUSH"
     * and sets focus to the same "video".
     */
    public String messageType = "REQUEST";
    public String focus = "video";
    public String version = "v1.0";
    public String operationApp = "douyin";
    public Semantic semantic;
    public Data data;


    /**
     * Because this field is static, Gson leaves it out of the JSON, and every instance shares the
     * same value.
     */
    public static boolean isSendCodeStartStatus = false;

    /**
     * This is null until setNeedResponse is called, and Gson omits null fields by default, so the
     * key only appears once it is set.
     */
    public String needResponse;


    /**
     * Builds a push message that asks for no reply, using request code "10001" and the current app
     * and player state; responseCode and semantic stay null and are therefore left out of the
     * JSON.
     */
    public static FlytekControl buildX86Control() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 13794);
        if (result.isSupported) {
            return (FlytekControl) result.result;
        }
        FlytekControl control = new FlytekControl();
        control.setNeedResponse("NO");
        control.setRequestCode("10001");
        control.setFocus("video");
        control.setMessageType("PUSH");
        control.setData(Data.buildData());
        return control;
    }

    // Broadcasts the control as JSON to the iFlytek speech client
    public static void sendMessage(FlytekControl flytekControl) {
        if (PatchProxy.proxy(new Object[]{flytekControl}, null, changeQuickRedirect, true, 13793).isSupported) {
            return;
        }
        // The broadcast carries the sender's package name and the JSON text as string extras.
        Intent intent = new Intent();
        intent.setAction("com.iflytek.autofly.sendToSpeech.message");
        intent.putExtra("package", AwemeApplication.getApplication().getPackageName());
        Gson gson = new Gson();
        // Gson reads the fields directly rather than the getters, so the JSON reflects whatever
        // the setters stored.
        String controlStr = gson.toJson(flytekControl);
        Logger.d("VoiceDev", controlStr);
        // Setting the component makes the intent explicit, so only this receiver class in this
        // package gets it, whatever the action is.
        ComponentName componentName = new ComponentName("com.iflytek.cutefly.speechclient.hmi",
                "com.iflytek.auto.speechclient.sdk.platform.HandMessageReceiver");
        intent.setComponent(componentName);
        intent.putExtra("value", controlStr);
        // The broadcast is fire-and-forget: nothing here waits for a reply or checks whether it
        // was delivered.
        AwemeApplication.getApplication().sendBroadcast(intent);

    }



    public Semantic getSemantic() {
        return null;
    }

    public String getMessageType() {
        return messageType;
    }

    public Data getData() {
        return data;
    }

    public String getFocus() {
        return focus;
    }

    public String getOperationApp() {
        return operationApp;
    }

    public String getRequestCode() {
        return requestCode;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public String getVersion() {
        return version;
    }

    public void setFocus(String focus) {
        this.focus = focus;
    }

    public void setOperationApp(String operationApp) {
        this.operationApp = operationApp;
    }

    public void setRequestCode(String requestCode) {
        this.requestCode = requestCode;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public void setSemantic(Semantic semantic) {
        this.semantic = semantic;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public void setNeedResponse(String needResponse) {
        this.needResponse = needResponse;
    }

    public String getNeedResponse() {
        return needResponse;
    }
}
