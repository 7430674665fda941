/*
 * Declares no methods, so implementing it gives a class only the type.
 */
package app.feed.listener2;

public interface FeedTag {
}
