/*
 * Declares an empty interface; CommandRunnable casts a service's target of this type to
 * FeedSourceHolder.FeedHandler.
 */
package app.soundbox.command;

public interface CommandTarget {
}
