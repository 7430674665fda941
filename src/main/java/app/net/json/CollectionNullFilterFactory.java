/*
 * Gson factory that wraps the normal adapter of every Collection type and removes null elements
 * after deserialization. For types that are not collections, create returns null, which makes Gson
 * ask the next factory. Reading a JSON null gives null, not an empty collection. Writing passes
 * straight to the delegate adapter.
 */
package app.net.json;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public final class CollectionNullFilterFactory implements TypeAdapterFactory {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override // com.google.gson.TypeAdapterFactory
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{gson, typeToken}, this, changeQuickRedirect, false, 11085);
        if (proxy.isSupported) {
            return (TypeAdapter) proxy.result;
        } else if (!Collection.class.isAssignableFrom(typeToken.getRawType())) {
            return null;
        } else {
            // getDelegateAdapter skips this factory, so the wrapped adapter is Gson's next choice
            // for the type and create is not re-entered for the same token.
            final TypeAdapter<T> delegateAdapter = gson.getDelegateAdapter(this, typeToken);
            return new TypeAdapter<T>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override // com.google.gson.TypeAdapter
                public T read(JsonReader jsonReader) throws IOException {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{jsonReader}, this, changeQuickRedirect, false, 11083);
                    if (proxy.isSupported) {
                        return (T) proxy.result;
                    } else if (jsonReader.peek() == JsonToken.NULL) {
                        jsonReader.nextNull();
                        return null;
                    } else {
                        // The collection returned by the delegate is changed in place and then
                        // returned; no copy is made.
                        Collection collection = (Collection) delegateAdapter.read(jsonReader);
                        // ArrayList is cleaned by index. Other collections go through their
                        // iterator, so their iterator must support remove.
                        if (collection instanceof ArrayList) {
                            ArrayList arrayList = (ArrayList) collection;
                            // Walks from the end so that removing at an index does not shift
                            // elements not yet checked. For example, [a, null, null] removes index
                            // 2, then index 1, and leaves [a].
                            for (int size = arrayList.size() - 1; size >= 0; size--) {
                                if (arrayList.get(size) == null) {
                                    arrayList.remove(size);
                                }
                            }
                            return (T) arrayList;
                        }
                        Iterator it = collection.iterator();
                        while (it.hasNext()) {
                            if (it.next() == null) {
                                it.remove();
                            }
                        }
                        return (T) collection;
                    }
                }

                @Override // com.google.gson.TypeAdapter
                public void write(JsonWriter jsonWriter, T t) throws IOException {
                    if (!PatchProxy.proxy(new Object[]{jsonWriter, t}, this, changeQuickRedirect, false, 11084).isSupported) {
                        // A null collection is written as a JSON null without reaching the
                        // delegate.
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
