package app.net.http.core;

import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

import app.http.call.mime.TypedInput;
import okhttp3.MediaType;
import okhttp3.ResponseBody;

/** A streaming TTNet response's body, read by the caller from OkHttp's body (gunzipped when gzip). */
public class ResponseStreamBody implements TypedInput {
  public final TTNetState.SsOkHttp3Call call;
  private final ResponseBody body;
  private final boolean gzip;

  public ResponseStreamBody(TTNetState.SsOkHttp3Call call, ResponseBody body, boolean gzip) {
    this.call = call;
    this.body = body;
    this.gzip = gzip;
  }

  @Override
  public String mimeType() {
    MediaType type = body.contentType();
    return type != null ? type.toString() : null;
  }

  @Override
  public long length() {
    return gzip ? -1 : body.contentLength();
  }

  @Override
  public InputStream stream() throws IOException {
    return gzip ? new GZIPInputStream(body.byteStream()) : body.byteStream();
  }
}
