/*
 * Marker type for an extension's host; ExtensionManager implements it.
 */
package app.plugin.host;

public interface HostLink {}
