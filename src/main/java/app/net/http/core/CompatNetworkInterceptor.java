package app.net.http.core;

import java.io.IOException;

import okhttp3.Connection;
import okhttp3.Interceptor;
import okhttp3.Protocol;
import okhttp3.Response;

/**
 * The TTNet client's network interceptor: the protocol a server answered with becomes OkHttpCompat's
 * protocol hint, and the response carries the server's address as "x-net-info.remoteaddr".
 */
public class CompatNetworkInterceptor implements Interceptor {
  public final OkHttpCompat compat;

  public CompatNetworkInterceptor(OkHttpCompat compat) {
    this.compat = compat;
  }

  @Override
  public Response intercept(Chain chain) throws IOException {
    Response response = chain.proceed(chain.request());
    Connection connection = chain.connection();
    if (connection == null) {
      return response;
    }
    OkHttpCompat.setProtocolHint(connection.protocol() == Protocol.HTTP_2 ? 1 : 3);
    return response.newBuilder()
        .header("x-net-info.remoteaddr", connection.socket().getInetAddress().getHostAddress())
        .build();
  }
}
