/*
 * Implements b.i_2 by passing only c's page index to an optional callback; a and b ignore their
 * arguments.
 */
package app.view.anim

import f.y.a.b

class PageChangeEvent : b.i_2 {
    var pageSelectedCallback: ((pageIndex: Int) -> Unit)? = null
    override fun a(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    override fun b(state: Int) {

    }

    override fun c(pageIndex: Int) {
        pageSelectedCallback?.invoke(pageIndex)
    }
}
