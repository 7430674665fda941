// Stand-in for a TTNet Cronet response record (outside native network stack).
package com.ttnet.org.chromium.net;

public abstract class UrlResponseInfo {
    public abstract String getUrl();

    public abstract int getHttpStatusCode();
}
