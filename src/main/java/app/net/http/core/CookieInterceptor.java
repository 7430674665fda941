/*
 * Passes cookies from the process-wide java.net CookieHandler into and out of an OkHttp
 * interceptor chain. Before the call, it copies the request headers into a map and asks the
 * default handler for cookies for the request URI. It then adds each returned Cookie, Cookie2 or
 * X-SS-Cookie entry to the request. After the call proceeds, it copies every response header into
 * a fresh map and passes the map to the handler's put so cookies can be stored. Failures while
 * adding cookies are printed, and the call still proceeds.
 */
package app.net.http.core;

import java.io.IOException;
import java.net.CookieHandler;
import java.net.URI;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.util.JsonUtils;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class CookieInterceptor implements Interceptor {

  @Override
  public Response intercept(Interceptor.Chain chain) throws IOException {
    Request request = chain.request();

    URI uri;
    try {
      // HttpUrl.uri() can throw for URLs that java.net.URI rejects, so the string form goes
      // through JsonUtils.createUri instead.
      uri = request.url().uri();
    } catch (Exception ex) {
      uri = JsonUtils.createUri(request.url().toString());
    }

    Map<String, List<String>> rspHeaders = null;

    Request.Builder requestBuilder = request.newBuilder();

    // This is read once, so the same handler (or null) serves both the lookup and the store; with
    // no default handler, nothing is added or saved.
    CookieHandler cookieJar = CookieHandler.getDefault();

    try {
      Map<String, List<String>> headers = new HashMap<String, List<String>>();
      Headers reqHeaders = request.headers();

      if (reqHeaders != null) {
        Set<String> names = reqHeaders.names();
        if (names != null && !names.isEmpty()) {
          for (String name : names) {
            // values(name) keeps every value of a repeated header, so two Accept lines become one
            // list of two.
            headers.put(name, reqHeaders.values(name));
          }
        }
      }

      if (cookieJar != null) {
        try {
          rspHeaders = cookieJar.get(uri, headers);
        } catch (IOException e) {
          e.printStackTrace();
        }
      }

      if (rspHeaders != null && rspHeaders.size() > 0) {
        for (Map.Entry<String, List<String>> entry : rspHeaders.entrySet()) {
          String name = entry.getKey();
          StringBuilder buf = new StringBuilder();

          // Only cookie-carrying names are copied, compared without regard to case; any other
          // entries the handler returns are ignored.
          if ("X-SS-Cookie".equalsIgnoreCase(name)
                  || "Cookie".equalsIgnoreCase(name)
                  || "Cookie2".equalsIgnoreCase(name)) {
            if (!entry.getValue().isEmpty()) {
              int i = 0;
              // Values are joined into one header, so ["a=1", "b=2"] becomes "a=1; b=2".
              for (String v : entry.getValue()) {
                if (i > 0) {
                  buf.append("; ");
                }
                buf.append(v);
                i++;
              }
              String val = buf.toString();
              // addHeader appends, so a Cookie header already on the request stays and a second
              // one is added beside it.
              requestBuilder.addHeader(name, val);

            }
          }
        }
      }
    } catch (Throwable e) {
      e.printStackTrace();
    }

    try {
      request = requestBuilder.build();
    } catch (Throwable e) {
      e.printStackTrace();
    }

    Response response = chain.proceed(request);
    Map<String, List<String>> headers = new HashMap<String, List<String>>();
    Headers responseHeaders = response.headers();

    if (responseHeaders != null) {
      Set<String> names = responseHeaders.names();
      if (names != null && !names.isEmpty()) {
        for (String name : names) {
          headers.put(name, responseHeaders.values(name));
        }
      }
    }

    if (cookieJar != null) {
      try {
        // The handler gets all response headers, keyed by the URI computed before the call.
        cookieJar.put(uri, headers);
      } catch (IOException e) {
        e.printStackTrace();
      }
    }
    return response;
  }
}
