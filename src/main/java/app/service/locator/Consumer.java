/*
 * Callback that ServiceLocator.register hands a newly registered service to.
 */
package app.service.locator;

public interface Consumer<T> {
    void accept(T service);
}
