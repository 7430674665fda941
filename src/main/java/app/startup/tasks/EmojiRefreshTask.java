/*
 * Refreshes the online emoji cache once boot has finished. run loads the cached emoji first. When
 * a cache file exists, run stops unless the last refresh is stale. A refresh starts at once if the
 * network is available. Otherwise the task registers itself with NetworkMonitor, and the first
 * NetworkAvailable callback submits the refresh to the IO pool and unregisters the task.
 */
package app.startup.tasks;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.carplay.emoji.EmojiPrefs;
import app.concurrent.AppExecutors2;
import app.emoji.cache.OnlineEmojiHelper;
import app.flavor.FrescoInitComponent;
import app.flavor.StartupPhase;
import app.network.monitor.NetworkMonitor;
import app.network.monitor.NetworkStateListener;

/**
 * 刷新在线表情; 无网络时监听网络, 网络可用后再刷新.
 */
public class EmojiRefreshTask extends FrescoInitComponent implements NetworkStateListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public StartupPhase getPriority() {
        return StartupPhase.BOOT_FINISH;
    }

    @Override
    public void run(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 17476).isSupported) {
            return;
        }
        OnlineEmojiHelper.getInstance().loadCache();
        // With no cache file the age check is skipped, so a refresh is always attempted.
        if (OnlineEmojiHelper.getInstance().hasCacheFile()) {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], null, EmojiPrefs.changeQuickRedirect, true, 12556);
            // 缓存最多每 7 天刷新一次
            boolean needRefresh = result.isSupported ? ((Boolean) result.result).booleanValue()
                    : System.currentTimeMillis() - EmojiPrefs.prefs.getLong("refresh_online_emoji_time", 0L) > 604800000L;
            if (!needRefresh) {
                return;
            }
        }
        if (NetworkMonitor.networkState == NetworkMonitor.NetworkState.NetworkAvailable) {
            // On this path saveCache runs on the calling thread, unlike the deferred path, which
            // uses the IO pool.
            OnlineEmojiHelper.getInstance().saveCache();
        } else {
            NetworkMonitor.INSTANCE.registerListener(this);
        }
    }

    @Override
    public void onNetworkStateChanged(NetworkMonitor.NetworkState networkState) {
        if (PatchProxy.proxy(new Object[]{networkState}, this, changeQuickRedirect, false, 17477).isSupported) {
            return;
        }
        if (networkState == NetworkMonitor.NetworkState.NetworkAvailable) {
            // The save is handed to the IO pool rather than run inside the network callback.
            AppExecutors2.ioPool.submit(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17475).isSupported) {
                        return;
                    }
                    OnlineEmojiHelper.getInstance().saveCache();
                }
            });
            // Unregistering after the first available state stops later network changes from
            // starting more refreshes. Any other state leaves the listener registered.
            NetworkMonitor.INSTANCE.unregisterListener(this);
        }
    }
}
