/*
 * Marker interface for image targets; ImageSettings implements it.
 */
package app.plugin.model.image;

public interface ImageTarget {
}
