/*
 * Runnable that takes one requested image and finds the first of its URLs already present in the
 * Fresco disk cache. On a hit it reports a successful load and its elapsed time to
 * TerminalMonitor. The lookup runs inline in a labeled block. Each failure path leaves the result
 * empty and breaks out, so the reporting step sees an empty string whenever no URL qualifies.
 */
package app.image.fresco.loader;

import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import com.facebook.cache.common.CacheKey;
import com.facebook.cache.disk.DiskStorageCache;
import com.facebook.imagepipeline.cache.DefaultCacheKeyFactory;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.base.model.UrlModel;

import java.util.List;

public class ImageCacheTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final RemoteImageLoader.ImageRequest request;

    public ImageCacheTask(RemoteImageLoader.ImageRequest imageRequest) {
        this.request = imageRequest;
    }

    @Override
    public void run() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11264).isSupported) {
            UrlModel urlModel = this.request.urlModel;
            // A supported patch result replaces the whole lookup with its own URL string.
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{urlModel}, null, RemoteImageLoader.changeQuickRedirect, true, 11282);
            // first url of the model that is already in the disk cache, or empty
            String cachedUrl;
            lookup:
            {
                if (proxy.isSupported) {
                    cachedUrl = (String) proxy.result;
                    break lookup;
                }
                cachedUrl = "";
                if (urlModel == null) {
                    break lookup;
                }
                try {
                    // The lookup continues only when the external storage state is "mounted". Any
                    // other state, or an exception while reading it, leaves the result empty.
                    if (!Environment.getExternalStorageState().equals("mounted")) {
                        break lookup;
                    }
                } catch (Exception e) {
                    break lookup;
                }
                List<String> urlList = urlModel.getUrlList();
                if (urlList == null || urlList.isEmpty()) {
                    break lookup;
                }
                int size = urlList.size();
                // URLs are tried in list order and the first cached one wins. For [a, b] with only
                // b cached, the result is b.
                for (int i = 0; i < size; i++) {
                    Uri uri = Uri.parse(urlList.get(i));
                    PatchProxyResult cacheProxy = PatchProxy.proxy(new Object[]{uri}, null,
                            RemoteImageLoader.changeQuickRedirect, true, 11291);
                    boolean inDiskCache;
                    if (cacheProxy.isSupported) {
                        inDiskCache = (Boolean) cacheProxy.result;
                    } else if (uri == null) {
                        inDiskCache = false;
                    } else {
                        com.facebook.imagepipeline.request.ImageRequest imageRequest =
                                com.facebook.imagepipeline.request.ImageRequest.fromUri(uri);
                        // The key comes from the default encoded cache key factory with no caller
                        // context. The main disk cache is then checked for that key synchronously.
                        CacheKey cacheKey = DefaultCacheKeyFactory.getInstance().getEncodedCacheKey(imageRequest, null);
                        inDiskCache = ((DiskStorageCache) ImagePipelineFactory.getInstance().getMainFileCache()).hasKeySync(cacheKey);
                    }
                    if (inDiskCache) {
                        cachedUrl = urlList.get(i);
                        break lookup;
                    }
                }
            }
            // On a hit, status 0 is recorded for the error rate. The load time is recorded only
            // for a positive start time: a start of 1000 and a current time of 1250 give 250 ms.
            if (!TextUtils.isEmpty(cachedUrl)) {
                TerminalMonitor.monitorStatusRate("aweme_image_load_error_rate", 0, null);
                if (this.request.startTime > 0) {
                    TerminalMonitor.monitorDirectOnTimer("aweme_image_load", "load_time", System.currentTimeMillis() - this.request.startTime);
                }
            }
        }
    }
}
