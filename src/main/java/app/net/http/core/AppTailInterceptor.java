package app.net.http.core;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/** The last of the TTNet client's application interceptors: hands the request on. */
public class AppTailInterceptor implements Interceptor {
  @Override
  public Response intercept(Chain chain) throws IOException {
    return chain.proceed(chain.request());
  }
}
