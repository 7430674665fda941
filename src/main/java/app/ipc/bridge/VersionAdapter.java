/*
 * Adapts a remote Callable3 to the local Info type. The name and ids are fetched across, and a
 * config object is sent as its JSON string, the form ConfigAdapter parses back into a JSONObject.
 * Remote failures are printed and replaced by defaults, so no method passes a RemoteException on
 * to its caller.
 */
package app.ipc.bridge;

import android.os.RemoteException;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import org.json.JSONObject;

import downloader.ipc.Callable3;
import downloader.ipc.Info;

public final class VersionAdapter extends Info {

    public final Callable3 delegate;

    public VersionAdapter(Callable3 delegate) {
        this.delegate = delegate;
    }

    @Override
    public String getName() {
        String name;
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10528);
        if (result.isSupported) {
            return (String) result.result;
        } else {
            try {
                name = this.delegate.getName();
            } catch (RemoteException e) {
                e.printStackTrace();
                // A failed call gives an empty name rather than null.
                name = "";
            }

            return name;
        }
    }

    @Override
    public void setConfig(JSONObject config) {
        if (PatchProxy.proxy(new Object[]{config}, this, changeQuickRedirect, false, 10529).isSupported) {
            return;
        }
        try {
            // config must not be null, because toString runs before the remote call and only
            // RemoteException is caught.
            this.delegate.setConfigJson(config.toString());
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int[] getIds() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10530);
        if (result.isSupported) {
            return (int[]) result.result;
        } else {
            int[] ids = null;

            try {
                ids = this.delegate.getIds();
            } catch (RemoteException e) {
                // On failure the ids stay null, the same value ConfigAdapter returns when its
                // delegate has no ids.
                e.printStackTrace();
            }

            return ids;
        }
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
