/*
 * Works the other way from the IndexHolder stub: it resolves task ids locally by calling a remote
 * IndexHolder, and turns a failed remote call into a default id.
 */
package app.ipc.bridge;

import android.os.RemoteException;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import downloader.engine.TaskKeyResolver;
import downloader.ipc.IndexHolder;

public final class IndexWrapper implements TaskKeyResolver {

    public final IndexHolder delegate;

    public IndexWrapper(IndexHolder delegate) {
        this.delegate = delegate;
    }

    @Override
    public int findTaskIdByKey(long key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Long(key)}, this, changeQuickRedirect, false, 10501);
        if (result.isSupported) {
            return (Integer) result.result;
        } else {
            try {
                return this.delegate.lookupIndex(key);
            } catch (RemoteException e) {
                e.printStackTrace();
                // A failed remote call returns 0, the same value a real lookup could return, so
                // callers cannot tell the two apart.
                return 0;
            }
        }
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
