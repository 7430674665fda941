// Stand-in for the TTNet Cronet engine (an outside native network stack): its request API only;
// no engine is built here (see org.chromium.CronetClient).
package com.ttnet.org.chromium.net;

import java.util.concurrent.Executor;

public abstract class CronetEngine {
    public abstract UrlRequest.Builder newUrlRequestBuilder(String url, UrlRequest.Callback callback, Executor executor);
}
