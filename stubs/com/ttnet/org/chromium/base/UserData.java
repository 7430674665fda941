/*
 * Stand-in for the network stack's user data type (outside code that can't be had here).
 */
package com.ttnet.org.chromium.base;

public interface UserData {
}
