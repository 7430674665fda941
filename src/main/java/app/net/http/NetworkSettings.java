package app.net.http;

/** Whether host lookups go through a delegate first (non-zero) and the delegate they go to. */
public class NetworkSettings {
  public static volatile int enableDnsDelegate;
  public static volatile DnsDelegate dnsDelegate;

  public interface DnsDelegate {
  }
}
