package app.net.http.core;

/** One redirect answer of a call: its status code, the request's method and its location. */
public class RedirectInfo {
  public int statusCode;
  public String method;
  public String location;
}
