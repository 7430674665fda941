/*
 * Stand-in for an obfuscated class of the outside HTTP client: a request or response header, a
 * its name and b its value (the program's Header, under the client's names).
 */
package d.h.s.d0;

public final class b extends app.http.call.header.Header {
    public final String a;
    public final String b;

    public b(String name, String value) {
        super(name, value);
        this.a = name;
        this.b = value;
    }
}
