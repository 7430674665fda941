package com.ss.android.ugc.aweme.setting;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import app.settings.SettingItemClickListener;

/**
 * One row of a settings page: its title (the row's content description), a text on the right
 * such as the cache size, and for switch rows a checked state. A click on the row goes to its
 * SettingClickCallback with the row itself.
 */
public class SettingItem extends LinearLayout {

    public interface SettingClickCallback {
        void onSettingItemClick(View view);
    }

    public SettingClickCallback clickCallback;
    public final View itemView;
    private final TextView titleView;
    private final TextView rightView;
    private final Switch switchView;

    public SettingItem(Context context) {
        this(context, null);
    }

    public SettingItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        itemView = this;
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setMinimumHeight((int) (56 * getResources().getDisplayMetrics().density));
        titleView = new TextView(context);
        titleView.setText(getContentDescription());
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        rightView = new TextView(context);
        addView(rightView);
        switchView = new Switch(context);
        switchView.setClickable(false);
        switchView.setVisibility(GONE);
        addView(switchView);
    }

    public void setOnSettingItemClickListener(SettingClickCallback callback) {
        clickCallback = callback;
        setOnClickListener(new SettingItemClickListener(this));
    }

    public void setRightTxt(String text) {
        rightView.setText(text);
    }

    public boolean isChecked() {
        return switchView.isChecked();
    }

    /** Makes this a switch row showing the given state. */
    public void setChecked(boolean checked) {
        switchView.setVisibility(VISIBLE);
        switchView.setChecked(checked);
    }
}
