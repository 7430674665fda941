/*
 * Stand-in for the performance monitor's init config under its obfuscated name (outside code that
 * can't be had here): the builder's switches, copied into the config that ApmDelegate.init takes.
 */
package d.h.b.s;

public class b {
    public final d.h.b.a0.b k;
    public final boolean f;
    public final boolean h;
    public final long g;

    public b(b_2 builder) {
        this.k = builder.k;
        this.f = builder.f;
        this.h = builder.h;
        this.g = builder.g;
    }

    public static b_2 a() {
        return new b_2();
    }

    public static class b_2 {
        public d.h.b.a0.b k;
        public boolean f;
        public boolean h;
        public long g;
    }
}
