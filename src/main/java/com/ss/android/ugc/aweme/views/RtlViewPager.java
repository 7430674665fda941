package com.ss.android.ugc.aweme.views;

import android.content.Context;
import android.util.AttributeSet;


/**
 * The pager of the discovery channels and the profile tabs. The app's languages read left to
 * right, so it pages as a plain ViewPager does.
 */
public class RtlViewPager extends f.y.a.b {

    public RtlViewPager(Context context) {
        super(context);
    }

    public RtlViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
