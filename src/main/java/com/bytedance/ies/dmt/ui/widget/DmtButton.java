/*
 * A BaseButton that hands its font setup to the FontManager singleton. At construction it passes
 * the layout attributes, and setFontType passes a font named by string. PatchProxy can take over
 * either call, in which case FontManager is not called.
 */
package com.bytedance.ies.dmt.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.ui.button.font.FontManager;

import app.widget.BaseButton;

public class DmtButton extends BaseButton {
    public static ChangeQuickRedirect changeQuickRedirect;

    public DmtButton(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        if (!PatchProxy.proxy(new Object[]{attributeSet}, this, changeQuickRedirect, false, 3344).isSupported) {
            FontManager.getInstance().applyAttrs(this, attributeSet);
        }
    }

    public void setFontType(String str) {
        if (!PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 3345).isSupported) {
            FontManager.getInstance().setFont(this, str);
        }
    }
}
