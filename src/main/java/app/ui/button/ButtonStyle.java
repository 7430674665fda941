/*
 * Two visual button styles, solid fill or border, chosen by IconButton.
 */
package app.ui.button;

import com.meituan.robust.ChangeQuickRedirect;

public enum ButtonStyle {

    /**
     * 实心样式
     */
    SOLID,
    /**
     * dibian样式
     */
    BORDER;

    public static ChangeQuickRedirect changeQuickRedirect;
}
