/*
 * A serializable snapshot of app state that travels inside voice-control messages. buildData reads
 * whether the application is in the background and whether the player is playing, and stores each
 * as a short status string. The fields are public and kept under @Keep, so the JSON encoding in
 * FlytekControl finds them by their names.
 */
package com.ss.android.ugc.aweme.carplay.voicecontrol.iflytek;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.app.AwemeApplication;

import app.flow.reducer.PlayerController;

import java.io.Serializable;

@Keep
public class Data implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public String sceneStatus;

    public String activeStatus;

    public static Data buildData() {
        // The method is static, so PatchProxy gets a null receiver and the static flag true; a
        // supported result's value is returned instead of a fresh snapshot.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 13792);
        if (result.isSupported) {
            return (Data) result.result;
        }
        Data data = new Data();
        // This is "bg" when the application reports being in the background and "fg" otherwise; it
        // is read once, so the snapshot does not follow later changes.
        data.setActiveStatus(AwemeApplication.getInstance().isAppBackground() ? "bg" : "fg");
        // Any state other than playing, including a stopped or idle player, is reported as
        // "paused".
        data.setSceneStatus(PlayerController.INSTANCE.isPlayingState() ? "playing" : "paused");
        return data;
    }

    public String getActiveStatus() {
        return activeStatus;
    }

    public String getSceneStatus() {
        return sceneStatus;
    }

    public void setActiveStatus(String activeStatus) {
        this.activeStatus = activeStatus;
    }

    public void setSceneStatus(String sceneStatus) {
        this.sceneStatus = sceneStatus;
    }
}
