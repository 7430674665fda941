/*
 * Host-supplied POST transport; when configured, ServerApi sends through it and treats the
 * returned string as the reply body.
 */
package com.bytedance.bdlocation.netwok;

import d.h.s.d0.b;

import java.util.List;
import java.util.Map;

public interface ILocationNetworkApi {

    String doPost(String baseUrl, String uri, Map<String, String> commonParams, Map<String, String> postData, List<b> headers, boolean signed);

}
