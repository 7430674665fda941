/*
 * Stand-in for an obfuscated precondition helper of an outside library: m fails with
 * IllegalArgumentException and the message when its condition is false.
 */
package d.h.u.a;

public final class h_2 {
    private h_2() {
    }

    public static void m(boolean condition, Object message) {
        if (!condition) {
            throw new IllegalArgumentException(String.valueOf(message));
        }
    }
}
