package app.kit.base.concurrent.call

import com.google.common.util.concurrent.ListenableFuture

/** The pending answer of an API method; get() waits for the parsed response. */
interface ApiCall<T> : ListenableFuture<T>
