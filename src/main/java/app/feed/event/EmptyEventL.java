/*
 * Has no fields, so an instance carries nothing beyond its class.
 */
package app.feed.event;

public class EmptyEventL {
    public EmptyEventL() {
    }
}
