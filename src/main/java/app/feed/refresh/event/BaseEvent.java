/*
 * Empty abstract base type for events, such as the stop event SwipeRefreshBridge posts.
 */
package app.feed.refresh.event;

public abstract class BaseEvent {
    
}
