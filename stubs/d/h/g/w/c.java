/*
 * Stand-in for the security SDK's manager class (obfuscated name); the app only locks on it while
 * it sets up the SDK's manager.
 */
package d.h.g.w;

public final class c {
}
