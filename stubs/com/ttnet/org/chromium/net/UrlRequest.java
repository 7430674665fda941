// Stand-in for a TTNet Cronet request (outside native network stack).
package com.ttnet.org.chromium.net;

import java.nio.ByteBuffer;

public abstract class UrlRequest {
    public abstract void start();

    public abstract static class Builder {
        public abstract UrlRequest build();
    }

    /** The request's events; the TTNet fork also reports the body text on success. */
    public abstract static class Callback {
        public abstract void onRedirectReceived(UrlRequest request, UrlResponseInfo info, String newLocationUrl) throws Exception;

        public abstract void onResponseStarted(UrlRequest request, UrlResponseInfo info) throws Exception;

        public abstract void onReadCompleted(UrlRequest request, UrlResponseInfo info, ByteBuffer byteBuffer) throws Exception;

        public abstract void onSucceeded(UrlRequest request, UrlResponseInfo info, String text);

        public abstract void onFailed(UrlRequest request, UrlResponseInfo info, CronetException error);
    }
}
