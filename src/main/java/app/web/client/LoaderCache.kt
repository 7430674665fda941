package app.web.client

import app.kit.context.ContextProviderFactory

/**
 * The resources that a container's loader has already fetched, by url.
 */
interface LoaderCache {
    fun lookUp(url: String, serviceContext: ContextProviderFactory): Any?
}
