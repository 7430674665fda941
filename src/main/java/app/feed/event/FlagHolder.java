/*
 * Holds one mutable boolean, which stays false under the no-argument constructor.
 */
package app.feed.event;

public class FlagHolder {
    public boolean flag = false;

    public FlagHolder(boolean flag) {
        this.flag = flag;
    }

    public FlagHolder() {
    }
}
