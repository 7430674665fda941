package app.net.http.core;

public enum RequestStatus {
  IO_PENDING,

  SUCCESS,

  CANCELED,

  FAILED
}
