package app.webkit

import app.kit.container.client.PageLifecycleDelegate

/**
 * The web kit's page client for a container: it hears the page's load steps.
 */
open class AdWebViewClientDelegate : PageLifecycleDelegate()
