/*
 * Stand-in for the outside crash monitor SDK's params provider (obfuscated name): the common
 * params sent with each report (a) and the user id (b).
 */
package d.h.g;

import java.util.Map;

public interface e_2 {
    Map<String, Object> a();

    long b();
}
