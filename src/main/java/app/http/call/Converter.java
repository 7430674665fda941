package app.http.call;

import app.http.call.client.ResponseBody;
import app.http.call.mime.TypedInput;
import app.http.call.mime.TypedOutput;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

/**
 * Turns a value of one type into another: a response body into the API's type, a parameter into
 * a request body or text.
 */
public interface Converter<F, T> {
    T convert(F value) throws IOException;

    /**
     * Makes converters for the types it handles; each method answers null for a type it does not
     * handle, so the next factory is asked.
     */
    abstract class RequestInterceptor {
        public Converter<?, ResponseBody> responseConverter(Type type, Annotation[] annotations, ConverterConfig config) {
            return null;
        }

        public Converter<?, Object> objectConverter(Type type, Annotation[] annotations, ConverterConfig config) {
            return null;
        }

        public Converter<?, TypedOutput> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, ConverterConfig config) {
            return null;
        }

        public Converter<TypedInput, ?> responseBodyConverter(Type type, Annotation[] annotations, ConverterConfig config) {
            return null;
        }

        public Converter<?, String> stringConverter(Type type, Annotation[] annotations, ConverterConfig config) {
            return null;
        }
    }
}
