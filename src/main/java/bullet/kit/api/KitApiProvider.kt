/*
 * Combines bridge, renderer and service hooks into the single provider buildKit consumes.
 */
package bullet.kit.api

interface KitApiProvider : BridgeProvider, RendererProvider, ServiceProvider
