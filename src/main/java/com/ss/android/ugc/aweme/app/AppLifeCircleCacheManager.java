/*
 * Process-wide holder of startup flags: whether a start crash was hit or fixed, whether a plugin
 * load succeeded, and whether this is the first open. getInstance creates the shared instance
 * lazily under a class lock, while getsInstance and setsInstance read or replace it directly
 * without creating one. The setters other than setFirstOpen return this so calls can be chained.
 */
package com.ss.android.ugc.aweme.app;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class AppLifeCircleCacheManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Stays null until getInstance runs or setsInstance assigns it.
     */
    public static AppLifeCircleCacheManager sInstance;
    public boolean isFantsyPluginLoadSuccess;
    /**
     * A fresh instance starts with isFirstOpen true and the other three flags false.
     */
    public boolean isFirstOpen = true;
    public boolean isFixedStartCrash = false;
    public boolean isHitStartCrash;

    public static AppLifeCircleCacheManager getInstance() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 10928);
        if (proxy.isSupported) {
            return (AppLifeCircleCacheManager) proxy.result;
        }
        if (sInstance == null) {
            synchronized (AppLifeCircleCacheManager.class) {
                // Checked again inside the lock so two threads that both passed the first check
                // still create a single instance.
                if (sInstance == null) {
                    sInstance = new AppLifeCircleCacheManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * Unlike getInstance, skips the patch hook and returns null when no instance exists yet.
     */
    public static AppLifeCircleCacheManager getsInstance() {
        return sInstance;
    }

    public static void setsInstance(AppLifeCircleCacheManager sInstance) {
        AppLifeCircleCacheManager.sInstance = sInstance;
    }

    public boolean isHitStartCrash() {
        return this.isHitStartCrash;
    }

    public AppLifeCircleCacheManager setHitStartCrash(boolean isHitStartCrash) {
        this.isHitStartCrash = isHitStartCrash;
        return this;
    }

    public boolean isFixedStartCrash() {
        return this.isFixedStartCrash;
    }

    public AppLifeCircleCacheManager setFixedStartCrash(boolean isFixedStartCrash) {
        this.isFixedStartCrash = isFixedStartCrash;
        return this;
    }

    public boolean isFantsyPluginLoadSuccess() {
        return this.isFantsyPluginLoadSuccess;
    }

    public AppLifeCircleCacheManager setFantsyPluginLoadSuccess(boolean isFantsyPluginLoadSuccess) {
        this.isFantsyPluginLoadSuccess = isFantsyPluginLoadSuccess;
        return this;
    }

    public boolean isFirstOpen() {
        return this.isFirstOpen;
    }

    public void setFirstOpen(boolean isFirstOpen) {
        this.isFirstOpen = isFirstOpen;
    }
}
