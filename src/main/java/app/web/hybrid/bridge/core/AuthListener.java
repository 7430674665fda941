/*
 * Receives permission-check events: onCallStart before deciding, then onAuthResult with the grant,
 * a tag, the method name and the url.
 */
package app.web.hybrid.bridge.core;

public interface AuthListener {
    void onAuthResult(boolean z, String str, String str2, String str3);

    void onCallStart(String str, String str2);
}
