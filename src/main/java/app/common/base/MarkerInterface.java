/*
 * Declares no methods, so implementing it only tags a class with this type.
 */
package app.common.base;

public interface MarkerInterface {
}
