package app.ad.api.open.router

/**
 * Opens the url of its params; true when something opened it.
 */
interface IRouter {
    fun open(): Boolean
}
