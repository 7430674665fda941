/*
 * Stand-in for the outside crash monitor SDK's crash callback (obfuscated name): told of a crash
 * of its type with a message and the thread it happened on.
 */
package d.h.g;

public interface f_2 {
    void a(c crashType, String message, Thread thread);
}
