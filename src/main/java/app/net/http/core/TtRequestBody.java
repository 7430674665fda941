package app.net.http.core;

import java.io.IOException;

import app.http.call.mime.TypedOutput;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;

/** A TTNet request's payload as OkHttp's request body. */
public class TtRequestBody extends RequestBody {
  private final MediaType mediaType;
  private final TypedOutput payload;

  public TtRequestBody(MediaType mediaType, TypedOutput payload) {
    this.mediaType = mediaType;
    this.payload = payload;
  }

  @Override
  public MediaType contentType() {
    return mediaType;
  }

  @Override
  public long contentLength() {
    return payload.length();
  }

  @Override
  public void writeTo(BufferedSink sink) throws IOException {
    payload.writeTo(sink.outputStream());
  }
}
