/*
 * The performance monitor's "ensure" service (outside code): reports a state that the code holds
 * can't be reached. No monitor is rebuilt and none registers it, so callers find no service.
 */
package com.bytedance.services.apm.api;

public interface IEnsure {
    void ensureNotReachHere(Throwable throwable, String message);

    void ensureNotReachHere(String message);
}
