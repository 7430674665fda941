package com.ss.android.ugc.aweme.common.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.net.ToastUtils;

import java.util.LinkedList;
import java.util.Queue;
import java.util.Random;

/**
 * Frame that holds per-item sizing, a random source and a queue of image views for its children.
 */
public class DiggLayout extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Context context;
    public static Drawable defaultDrawable;
    public Queue<ImageView> imageQueue = new LinkedList<>();
    public int itemHeight = -1;
    public int itemWidth = -1;
    public Random random;

    public DiggLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        if (!PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 14612).isSupported) {
            this.context = context;
            this.random = new Random();
            // Item size is 72dp by 79dp converted to pixels once at construction; the -1 defaults
            // remain if a patch skips this block.
            this.itemWidth = (int) ToastUtils.dpToPx(context, 72.0f);
            this.itemHeight = (int) ToastUtils.dpToPx(context, 79.0f);
        }
    }
}
