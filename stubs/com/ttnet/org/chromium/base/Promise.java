/*
 * Stand-in for the network stack's promise (outside code that can't be had here): b is its
 * rejection handler that is given a failed promise's exception and raises it.
 */
package com.ttnet.org.chromium.base;

public class Promise<T> {
    public static void b(Exception exception) {
        throw new RuntimeException(exception);
    }
}
