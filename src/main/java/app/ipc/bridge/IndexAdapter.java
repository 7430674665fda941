/*
 * Serves task-id lookups through the IndexHolder.Stub interface by asking a local TaskKeyResolver
 * for the id that matches a key, unless a PatchProxy patch supplies the answer.
 */
package app.ipc.bridge;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import downloader.engine.TaskKeyResolver;
import downloader.ipc.IndexHolder;

public final class IndexAdapter extends IndexHolder.Stub {

    public final TaskKeyResolver resolver;

    public IndexAdapter(TaskKeyResolver resolver) {
        this.resolver = resolver;
    }

    @Override
    public int lookupIndex(long toKey) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Long(toKey)}, this, changeQuickRedirect, false, 10489);
        // The patch result is unboxed from Integer, so a patch must return a non-null Integer.
        return result.isSupported ? (Integer) result.result : this.resolver.findTaskIdByKey(toKey);
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
