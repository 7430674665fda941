/*
 * Gives a view a rounded-rectangle outline spanning its full width and height, with a 10 dp corner
 * radius converted to pixels through the panel's activity. setUpAdView pairs it with clipping.
 */
package app.feed.ad.panel;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.net.ToastUtils;

/**
 * 学习更多的圆弧背景
 **/
public class RoundOutlineProvider extends ViewOutlineProvider {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final AdFeedFragmentPanel panel;

    public RoundOutlineProvider(AdFeedFragmentPanel panel) {
        this.panel = panel;
    }

    @Override
    public void getOutline(View view, Outline outline) {
        if (PatchProxy.proxy(new Object[]{view, outline}, this, changeQuickRedirect, false, 15873).isSupported) {
            return;
        }
        // Width and height are read on each call, so the outline matches the view's size at that
        // moment.
        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), ToastUtils.dpToPx(panel.activity, 10.0F));
    }
}
