package app.net.json;

import app.http.call.Response;
import app.http.call.b0;
import app.http.call.c;
import app.http.call.t;
import app.kit.base.concurrent.call.ApiCall;

import com.meituan.robust.ChangeQuickRedirect;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Adapter factory for methods returning ApiCall<Foo>: the caller gets the future of the decoded
 * body, as ListenableFutureCallAdapterFactory gives it (its futures are ApiCalls too).
 */
public final class SecondaryConverterFactory extends c.a {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public c<?> a(Type type, Annotation[] annotationArr, t retrofit) {
        if (b0.g(type) != ApiCall.class && b0.g(type) != app.lib.base.async.future.Call.class) {
            return null;
        }
        if (!(type instanceof ParameterizedType)) {
            throw new IllegalStateException("ApiCall return type must be parameterized as ApiCall<Foo> or ApiCall<? extends Foo>");
        }
        Type innerType = b0.f(0, (ParameterizedType) type);
        if (b0.g(innerType) == Response.class) {
            throw new IllegalStateException("ApiCall gives the body; use ListenableFuture<Response<Foo>> for the whole response");
        }
        return new ListenableFutureCallAdapterFactory.BodyAdapter(innerType);
    }
}
