/*
 * Reports through its single method whether a guard is currently active.
 */
package app.feed.listener2;

public interface FeedGuard {
    boolean isGuardActive();
}
