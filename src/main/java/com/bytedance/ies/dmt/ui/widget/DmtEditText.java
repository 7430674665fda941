/*
 * An edit text that hands its font setup to the FontManager singleton. At construction it passes
 * the layout attributes, and setFontType passes a font named by string. PatchProxy can take over
 * either call, in which case FontManager is skipped.
 */
package com.bytedance.ies.dmt.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.ui.button.font.FontManager;

import app.widget.BaseEditText;

public class DmtEditText extends BaseEditText {
    public static ChangeQuickRedirect changeQuickRedirect;

    public DmtEditText(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        if (!PatchProxy.proxy(new Object[]{attributeSet}, this, changeQuickRedirect, false, 3379).isSupported) {
            FontManager.getInstance().applyAttrs(this, attributeSet);
        }
    }

    public void setFontType(String str) {
        if (!PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 3380).isSupported) {
            FontManager.getInstance().setFont(this, str);
        }
    }
}
