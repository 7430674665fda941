/*
 * Declares two no-argument callbacks, onShow and onHide; nothing here implements or calls them.
 */
package app.view.badge.listener;

public interface BadgeCallback {
    void onShow();

    void onHide();
}
