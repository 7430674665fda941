/*
 * Adds an extension that builds a PageChangeEvent from init and passes it to b.
 */
package app.view.anim

inline fun f.y.a.b.addPageChangeListener(init: PageChangeEvent.() -> Unit) {
    val listener = PageChangeEvent()
    listener.init()
    b(listener)
}
