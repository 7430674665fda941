/*
 * TLS handshake kinds; MetricsEventListener picks full or resume for each response.
 */
package app.net.http.core;

public enum HandshakeType {
  HANDSHAKE_UNKNOWN,

  HANDSHAKE_RESUME,

  HANDSHAKE_FULL
}
