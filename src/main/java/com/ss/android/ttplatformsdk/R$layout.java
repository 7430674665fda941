/*
 * Constant Android layout IDs for the base authorize activity screen and the network error dialog.
 */
package com.ss.android.ttplatformsdk;

public final class R$layout {
    public static final int activity_base_authorize = 2131623964;
    public static final int network_error_dialog = 2131624197;
}
