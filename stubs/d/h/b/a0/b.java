/*
 * Stand-in for the performance monitor's trace config under its obfuscated name (outside code
 * that can't be had here): its switches and the two time limits in ms, kept as given.
 */
package d.h.b.a0;

public class b {
    public final boolean a;
    public final boolean b;
    public final boolean c;
    public final long d;
    public final boolean e;
    public final boolean f;
    public final long g;
    public final boolean h;

    public b(boolean a, boolean b, boolean c, long d, boolean e, boolean f, long g, boolean h) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
    }
}
