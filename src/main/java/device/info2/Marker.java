/*
 * Empty final class that has no fields, methods or constructors.
 */
package device.info2;

public final class Marker {
}
