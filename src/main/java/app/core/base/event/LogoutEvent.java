package app.core.base.event;

/** Posted on the event bus once the user has been logged out. */
public class LogoutEvent {
}
