/*
 * The lifecycle stages a component's state field can hold.
 */
package app.lifecycle3;

public enum State {
    INITIALIZED,

    STARTED,

    STOPPED,

    DESTROYED
}
