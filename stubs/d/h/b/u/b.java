/*
 * Stand-in for the performance monitor's dynamic parameters under their obfuscated name (outside
 * code that can't be had here): the common query parameters (a), the report host (b) and the user.
 */
package d.h.b.u;

import java.util.Map;

public interface b {
    Map<String, String> a();

    String b();

    long getUid();
}
