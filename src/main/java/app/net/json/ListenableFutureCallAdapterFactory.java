/*
 * Decides how a service method that returns e_2 is turned into a future. The factory method a
 * inspects the declared return type and returns either a BodyAdapter or a ResponseAdapter, each
 * holding the inner type. Each adapter's b then wraps a Call in the matching future, which
 * enqueues it immediately.
 */
package app.net.json;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.http.call.Call;
import app.http.call.Response;
import app.http.call.b0;
import app.http.call.c;
import app.http.call.t;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public final class ListenableFutureCallAdapterFactory extends c.a {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public c<?> a(Type type, Annotation[] annotationArr, t retrofit) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{type, annotationArr, retrofit}, this, changeQuickRedirect, false, 11152);
        if (proxy.isSupported) {
            return (c) proxy.result;
        }
        // Returning null declines this return type, and no adapter is made for it.
        if (b0.g(type) != d.k.b.c.a.e_2.class) {
            return null;
        }
        if (!(type instanceof ParameterizedType)) {
            throw new IllegalStateException("ListenableFuture return type must be parameterized as ListenableFuture<Foo> or ListenableFuture<? extends Foo>");
        }
        // This follows the forms named in the messages. A ListenableFuture<Foo> whose inner type
        // is not Response gets a BodyAdapter for that inner type. A
        // ListenableFuture<Response<Foo>> must also have a parameterized Response, and its
        // ResponseAdapter keeps the type derived from Response rather than Response itself.
        Type innerType = b0.f(0, (ParameterizedType) type);
        if (b0.g(innerType) != Response.class) {
            return new BodyAdapter(innerType);
        }
        if (!(innerType instanceof ParameterizedType)) {
            throw new IllegalStateException("Response must be parameterized as Response<Foo> or Response<? extends Foo>");
        }
        return new ResponseAdapter(b0.f(0, (ParameterizedType) innerType));
    }

    public static final class BodyAdapter implements c {

        public static ChangeQuickRedirect changeQuickRedirect;

        public final Type responseType;

        public BodyAdapter(Type type) {
            this.responseType = type;
        }

        /**
         * Each call to b builds a new BodyFuture, which enqueues the given call at once; a()
         * reports the type stored at construction.
         */
        @Override
        public Object b(Call call) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{call}, this, changeQuickRedirect, false, 11144);
            return proxy.isSupported ? (d.k.b.c.a.e_2) proxy.result : new BodyFuture(this, call);
        }

        @Override
        public Type a() {
            return this.responseType;
        }
    }

    public static final class ResponseAdapter implements c {

        public static ChangeQuickRedirect changeQuickRedirect;

        public final Type responseType;

        public ResponseAdapter(Type type) {
            this.responseType = type;
        }

        /**
         * Works like BodyAdapter.b, except that the future completes with the whole Response, so
         * non-success statuses do not become failures.
         */
        @Override
        public Object b(Call call) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{call}, this, changeQuickRedirect, false, 11150);
            return proxy.isSupported ? (d.k.b.c.a.e_2) proxy.result : new ResponseFuture(this, call);
        }

        @Override
        public Type a() {
            return this.responseType;
        }
    }
}
