/*
 * Stand-in for an obfuscated class of the outside HTTP client: a request or response header, a
 * its name and b its value.
 */
package d.h.s.d0;

public final class b {
    public final String a;
    public final String b;

    public b(String name, String value) {
        this.a = name;
        this.b = value;
    }
}
