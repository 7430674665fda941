/*
 * Single-method release hook; BridgeConfig stores one in its lifecycle field.
 */
package app.web.hybrid.bridge.core;

public interface Releasable {
    void release();
}
