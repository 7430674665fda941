/*
 * Holds one identifier set in a static block, so it is not inlined.
 */
package com.zenlafen;

public final class R$id {
    public static final int list_layout_id;

    static {
        list_layout_id = 0x7f0b027e;
    }
}
