/*
 * A no-argument function object returning the boxed Int 3 on every call, handed to
 * CoroutineUtils.lazyValue by HotSpotTypeState.
 */
package app.hotspot.filter.state

object ConstantThreeSupplier : () -> Any {
    override fun invoke(): Any = 3
}
