package app.context;

import android.content.Context;

/**
 * What the app tells the SDKs about itself: its context, ids, channel, versions and A/B values.
 * The device id is not among them: an Application is a Context, whose getDeviceId() (API 34)
 * answers the virtual device's number.
 */
public interface AppContext {
    Context getContext();

    String getAppName();

    String getStringAppName();

    String getFeedbackAppKey();

    int getAid();

    String getChannel();

    String getTweakedChannel();

    int getVersionCode();

    String getVersion();

    int getUpdateVersionCode();

    int getManifestVersionCode();

    String getManifestVersion();

    String getAbClient();

    String getAbFeature();

    String getAbGroup();

    long getAbFlag();

    String getAbVersion();
}
