/*
 * Stand-in for an obfuscated listener of the vector-animation library that the image cache's view
 * pool implements: a() when a play ends, onStart when one starts. The pool also takes the real
 * library's KeyframesDrawable.OnAnimationEnd, which calls a().
 */
package d.i.k.b;

public interface c {
    void a();

    default void onStart() {
    }
}
