/*
 * Stand-in for the web container SDK's offline-resource host dependency (outside code that can't
 * be had here): the settings the host gives the SDK's offline package loader.
 */
package com.bytedance.ies.android.rifle.initializer.depend.global;

import app.bridge.provider.gecko.GeckoOverseaHostType;

import java.util.List;

public interface IGlobalOfflineDepend {
    boolean isBulletRandomNameEnable();

    List<String> getSafeHosts(List<String> namespaces, boolean pkgName);

    default List<String> getSafeHosts(List<String> namespaces) {
        return getSafeHosts(namespaces, false);
    }

    boolean disableAllPermissionCheck();

    boolean geckoNeedAppLog();

    List<String> getOfflineHostPrefix();

    boolean geckoNeedServerMonitor();

    GeckoOverseaHostType getGeckoOverseaHostType();
}
