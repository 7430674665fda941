/*
 * Empty interface that declares no methods and only tags the types that implement it.
 */
package app.marker;

public interface Marker {
}
