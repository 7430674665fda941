package app.net.http.core;

import java.net.InetAddress;
import java.util.List;

import app.net.http.NetworkSettings;
import app.network.DnsClient;
import k.u;

public class HostResolver implements u {
  public HostResolver(OkHttpCompat okHttpCompat) {
  }

  @Override
  public List<InetAddress> a(String hostname) {
    // A zero flag skips the delegate entirely and uses the system resolver.
    if (NetworkSettings.enableDnsDelegate == 0) {
      return u.a.a(hostname);
    }

    List<InetAddress> inetAddresses = null;
    // Any exception from the delegate is swallowed, so a failing delegate degrades to the system
    // resolver instead of failing the lookup.
    try {
      NetworkSettings.DnsDelegate delegate = NetworkSettings.dnsDelegate;
      if (delegate != null) {
        inetAddresses = ((DnsClient) delegate).resolve(hostname);
      }
    } catch (Exception ignore) {
    }

    // fall back to the system resolver when the delegate gives nothing
    if (inetAddresses == null || inetAddresses.isEmpty()) {
      return u.a.a(hostname);
    }
    return inetAddresses;
  }
}
