package app.net.json;

import app.http.call.Call;
import app.http.call.Response;
import app.http.call.b0;
import app.http.call.c;
import app.http.call.t;

import com.meituan.robust.ChangeQuickRedirect;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

/**
 * The last adapter factory: a method that returns its model type itself runs its call on the
 * calling thread and gets the decoded body; an unsuccessful status throws. Calls and futures are
 * left to the adapters before it.
 */
public final class FallbackConverterFactory extends c.a {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public c<?> a(final Type type, Annotation[] annotationArr, t retrofit) {
        Class<?> rawType = b0.g(type);
        if (rawType == Call.class || rawType == void.class || java.util.concurrent.Future.class.isAssignableFrom(rawType)) {
            return null;
        }
        return new c<Object>() {
            @Override
            public Type a() {
                return type;
            }

            @Override
            public Object b(Call<Object> call) {
                Response<Object> response = call.execute();
                if (!response.isSuccessful()) {
                    throw new RuntimeException("HttpException " + response.rawResponse.status);
                }
                return response.body;
            }
        };
    }
}
