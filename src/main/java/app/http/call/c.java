package app.http.call;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

/**
 * Adapts a Call into the type an API method returns: a() is the type its body is decoded into,
 * b(call) the value handed to the caller.
 */
public interface c<R> {
    Type a();

    Object b(Call<R> call);

    /**
     * Makes the adapter for a method's return type, or answers null when it does not handle it.
     */
    abstract class a {
        public abstract c<?> a(Type returnType, Annotation[] annotations, t retrofit);
    }
}
