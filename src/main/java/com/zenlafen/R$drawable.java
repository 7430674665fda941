/*
 * Holds one drawable identifier as a compile-time static final integer.
 */
package com.zenlafen;

public final class R$drawable {
    public static final int iccdf = 0x7f0801e1;
}
