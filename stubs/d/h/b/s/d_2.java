/*
 * Stand-in for the performance monitor's start config under its obfuscated name (outside code that
 * can't be had here): the header (n: aid, version, channel, device), the dynamic parameters (o),
 * the plugins (q) and two switches, copied from the builder for ApmDelegate.start.
 */
package d.h.b.s;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class d_2 {
    public final JSONObject n;
    public final d.h.b.u.b o;
    public final boolean b;
    public final long e;
    public final List<Object> q;

    public d_2(b builder, Object unused) {
        this.n = builder.n;
        this.o = builder.o;
        this.b = builder.b;
        this.e = builder.e;
        this.q = builder.q;
    }

    public static class b {
        public final JSONObject n = new JSONObject();
        public d.h.b.u.b o;
        public boolean b;
        public long e;
        public final List<Object> q = new ArrayList<>();
    }
}
