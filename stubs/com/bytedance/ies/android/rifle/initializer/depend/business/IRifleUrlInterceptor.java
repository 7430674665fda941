/*
 * Stand-in for the web container SDK's url interceptor hook (outside code that can't be had here):
 * the host may answer a page's request itself, or return null to let it load.
 */
package com.bytedance.ies.android.rifle.initializer.depend.business;

import android.webkit.WebResourceResponse;

public interface IRifleUrlInterceptor {
    WebResourceResponse intercept(String url);
}
