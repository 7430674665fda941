/*
 * Optional URL check: shouldCheck picks the URLs it applies to, and check judges a method on that
 * URL.
 */
package app.web.hybrid.bridge.core;

public interface PermissionValidator {
    boolean check(String str, String str2);

    boolean shouldCheck(String str);
}
