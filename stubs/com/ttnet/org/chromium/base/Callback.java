/*
 * Stand-in for the network stack's callback type (outside code that can't be had here).
 */
package com.ttnet.org.chromium.base;

public interface Callback<T> {
    void onResult(T result);
}
