/*
 * Stand-in for the outside crash monitor SDK's crash type (obfuscated name): the kinds of crash a
 * callback can be registered for.
 */
package d.h.g;

public enum c {
    JAVA,
    NATIVE,
    ANR
}
