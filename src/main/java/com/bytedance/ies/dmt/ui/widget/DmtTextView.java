/*
 * A text view that hands its XML attributes and any later font choice to the shared FontManager,
 * and keeps exceptions thrown while building accessibility info or handling a long click from
 * escaping. Every method first offers its call to PatchProxy with the static redirect; if the
 * proxy reports the call as supported, its result replaces the method's own body.
 */
package com.bytedance.ies.dmt.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.appcompat.widget.AppCompatTextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.ui.button.font.FontManager;

public class DmtTextView extends AppCompatTextView {
    /**
     * Static, so one redirect is shared by every instance and passed to each PatchProxy.proxy call
     * below.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public DmtTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Runs after super so the view is built before FontManager reads the attributes; both
        // constructors do this.
        initAttrs(attrs);
    }

    public DmtTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(attrs);
    }

    public void initAttrs(AttributeSet attrs) {
        if (PatchProxy.proxy(new Object[]{attrs}, this, changeQuickRedirect, false, 3433).isSupported) {
            return;
        }
        // Skipped entirely when the proxy reports the call as supported, so no font attributes are
        // applied then.
        FontManager.getInstance().applyAttrs(this, attrs);
    }

    // Hook for subclasses, called when the long click throws.
    public void onLongClickFailed() {
    }

    @Override
    public AccessibilityNodeInfo createAccessibilityNodeInfo() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3432);
        if (proxyResult.isSupported) {
            return (AccessibilityNodeInfo) proxyResult.result;
        }
        try {
            return super.createAccessibilityNodeInfo();
        } catch (Exception e) {
            // The failure is only printed, and callers get null instead of a node.
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public boolean performLongClick() {
        boolean result = false;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3431);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        try {
            result = super.performLongClick();
            return result;
        } catch (Exception e) {
            getText();
            onLongClickFailed();
            // Here result is still false, because the exception came before the assignment, so a
            // failed long click reports as not handled.
            return result;
        }
    }

    public void setFontType(String fontType) {
        if (PatchProxy.proxy(new Object[]{fontType}, this, changeQuickRedirect, false, 3434).isSupported) {
            return;
        }
        FontManager.getInstance().setFont(this, fontType);
    }
}
