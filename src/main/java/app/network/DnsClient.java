package app.network;

import java.net.InetAddress;
import java.util.Arrays;
import java.util.List;

import app.net.http.NetworkSettings;

/** A host lookup delegate: the addresses a host name resolves to, or null when it does not resolve. */
public class DnsClient implements NetworkSettings.DnsDelegate {

  public List<InetAddress> resolve(String hostname) {
    try {
      return Arrays.asList(InetAddress.getAllByName(hostname));
    } catch (Exception e) {
      return null;
    }
  }
}
