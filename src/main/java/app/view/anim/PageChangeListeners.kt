package app.view.anim

/**
 * The pager extension addPageChangeListener, for callers that pass the pager as an argument.
 */
inline fun addPageChangeListener(pager: f.y.a.b, init: PageChangeEvent.() -> Unit) = pager.addPageChangeListener(init)
