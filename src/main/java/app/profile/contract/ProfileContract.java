/*
 * Minimal contract to reload content and ask whether more can be loaded.
 */
package app.profile.contract;

public interface ProfileContract {
   void refresh();
   boolean hasMore();
}
