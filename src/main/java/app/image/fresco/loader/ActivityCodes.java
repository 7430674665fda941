/*
 * The static block hands out codes from a counter and skips 0, so CODE_FIRST is 1 and CODE_SECOND
 * is 2.
 */
package app.image.fresco.loader;

public class ActivityCodes {
    public static int codeCounter;
    public static final int CODE_FIRST;
    public static final int CODE_SECOND;

    static {
        // the first slot is left unused
        codeCounter++;
        CODE_FIRST = codeCounter++;
        CODE_SECOND = codeCounter++;
    }
}
