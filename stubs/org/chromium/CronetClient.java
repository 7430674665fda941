// Stand-in for the TTNet Cronet client holder (outside native network stack). The native engine
// can't be had here, so there is none: callers take their OkHttp path instead.
package org.chromium;

import com.ttnet.org.chromium.net.CronetEngine;

public class CronetClient {
    public static CronetEngine getCronetEngine() {
        return null;
    }
}
