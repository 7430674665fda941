/*
 * Exposes a local Callable2 through the Callable3.Stub interface, giving the other side a name, a
 * config setter that takes a JSON string, and an id list. Each method first asks the PatchProxy
 * hook and returns its result when a patch supports the call; otherwise it forwards to the
 * delegate.
 */
package app.ipc.bridge;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import org.json.JSONException;
import org.json.JSONObject;

import downloader.ipc.Callable2;
import downloader.ipc.Callable3;
import downloader.ipc.Info;

public final class ConfigAdapter extends Callable3.Stub {

    public final Callable2 delegate;

    public ConfigAdapter(Callable2 delegate) {
        this.delegate = delegate;
    }

    @Override
    public String getName() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10486);
        return result.isSupported ? (String) result.result : this.delegate.getName();
    }

    @Override
    public void setConfigJson(String json) {
        if (PatchProxy.proxy(new Object[]{json}, this, changeQuickRedirect, false, 10487).isSupported) {
            return;
        }
        // TextUtils.isEmpty is true for both null and an empty string, so neither reaches the
        // parser and the delegate's config stays as it was.
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject config = new JSONObject(json);
                this.delegate.setConfig(config);
            } catch (JSONException ex) {
                // Malformed JSON is printed and dropped, and setConfig is not called.
                ex.printStackTrace();
            }
        }
    }

    @Override
    public int[] getIds() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10488);
        if (result.isSupported) {
            return (int[]) result.result;
        } else if (this.delegate instanceof Info) {
            // Ids exist only when the delegate is also an Info; any other Callable2 gives null.
            return ((Info) this.delegate).getIds();
        } else {
            return null;
        }
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
