/*
 * Stand-in for the performance monitor's plugin registry under its obfuscated name (outside code
 * that can't be had here): i() readies it before plugins are added; with no monitor, nothing to do.
 */
package d.h.b;

public final class k_2 {
    private k_2() {
    }

    public static void i() {
    }
}
