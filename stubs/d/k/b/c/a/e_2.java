/*
 * The obfuscated name of Guava's ListenableFuture (outside code): the result of an API call,
 * which the app's API interfaces also name ApiCall and Call.
 */
package d.k.b.c.a;

import com.google.common.util.concurrent.ListenableFuture;

public interface e_2<V> extends ListenableFuture<V>, app.kit.base.concurrent.call.ApiCall<V>, app.lib.base.async.future.Call<V> {
}
