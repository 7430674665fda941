/*
 * Forwards a click on a setting row to the SettingItem's clickCallback, if one is set, after
 * PatchProxy gets the first chance to handle it.
 */
package app.settings;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.setting.SettingItem;

/**
 * @see android.view.View.OnClickListener
 */
public class SettingItemClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final SettingItem settingItem;

    public SettingItemClickListener(SettingItem item) {
        this.settingItem = item;
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 20975).isSupported) {
            return;
        }
        SettingItem.SettingClickCallback settingClickCallback = this.settingItem.clickCallback;
        if (settingClickCallback != null) {
            // The callback receives the item's itemView, not the clicked view argument, and
            // nothing happens when clickCallback is null.
            settingClickCallback.onSettingItemClick(this.settingItem.itemView);
        }
    }
}
