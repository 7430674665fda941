/*
 * Empty marker type that bounds what the registry and extension groups accept.
 */
package app.plugin;

public interface Component {
}
