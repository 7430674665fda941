package app.net.http.core;

public enum ConnectionState {
  IDLE,

  RESOLVING_HOST,

  CONNECTING,

  SSL_HANDSHAKE,

  SENDING_REQUEST,

  WAITING_FOR_RESPONSE,

  READING_RESPONSE
}
