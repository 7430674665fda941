package common.net.client.call.base;

import java.util.concurrent.Future;

/**
 * The pending result of a request that an API interface method returns; get() waits for it.
 */
public interface ApiCall<T> extends Future<T> {
}
