/*
 * Static helpers that adjust an OkHttpClient.Builder. On Android below API 22, one installs a TLS
 * 1.2 socket factory and TLS 1.2-first connection specs. The other sets the protocol list from a
 * shared static level. setProtocolHint only takes effect before the first applyProtocols call,
 * which sets the level to 4 and so blocks later hints.
 */
package app.net.http.core;

import android.os.Build;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.net.ssl.SSLContext;

import okhttp3.ConnectionSpec;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.TlsVersion;

public class OkHttpCompat {

  /**
   * 0 means no hint yet; any value outside 1–3, including 4, selects the default list.
   */
  public static int protocolLevel = 0;
  public OkHttpClient client;

  // only the first positive hint is kept
  public static void setProtocolHint(int level) {
    if (level > 0 && protocolLevel == 0) {
      protocolLevel = level;
    }
  }

  public static OkHttpClient.Builder enableTls12(OkHttpClient.Builder builder) {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1) {
      try {
        SSLContext sc = SSLContext.getInstance("TLSv1.2");
        // Null arguments make the context use the default key managers, trust managers and random
        // source.
        sc.init(null, null, null);
        builder.sslSocketFactory(new TlsSocketFactory(sc.getSocketFactory()));
        ConnectionSpec.Builder specBuilder = new ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS);
        specBuilder.tlsVersions(TlsVersion.TLS_1_2);
        ConnectionSpec tlsSpec = specBuilder.build();
        List<ConnectionSpec> specs = new ArrayList<ConnectionSpec>();
        specs.add(tlsSpec);
        specs.add(ConnectionSpec.COMPATIBLE_TLS);
        // connectionSpecs replaces the builder's whole list, so cleartext is added back for plain
        // http URLs.
        specs.add(ConnectionSpec.CLEARTEXT);

        builder.connectionSpecs(specs);
      } catch (Exception exc) {
        Log.e("OkHttpTLSCompat", "Error while setting TLS 1.2", exc);
      }
    }

    return builder;
  }

  // level 1: HTTP/2, level 2: SPDY/3, level 3: HTTP/1.1 only, otherwise HTTP/2 and SPDY/3
  public static void applyProtocols(OkHttpClient.Builder builder) {
    List<Protocol> protocols = new ArrayList<Protocol>();

    switch (protocolLevel) {
      case 1:
        protocols.add(Protocol.HTTP_2);
        break;

      case 2:
        protocols.add(Protocol.SPDY_3);
        break;

      case 3:
        break;

      default:
        protocols.add(Protocol.HTTP_2);
        protocols.add(Protocol.SPDY_3);
        break;

    }

    // After the first call the level is 4, so every later call gets HTTP/2, SPDY/3 and HTTP/1.1,
    // whatever was hinted.
    protocolLevel = 4;
    protocols.add(Protocol.HTTP_1_1);

    builder.protocols(Collections.unmodifiableList(protocols));
  }
}
