/*
 * Marker type for the objects an ExtensionManager keeps in its extensions list.
 */
package app.plugin.host;

public interface Attachable {}
