/*
 * A text view for menu entries that renders itself in bold while selected, by switching the
 * paint's fake-bold flag each time the selection state changes.
 */
package com.ss.android.ugc.aweme.carplay.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class LeftMenuTextView extends AppCompatTextView {
    public static ChangeQuickRedirect changeQuickRedirect;

    public LeftMenuTextView(Context context, AttributeSet attr) {
        super(context, attr);
    }

    @Override
    public void setSelected(boolean selected) {
        // When PatchProxy reports the call as supported, the replacement handles it, and neither
        // the selection nor the bold flag is changed here.
        if (PatchProxy.proxy(new Object[]{new Byte(selected ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 13746).isSupported) {
            return;
        }
        super.setSelected(selected);
        // The selected menu entry is drawn in bold
        getPaint().setFakeBoldText(selected);
    }
}
