/*
 * Holds two mutable boolean flags, set from the constructor's first two arguments.
 */
package app.feed.event;

public class FlagPair {
    public boolean flagFirst;
    public boolean flagSecond;

    public FlagPair(boolean first, boolean second, int i) {
        this.flagFirst = first;
        this.flagSecond = second;
    }
}
