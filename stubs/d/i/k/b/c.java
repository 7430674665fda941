/*
 * Stand-in for the vector-animation library's (obfuscated) animation listener: onStart when a play
 * starts, a() when it ends. The library's renderer isn't rebuilt here (see d.i.k.b_2).
 */
package d.i.k.b;

public interface c {
    void a();

    default void onStart() {
    }
}
