package app.base.http.mime;

import java.nio.charset.StandardCharsets;

import app.http.call.mime.TypedByteArray;

/**
 * A text part of a request, in UTF-8.
 */
public class TypedString extends TypedByteArray {
    public TypedString(String text) {
        super("text/plain; charset=UTF-8", text.getBytes(StandardCharsets.UTF_8));
    }
}
