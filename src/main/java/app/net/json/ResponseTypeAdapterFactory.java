/*
 * Gson factory that wraps the normal adapter of every BaseResponse subtype. Reading turns a JSON
 * null into null. When the delegate fails with a JsonParseException caused by an ApiException, the
 * ApiException itself is thrown, so callers see the server error rather than a parse error. Other
 * parse errors are rethrown unchanged, and writing passes through to the delegate. For types that
 * are not BaseResponse, create returns null, so Gson uses the next factory.
 */
package app.net.json;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.base.api.BaseResponse;

import java.io.IOException;

import app.api.exception.server.ApiException;

public class ResponseTypeAdapterFactory implements TypeAdapterFactory {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override // com.google.gson.TypeAdapterFactory
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{gson, typeToken}, this, changeQuickRedirect, false, 11074);
        if (proxy.isSupported) {
            return (TypeAdapter) proxy.result;
        } else if (!BaseResponse.class.isAssignableFrom(typeToken.getRawType())) {
            return null;
        } else {
            // getDelegateAdapter skips this factory, so reading through the delegate does not loop
            // back into this wrapper.
            final TypeAdapter<T> delegateAdapter = gson.getDelegateAdapter(this, typeToken);
            return new TypeAdapter<T>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override // com.google.gson.TypeAdapter
                public T read(JsonReader jsonReader) throws IOException {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{jsonReader}, this, changeQuickRedirect, false, 11072);
                    if (proxy.isSupported) {
                        return (T) proxy.result;
                    } else if (jsonReader.peek() == JsonToken.NULL) {
                        jsonReader.nextNull();
                        return null;
                    } else {
                        try {
                            BaseResponse baseResponse = (BaseResponse) delegateAdapter.read(jsonReader);
                            if (baseResponse.extra != null && baseResponse.extra.now > 0) {
                                long now = baseResponse.extra.now;
                            }
                            return (T) baseResponse;
                        } catch (JsonParseException e2) {
                            // Unwraps only a direct cause; an ApiException nested more deeply
                            // stays inside the JsonParseException.
                            if (e2.getCause() instanceof ApiException) {
                                throw ((ApiException) e2.getCause());
                            }
                            throw e2;
                        }
                    }
                }

                @Override // com.google.gson.TypeAdapter
                public void write(JsonWriter jsonWriter, T t) throws IOException {
                    if (!PatchProxy.proxy(new Object[]{jsonWriter, t}, this, changeQuickRedirect, false, 11073).isSupported) {
                        // A null response is written as a JSON null without reaching the delegate.
                        if (t == null) {
                            jsonWriter.nullValue();
                        } else {
                            delegateAdapter.write(jsonWriter, t);
                        }
                    }
                }
            };
        }
    }
}
