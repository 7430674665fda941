/*
 * Marker interface that declares no methods.
 */
package app.plugin;

public interface Tracked {}
