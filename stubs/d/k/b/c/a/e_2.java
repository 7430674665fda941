/*
 * The obfuscated name of Guava's ListenableFuture (outside code): the result of an API call.
 */
package d.k.b.c.a;

import com.google.common.util.concurrent.ListenableFuture;

public interface e_2<V> extends ListenableFuture<V> {
}
