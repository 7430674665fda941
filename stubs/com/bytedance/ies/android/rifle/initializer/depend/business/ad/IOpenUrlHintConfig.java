/*
 * Stand-in for the web container SDK's host hook (outside code that can't be had here): an ad
 * page's hint that offers to open the advertised app (tips type 1), with the app's link and scheme;
 * the host opens the link and logs the jump and close events.
 */
package com.bytedance.ies.android.rifle.initializer.depend.business.ad;

public interface IOpenUrlHintConfig {
    int getTipsType();

    String getOpenUrl();

    String getScheme();

    void openWithOpenUrl(String openUrl);

    void onJumpEvent();

    void onCloseEvent();
}
