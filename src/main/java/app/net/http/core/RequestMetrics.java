package app.net.http.core;

import android.util.Pair;

import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

import okhttp3.CipherSuite;
import okhttp3.Headers;
import okhttp3.Protocol;
import okhttp3.TlsVersion;

/**
 * The timings (wall-clock milliseconds, -1 until their event runs), connection and outcome of one
 * call, filled by MetricsEventListener.
 */
public class RequestMetrics {
  public long callStartMs = -1;
  public long callEndMs = -1;
  public long dnsStartMs = -1;
  public long dnsEndMs = -1;
  public long connectStartMs = -1;
  public long connectEndMs = -1;
  public long secureConnectStartMs = -1;
  public long secureConnectEndMs = -1;
  public long connectionAcquiredMs = -1;
  public long requestHeadersStartMs = -1;
  public long requestHeadersEndMs = -1;
  public long requestBodyStartMs = -1;
  public long requestBodyEndMs = -1;
  public long responseHeadersStartMs = -1;
  public long responseHeadersEndMs = -1;
  public long responseBodyStartMs = -1;
  public long responseBodyEndMs = -1;
  public long requestBodyBytes;
  public long responseBodyBytes;

  public ConnectionState state = ConnectionState.IDLE;
  public RequestStatus status = RequestStatus.IO_PENDING;
  public int errorCode;
  public HandshakeType handshakeType = HandshakeType.HANDSHAKE_UNKNOWN;

  public Proxy.Type proxyType;
  public final List<Pair<InetSocketAddress, Integer>> connectFailures = new ArrayList<>();
  public String remoteIp;
  public Socket socket;

  public Headers requestHeaders;
  public Headers responseHeaders;
  public int statusCode;
  public Protocol protocol;
  public TlsVersion tlsVersion;
  public CipherSuite cipherSuite;
  public int redirectCount;
  public final List<RedirectInfo> redirects = new ArrayList<>();
  public String contentType;
  public String finalUrl;
  public boolean cached;
  public boolean networkAccessed;
  public String callInfo;

  /** The time between two marks, either way round; -1 while either is unset. */
  public static long elapsed(long first, long second) {
    return first == -1 || second == -1 ? -1 : Math.abs(first - second);
  }

  /**
   * Adds the server's own durations from a Server-Timing value ("name;dur=12, ...") to the
   * detailed durations, and the part of the time to first byte that the server did not spend as
   * "rtt".
   */
  public void addDetails(String serverTiming, org.json.JSONObject details, long ttfb) throws org.json.JSONException {
    if (serverTiming == null || serverTiming.isEmpty()) {
      return;
    }
    double serverTotal = 0;
    for (String entry : serverTiming.split(",")) {
      String[] parts = entry.trim().split(";");
      for (int i = 1; i < parts.length; i++) {
        String[] pair = parts[i].trim().split("=", 2);
        if (pair.length == 2 && "dur".equals(pair[0])) {
          double duration = Double.parseDouble(pair[1]);
          details.put(parts[0].trim(), (long) duration);
          serverTotal += duration;
        }
      }
    }
    if (ttfb >= 0) {
      details.put("rtt", Math.max(0, ttfb - (long) serverTotal));
    }
  }
}
