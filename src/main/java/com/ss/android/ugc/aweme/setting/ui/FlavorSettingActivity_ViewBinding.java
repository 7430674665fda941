/*
 * Connects FlavorSettingActivity's view fields to views found by id under a given root and routes
 * back-button clicks to exit. The constructor does all the binding, and unbind reverses it once.
 * findRequiredViewAsType and findRequiredView are strict lookups, so a layout missing any of these
 * ids fails at bind time instead of leaving a null field.
 */
package com.ss.android.ugc.aweme.setting.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.R;

public class FlavorSettingActivity_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    public FlavorSettingActivity activity;
    /**
     * Kept so that unbind can detach the click listener it set.
     */
    public View backButton;

    public FlavorSettingActivity_ViewBinding(FlavorSettingActivity flavorSettingActivity, View view) {
        this.activity = flavorSettingActivity;
        flavorSettingActivity.mTitleLayout = (ViewGroup) Utils.findRequiredViewAsType(view, R.id.title_layout_flavor, "field 'mTitleLayout'", ViewGroup.class);
        flavorSettingActivity.mTitle = (TextView) Utils.findRequiredViewAsType(view, R.id.title, "field 'mTitle'", TextView.class);
        flavorSettingActivity.mFlavorName = (TextView) Utils.findRequiredViewAsType(view, R.id.flavor_name, "field 'mFlavorName'", TextView.class);
        flavorSettingActivity.mFlavorRecyclerView = (RecyclerView) Utils.findRequiredViewAsType(view, R.id.flavor_recyclerview, "field 'mFlavorRecyclerView'", RecyclerView.class);
        View findRequiredView = Utils.findRequiredView(view, R.id.back_btn, "method 'exit'");
        this.backButton = findRequiredView;
        // DebouncingOnClickListener drops rapid repeat clicks, so exit runs at most once per
        // debounce window.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View view) {
                if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 21257).isSupported) {
                    flavorSettingActivity.exit(view);
                }
            }
        });
    }

    @Override
    public void unbind() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21258).isSupported) {
            FlavorSettingActivity flavorSettingActivity = this.activity;
            // A null activity means unbind already ran, and a second call throws
            // IllegalStateException instead of clearing twice.
            if (flavorSettingActivity != null) {
                this.activity = null;
                flavorSettingActivity.mTitleLayout = null;
                flavorSettingActivity.mTitle = null;
                flavorSettingActivity.mFlavorName = null;
                flavorSettingActivity.mFlavorRecyclerView = null;
                // Clearing the listener drops the anonymous listener's reference to the activity,
                // so the button no longer keeps it reachable.
                this.backButton.setOnClickListener(null);
                this.backButton = null;
                return;
            }
            throw new IllegalStateException("Bindings already cleared.");
        }
    }
}
