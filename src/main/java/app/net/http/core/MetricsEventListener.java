/*
 * Records the timing and outcome of OkHttp calls into the RequestMetrics it was built with, as
 * OkHttp fires its lifecycle events. Most start and end callbacks stamp wall-clock milliseconds.
 * Several also move metrics.state through resolving, connecting, TLS handshake, sending, waiting
 * and reading, and the call ends idle. Status goes from pending at callStart to success, canceled
 * or failed at the end, and failures are turned into negative codes by toErrorCode. Remote
 * address, redirects, protocol, TLS details and headers are written as each becomes known, so a
 * field keeps its prior value until its event fires.
 */
package app.net.http.core;

import android.text.TextUtils;
import android.util.Pair;

import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;
import java.net.BindException;
import java.net.ConnectException;
import java.net.HttpRetryException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.MalformedURLException;
import java.net.NoRouteToHostException;
import java.net.PortUnreachableException;
import java.net.ProtocolException;
import java.net.Proxy;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.net.UnknownServiceException;
import java.util.List;

import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.SSLKeyException;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLProtocolException;

import app.patch4.PatchRegistry;
import app.patch4.PrivacyPolicy;
import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.EventListener;
import okhttp3.Handshake;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

public class MetricsEventListener extends EventListener {

  /**
   * Every callback writes here; responseHeadersEnd also reads back secureConnectEndMs,
   * redirectCount and the redirects list.
   */
  public final RequestMetrics metrics;

  public MetricsEventListener(RequestMetrics metrics) {
    this.metrics = metrics;
  }

  @Override
  public void callEnd(Call call) {
    // The call ends idle with SUCCESS once OkHttp reports it complete.
    this.metrics.callEndMs = System.currentTimeMillis();
    metrics.state = ConnectionState.IDLE;
    metrics.status = RequestStatus.SUCCESS;
  }

  @Override
  public void callFailed(Call call, IOException ioe) {
    metrics.callEndMs = System.currentTimeMillis();
    metrics.state = ConnectionState.IDLE;
    // The match is on the exact text "Canceled"; any other message, including null, counts as
    // FAILED.
    if ("Canceled".equals(ioe.getMessage())) {
      metrics.status = RequestStatus.CANCELED;
    } else {
      metrics.status = RequestStatus.FAILED;
    }

    // A code is set even for cancellations: a plain IOException("Canceled") matches no type or
    // message test and maps to -1.
    metrics.errorCode = toErrorCode(ioe);
  }

  @Override
  public void callStart(Call call) {
    metrics.callStartMs = System.currentTimeMillis();
    // Only the start time and status are set here; values left from any earlier use of the metrics
    // object are not cleared.
    metrics.status = RequestStatus.IO_PENDING;
  }

  @Override
  public void connectEnd(Call call, InetSocketAddress inetSocketAddress,
                          Proxy proxy, Protocol protocol) {
    metrics.connectEndMs = System.currentTimeMillis();
    // Proxy.NO_PROXY gives type DIRECT; a null proxy leaves proxyType unchanged.
    if (proxy != null) {
      metrics.proxyType = proxy.type();
    }
  }

  @Override
  public void connectFailed(Call call, InetSocketAddress inetSocketAddress,
                        Proxy proxy, Protocol protocol, IOException ioe) {
    if (inetSocketAddress != null) {
      // Each failed route attempt adds one address/code pair, so a host tried on two addresses can
      // log two entries before a later success.
      metrics.connectFailures.add(new Pair<InetSocketAddress, Integer>(inetSocketAddress, toErrorCode(ioe)));
    }
  }

  @Override
  public void connectStart(Call call, InetSocketAddress inetSocketAddress, Proxy proxy) {
    metrics.connectStartMs = System.currentTimeMillis();
    metrics.state = ConnectionState.CONNECTING;
  }

  @Override
  public void connectionAcquired(Call call, Connection connection) {
    if (connection != null) {
      InetAddress inetAddress = connection.socket().getInetAddress();
      // The host address comes from PatchProxy first. Only when that reports unsupported is it
      // read directly, and then only if PrivacyPolicy.agreed is set; otherwise an
      // IllegalArgumentException is thrown out of this callback.
      PatchProxyResult result = PatchProxy.proxy(new Object[0], inetAddress,
              PatchRegistry.changeQuickRedirect, false, 19166);
      String hostAddress;
      if (result.isSupported) {
        hostAddress = (String) result.result;
      } else {
        // reading the address is only allowed after the privacy policy is accepted
        if (!PrivacyPolicy.agreed) {
          throw new IllegalArgumentException("getHostAddress Privacy policy has not been agreed!");
        }
        hostAddress = inetAddress.getHostAddress();
      }
      metrics.remoteIp = hostAddress;
      metrics.socket = connection.socket();
    }
    // This is stamped even when connection is null, in which case remoteIp and socket keep their
    // earlier values.
    metrics.connectionAcquiredMs = System.currentTimeMillis();
  }

  @Override
  public void connectionReleased(Call call, Connection connection) {
  }

  @Override
  public void dnsEnd(Call call, String domainName, List<InetAddress> inetAddressList) {
    metrics.dnsEndMs = System.currentTimeMillis();
  }

  @Override
  public void dnsStart(Call call, String domainName) {
    metrics.dnsStartMs = System.currentTimeMillis();
    metrics.state = ConnectionState.RESOLVING_HOST;
  }

  @Override
  public void requestBodyEnd(Call call, long byteCount) {
    metrics.requestBodyEndMs = System.currentTimeMillis();
    metrics.requestBodyBytes = byteCount;
  }

  @Override
  public void requestBodyStart(Call call) {
    metrics.requestBodyStartMs = System.currentTimeMillis();
  }

  @Override
  public void requestHeadersEnd(Call call, Request request) {
    metrics.requestHeadersEndMs = System.currentTimeMillis();
    if (request != null) {
      metrics.requestHeaders = request.headers();
    }
    // Once the headers are written the call is waiting; the body callbacks do not change state.
    metrics.state = ConnectionState.WAITING_FOR_RESPONSE;
  }

  @Override
  public void requestHeadersStart(Call call) {
    metrics.state = ConnectionState.SENDING_REQUEST;
    metrics.requestHeadersStartMs = System.currentTimeMillis();
  }

  @Override
  public void responseBodyEnd(Call call, long byteCount) {
    metrics.responseBodyEndMs = System.currentTimeMillis();
    metrics.responseBodyBytes = byteCount;
  }

  @Override
  public void responseBodyStart(Call call) {
    metrics.state = ConnectionState.READING_RESPONSE;
    metrics.responseBodyStartMs = System.currentTimeMillis();
  }

  @Override
  public void responseHeadersEnd(Call call, Response response) {
    metrics.responseHeadersEndMs = System.currentTimeMillis();
    // Any secureConnectEndMs other than -1 gives HANDSHAKE_FULL. The type is set before the null
    // check, so it is recorded even with no response.
    if (metrics.secureConnectEndMs != -1) {
      metrics.handshakeType = HandshakeType.HANDSHAKE_FULL;
    } else {
      metrics.handshakeType = HandshakeType.HANDSHAKE_RESUME;
    }

    if (response == null) {
      return;
    }

    metrics.statusCode = response.code();
    metrics.protocol = response.protocol();

    if (response.handshake() != null) {
      metrics.tlsVersion = response.handshake().tlsVersion();
      metrics.cipherSuite = response.handshake().cipherSuite();
    }

    boolean isRedirect = false;
    // Codes 300–303, 307 and 308 count as redirects; 304 and 305 do not, so a 304 adds nothing to
    // redirects.
    switch (response.code()) {
      case 300:
      case 301:
      case 302:
      case 303:
      case 307:
      case 308:
        isRedirect = true;
        break;
      default:
        break;
    }

    if (isRedirect) {
      metrics.redirectCount++;
      RedirectInfo redirectInfo = new RedirectInfo();
      redirectInfo.statusCode = response.code();
      redirectInfo.method = response.request().method();

      String locationUrl = response.header("location");
      if (locationUrl != null) {
        // An empty Location leaves location unset, but the redirect is still counted and added to
        // the list.
        if (!TextUtils.isEmpty(locationUrl)) {
          redirectInfo.location = locationUrl;
        }
      }

      metrics.redirects.add(redirectInfo);
    }

    // isSuccessful covers 200–299, so the Content-Type of a redirect or error response is not
    // recorded.
    if (response.isSuccessful()) {
      String mime = response.header("content-type");
      if (mime != null) {
        if (!TextUtils.isEmpty(mime)) {
          metrics.contentType = mime;
        }
      }
    }



    // This is overwritten on every response, so after redirects it holds the URL of the last
    // response seen.
    metrics.finalUrl = response.request().url().toString();
    metrics.responseHeaders = response.headers();
  }

  @Override
  public void responseHeadersStart(Call call) {
    metrics.responseHeadersStartMs = System.currentTimeMillis();
  }

  @Override
  public void secureConnectEnd(Call call, Handshake handshake) {
    // responseHeadersEnd uses this stamp to pick the handshake type.
    metrics.secureConnectEndMs = System.currentTimeMillis();
  }

  @Override
  public void secureConnectStart(Call call) {
    metrics.secureConnectStartMs = System.currentTimeMillis();
    metrics.state = ConnectionState.SSL_HANDSHAKE;
  }

  // maps an I/O failure to a negative error code, -1 when it is not recognised
  public final int toErrorCode(IOException ioe) {
    // -1 is also the result for ProtocolException, HttpRetryException and UnknownServiceException,
    // which are matched explicitly below and left unchanged.
    int errorCode = -1;

    if (ioe instanceof SSLHandshakeException) {
      // Each listed SSL subtype gets its own code; an SSLException of any other subtype falls
      // through to -1.
      errorCode = -148;
    } else if (ioe instanceof SSLKeyException) {
      errorCode = -149;
    } else if (ioe instanceof SSLProtocolException) {
      errorCode = -107;
    } else if (ioe instanceof SSLPeerUnverifiedException) {
      errorCode = -153;
    } else if (ioe instanceof UnknownHostException) {
      errorCode = -105;
    } else if (ioe instanceof ConnectException) {
      errorCode = -104;
    } else if (ioe instanceof PortUnreachableException) {
      errorCode = -108;
    } else if (ioe instanceof NoRouteToHostException) {
      errorCode = -109;
    } else if (ioe instanceof BindException) {
      errorCode = -147;
    } else if (ioe instanceof MalformedURLException) {
      errorCode = -300;
    } else if (ioe instanceof SocketTimeoutException) {
      errorCode = -118;
    } else if ((ioe instanceof ProtocolException)
            || (ioe instanceof HttpRetryException)
            || (ioe instanceof UnknownServiceException)) {
      // these keep the generic error code
    } else if ("java.io.IOException: Exception in connect".equals(ioe.getMessage())) {
      // This applies only when the message is exactly this text and no type test above matched.
      errorCode = -15;
    }

    return errorCode;
  }
}
