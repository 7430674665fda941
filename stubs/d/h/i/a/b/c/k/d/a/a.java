/*
 * Stand-in for the network SDK's Gson converter factory (an obfuscated name): decodes JSON
 * response bodies into the API's types and encodes body parameters as JSON, with the Gson it is
 * given.
 */
package d.h.i.a.b.c.k.d.a;

import app.http.call.Converter;
import app.http.call.ConverterConfig;
import app.http.call.mime.MimeUtils;
import app.http.call.mime.TypedByteArray;
import app.http.call.mime.TypedInput;
import app.http.call.mime.TypedOutput;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;

public class a extends Converter.RequestInterceptor {
    private final Gson gson;

    public a(Gson gson) {
        if (gson == null) {
            throw new NullPointerException("gson == null");
        }
        this.gson = gson;
    }

    @Override
    public Converter<TypedInput, ?> responseBodyConverter(Type type, Annotation[] annotations, ConverterConfig config) {
        final TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new Converter<TypedInput, Object>() {
            @Override
            public Object convert(TypedInput value) throws java.io.IOException {
                String charset = value.mimeType() == null ? "UTF-8" : MimeUtils.parseCharset(value.mimeType(), "UTF-8");
                try (Reader reader = new InputStreamReader(value.stream(), charset)) {
                    return adapter.read(gson.newJsonReader(reader));
                }
            }
        };
    }

    @Override
    public Converter<?, TypedOutput> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, ConverterConfig config) {
        return new Converter<Object, TypedOutput>() {
            @Override
            public TypedOutput convert(Object value) {
                return new TypedByteArray("application/json; charset=UTF-8", gson.toJson(value).getBytes(StandardCharsets.UTF_8));
            }
        };
    }
}
