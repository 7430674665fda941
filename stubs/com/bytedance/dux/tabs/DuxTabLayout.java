// Stand-in for the design-system tab strip com.bytedance.dux.tabs.DuxTabLayout: the served
// material TabLayout does the work; this adds the tab type (g_2/Tab, position in d), the listener
// list (E, also selectedListeners) and the tab margin that the callers use.
package com.bytedance.dux.tabs;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.Map;

public class DuxTabLayout extends TabLayout {

    /** A tab; d is its position. */
    public static class g_2 {
        public int d;
    }

    public static class Tab extends g_2 {
        public final TabLayout.Tab tab;

        Tab(TabLayout.Tab tab) {
            this.tab = tab;
        }

        public int getPosition() {
            return d;
        }
    }

    public interface OnTabSelectedListener {
        void onTabSelected(Tab tab);

        void onTabUnselected(Tab tab);

        void onTabReselected(Tab tab);
    }

    public final ArrayList<OnTabSelectedListener> E = new ArrayList<>();
    private final Map<TabLayout.Tab, Tab> tabs = new IdentityHashMap<>();

    public DuxTabLayout(Context context) {
        this(context, null);
    }

    public DuxTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                for (OnTabSelectedListener l : new ArrayList<>(E)) l.onTabSelected(wrap(tab));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                for (OnTabSelectedListener l : new ArrayList<>(E)) l.onTabUnselected(wrap(tab));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                for (OnTabSelectedListener l : new ArrayList<>(E)) l.onTabReselected(wrap(tab));
            }
        });
    }

    private Tab wrap(TabLayout.Tab tab) {
        Tab t = tabs.get(tab);
        if (t == null) {
            t = new Tab(tab);
            tabs.put(tab, t);
        }
        t.d = tab.getPosition();
        return t;
    }

    public ArrayList<OnTabSelectedListener> getSelectedListeners() {
        return E;
    }

    private int tabMarginPx;

    @Override
    public void addTab(TabLayout.Tab tab, int position, boolean setSelected) {
        super.addTab(tab, position, setSelected);
        applyTabMargin();
    }

    /** Sets the horizontal margin of every tab, present and later, in dp. */
    public void setTabMargin(int dp) {
        tabMarginPx = Math.round(dp * getResources().getDisplayMetrics().density);
        applyTabMargin();
    }

    private void applyTabMargin() {
        int px = tabMarginPx;
        View strip = getChildAt(0);
        if (!(strip instanceof ViewGroup)) return;
        ViewGroup tabsView = (ViewGroup) strip;
        for (int i = 0; i < tabsView.getChildCount(); i++) {
            ViewGroup.LayoutParams lp = tabsView.getChildAt(i).getLayoutParams();
            if (lp instanceof MarginLayoutParams) {
                ((MarginLayoutParams) lp).setMargins(px, 0, px, 0);
            }
        }
    }
}
