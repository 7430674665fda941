package app.image.fresco.loader;

public class RequestCodes {
    
    /**
     * The counter is public and mutable, so other code can move it; the constants are fixed when
     * the class initialises.
     */
    public static int codeCounter;

    public static final int CODE_FIRST;

    public static final int CODE_SECOND;

    static {
        // the first three slots are left unused
        codeCounter += 3;

        // After skipping three slots, CODE_FIRST is 3 and CODE_SECOND is 4.
        CODE_FIRST = codeCounter++;

        CODE_SECOND = codeCounter++;
    }
}
