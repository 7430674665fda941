/*
 * Receives messages on the main looper through a WeakHandler. For a message whose what is 200, it
 * reads the InstallTask and arg1 from the message and, unless a patch handles that pair, makes
 * sure AppSettings is initialized. Messages with any other code are ignored.
 */
package app.download.install;

import android.os.Looper;
import android.os.Message;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.sdk.download.core.install.model.InstallTask;
import com.bytedance.common.utility.collection.WeakHandler;

public class DownloadMsgHandler implements WeakHandler.IHandler {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static DownloadMsgHandler instance;
    public long lastTime;
    /**
     * Bound to the main looper, so handleMsg runs on the UI thread no matter which thread posts
     * the message.
     */
    public WeakHandler handler = new WeakHandler(Looper.getMainLooper(), this);

    @Override
    public void handleMsg(Message msg) {
        InstallTask task;
        if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 6976).isSupported) {
            return;
        }
        if (msg.what == 200) {
            task = (InstallTask) msg.obj;
            int arg = msg.arg1;
            if (!PatchProxy.proxy(new Object[]{task, new Integer(arg)}, this, changeQuickRedirect, false, 6975).isSupported) {
                AppSettings.ensureInitialized();
            }
        }
    }
}
