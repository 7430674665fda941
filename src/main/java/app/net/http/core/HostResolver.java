/*
 * Resolves host names for OkHttp. It uses the system resolver unless
 * NetworkSettings.enableDnsDelegate is nonzero. In that case it first asks the configured
 * delegate, cast to DnsClient, and falls back to the system resolver when the delegate is null,
 * throws, or returns no addresses. The constructor ignores its argument.
 */
package app.net.http.core;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;

import app.net.http.NetworkSettings;
import app.network.DnsClient;
import okhttp3.Dns;

public class HostResolver implements Dns {
  public HostResolver(OkHttpCompat okHttpCompat) {
  }

  @Override
  public List<InetAddress> lookup(String hostname) throws UnknownHostException {
    if (NetworkSettings.enableDnsDelegate == 0) {
      return Dns.SYSTEM.lookup(hostname);
    }

    List<InetAddress> inetAddresses = null;
    try {
      NetworkSettings.DnsDelegate delegate = NetworkSettings.dnsDelegate;
      if (delegate != null) {
        inetAddresses = ((DnsClient) delegate).resolve(hostname);
      }
    } catch (Exception ignore) {
    }

    // fall back to the system resolver when the delegate gives nothing
    if (inetAddresses == null || inetAddresses.isEmpty()) {
      return Dns.SYSTEM.lookup(hostname);
    }
    return inetAddresses;
  }
}
