/*
 * Supplies stock converters by inspecting the requested type: each factory method compares the
 * type by identity (request bodies use a TypedOutput assignability check) and returns a shared
 * INSTANCE converter, or null when it has none for that type. Response bodies have the most cases.
 * A TypedInput is buffered into memory unless a @Streaming annotation is supplied. ResponseStream
 * wraps the input, String decodes buffered bytes with the body's charset, and Void just closes the
 * stream.
 */
package app.http.call;

import app.http.call.body.ResponseStream;
import app.http.call.client.ResponseBody;
import app.http.call.http.Streaming;
import app.http.call.mime.MimeUtils;
import app.http.call.mime.TypedByteArray;
import app.http.call.mime.TypedInput;
import app.http.call.mime.TypedOutput;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

public final class BuiltInConverters extends Converter.RequestInterceptor {

    @Override
    public Converter<?, ResponseBody> responseConverter(Type type, Annotation[] annotations, ConverterConfig converterConfig) {
        // Identity comparison, so a subclass or parameterized form of ResponseBody does not match.
        if (type == ResponseBody.class) {
            return ResponseCastConverter.INSTANCE;
        }
        return null;
    }

    @Override
    public Converter<?, Object> objectConverter(Type type, Annotation[] annotations, ConverterConfig converterConfig) {
        // Only an exact Object target gets the identity converter.
        if (type == Object.class) {
            return IdentityConverter.INSTANCE;
        }
        return null;
    }

    /**
     * Returns the pass-through cast converter when the check below accepts the type; null means
     * this class offers nothing for it.
     */
    @Override
    public Converter<?, TypedOutput> requestBodyConverter(Type type, Annotation[] annotations, Annotation[] annotations1, ConverterConfig converterConfig) {
        if(TypedOutput.class.isAssignableFrom(b0.g(type))){
            return BodyCastConverter.INSTANCE;
        }
        return null;
    }

    @Override
    public Converter<TypedInput, ?> responseBodyConverter(Type type, Annotation[] annotations, ConverterConfig converterConfig) {
        if (type == TypedInput.class) {
            boolean isStreaming = false;
            // The first @Streaming among the supplied annotations ends the search. For example, an
            // array holding @Streaming selects pass-through, while an empty array selects
            // buffering.
            for (int i = 0, length = annotations.length; i < length; i++) {
                Annotation annotation = annotations[i];
                if (Streaming.class.isInstance(annotation)) {
                    isStreaming = true;
                    break;
                }
            }
            // Streaming hands the live stream on to be read later; buffering reads the whole body
            // into memory and closes the stream.
            return isStreaming ? BodyPassthroughConverter.INSTANCE : BufferingConverter.INSTANCE;
        } else if (type == ResponseStream.class) {
            // Each conversion builds a new ResponseStream from the TypedInput through its
            // constructor.
            return ResponseStream::new;
        } else if (type == String.class) {
            return BodyToStringConverter.INSTANCE;
        } else if (type == Void.class) {
            // A Void target still disposes of the body, by closing its stream.
            return VoidBodyConverter.INSTANCE;
        } else {
            return null;
        }
    }

    @Override
    public Converter<?, String> stringConverter(Type type, Annotation[] annotations, ConverterConfig converterConfig) {
        if (type == String.class) {
            return StringPassthroughConverter.INSTANCE;
        }

        return null;
    }

    public static final class StringPassthroughConverter implements Converter<String, String> {
        public static final StringPassthroughConverter INSTANCE = new StringPassthroughConverter();

        public StringPassthroughConverter() {
        }

        @Override
        public String convert(String value) {
            return value;
        }
    }

    public static final class IdentityConverter implements Converter<Object, Object> {
        public static final IdentityConverter INSTANCE = new IdentityConverter();

        public IdentityConverter() {
        }

        @Override
        public Object convert(Object value) {
            return value;
        }
    }

    public static final class ResponseCastConverter implements Converter<ResponseBody, ResponseBody> {

        public static final ResponseCastConverter INSTANCE = new ResponseCastConverter();

        public ResponseCastConverter() {
        }

        @Override
        public ResponseBody convert(ResponseBody value) {
            return value;
        }
    }

    public static final class VoidBodyConverter implements Converter<TypedInput, Void> {
        public static final VoidBodyConverter INSTANCE = new VoidBodyConverter();

        public VoidBodyConverter() {
        }

        @Override
        public Void convert(TypedInput value) throws IOException {
            // The body is never read, only closed, and a null stream is tolerated; the result is
            // always null.
            InputStream inputStream = value.stream();
            if(inputStream != null) inputStream.close();

            return null;
        }
    }

    public static final class BodyToStringConverter implements Converter<TypedInput, String> {
        public static final BodyToStringConverter INSTANCE = new BodyToStringConverter();

        public BodyToStringConverter() {
        }

        @Override
        public String convert(TypedInput value) throws IOException {
            String result = null;
            // Only already-buffered bodies are decoded; any other TypedInput yields null, and its
            // stream is left untouched.
            if (value instanceof TypedByteArray) {
                String charset = "UTF-8";
                // A null mime type skips parsing and keeps UTF-8; otherwise parseCharset receives
                // UTF-8 as its fallback.
                if (value.mimeType() != null) {
                    charset = MimeUtils.parseCharset(value.mimeType(), "UTF-8");
                }
                // An unknown charset name makes this constructor throw
                // UnsupportedEncodingException, which is an IOException.
                result = new String(((TypedByteArray) value).bytes, charset);
            }
            return result;
        }
    }

    public static final class BufferingConverter implements Converter<TypedInput, TypedInput> {
        public static final BufferingConverter INSTANCE = new BufferingConverter();

        public BufferingConverter() {
        }

        @Override
        public TypedInput convert(TypedInput value) throws IOException {
            // Null and already-buffered inputs return unchanged, so buffering an input twice does
            // no extra work.
            if (value == null || value instanceof TypedByteArray) {
                return value;
            }
            String mimeType = value.mimeType();
            // The mime type is captured first so it can be carried onto the new in-memory copy.
            InputStream is = value.stream();
            try {
                byte[] bytes;
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                // A null stream yields an empty byte array rather than null.
                if(is != null){
                    byte[] buffer = new byte[4096];
                    int len;
                    // Copies in chunks of up to 4096 bytes until read returns -1; a 10000-byte
                    // body needs at least three reads.
                    while((len = is.read(buffer)) != -1){
                        baos.write(buffer, 0, len);
                    }
                }
                bytes = baos.toByteArray();
                return new TypedByteArray(mimeType, bytes);
            } finally {
                try {
                    if(is!=null) is.close();
                } catch (IOException ignored) {

                }
            }
        }
    }

    public static final class BodyCastConverter implements Converter<TypedOutput, TypedOutput> {

        public static final BodyCastConverter INSTANCE = new BodyCastConverter();

        public BodyCastConverter() {
        }

        @Override
        public TypedOutput convert(TypedOutput value) {
            return value;
        }

    }

    public static final class BodyPassthroughConverter implements Converter<TypedInput, TypedInput> {
        public static final BodyPassthroughConverter INSTANCE = new BodyPassthroughConverter();

        public BodyPassthroughConverter() {
        }

        @Override
        public TypedInput convert(TypedInput value) {
            return value;
        }
    }

    public static final class ObjectToStringConverter implements Converter<Object, String> {
        public static final ObjectToStringConverter INSTANCE = new ObjectToStringConverter();

        public ObjectToStringConverter() {
        }

        @Override
        public String convert(Object value) {
            // String.valueOf turns a null value into the text "null".
            return String.valueOf(value);
        }
    }
}
