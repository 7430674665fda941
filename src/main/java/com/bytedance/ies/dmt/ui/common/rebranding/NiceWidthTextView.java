/*
 * A DmtTextView whose only override, onMeasure, first offers the call to PatchProxy. If the proxy
 * reports the call as supported, it returns without measuring; otherwise it measures normally.
 */
package com.bytedance.ies.dmt.ui.common.rebranding;

import android.content.Context;
import android.util.AttributeSet;

import com.bytedance.ies.dmt.ui.widget.DmtTextView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class NiceWidthTextView extends DmtTextView {
    public static ChangeQuickRedirect changeQuickRedirect;

    public NiceWidthTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public void onMeasure(int i, int i2) {
        if (PatchProxy.proxy(new Object[]{new Integer(i), new Integer(i2)}, this, changeQuickRedirect, false, 3106).isSupported) {
            // Skipping super means whatever handled the call must set the measured dimensions
            // itself.
            return;
        }
        super.onMeasure(i, i2);
    }
}
