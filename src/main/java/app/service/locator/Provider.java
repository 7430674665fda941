/*
 * Lazily supplies a service; ServiceLocator calls it once, then discards it.
 */
package app.service.locator;

public interface Provider<T> {
    T get();
}
