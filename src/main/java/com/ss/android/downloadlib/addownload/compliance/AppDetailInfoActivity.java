/*
 * Shows one app's permission list as a screen. launch puts an app info id into the Intent.
 * onCreate inflates the layout, then initData resolves that id through AppInfoManager to an app id
 * and a list of title/description pairs. initView then either shows the empty text or binds the
 * list through the inner PermissionAdapter, which reads the activity's permissions field directly.
 * Back presses report a close event with the app id, and the back button and download area get
 * listeners that are handed this activity. Most methods first call PatchProxy and skip their own
 * body when the result reports isSupported.
 */
package com.ss.android.downloadlib.addownload.compliance;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.common.utility.Logger;
import com.bytedance.sysoptimizer.EnterTransitionCrashOptimizer;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.downloadlib.R;

import app.crash.CrashReporter;
import lib.sdk.ad.download.compliance.detail.AppInfoManager;
import lib.sdk.ad.download.compliance.detail.BackClickListener;
import lib.sdk.ad.download.compliance.detail.DownloadClickListener;
import lib.sdk.ad.download.compliance.detail.EventReporter;
import lib.sdk.ad.download.compliance.model.AppInfo;
import app.patch3.PatchFlagsPrimary;

import java.util.List;

public class AppDetailInfoActivity extends Activity {

    public static ChangeQuickRedirect changeQuickRedirect;
    public ImageView backBtn;
    public TextView emptyView;
    public LinearLayout downloadLayout;
    public RecyclerView permissionList;
    /**
     * Read from the Intent extra "app_info_id" in initData; stays 0 if the extra is absent.
     */
    public long appInfoId;
    public long appId;
    /**
     * Title in first, description in second; shared with PermissionAdapter, which indexes it by
     * adapter position.
     */
    public List<Pair<String, String>> permissions;

    /**
     * The id travels under "app_info_id", the same key initData reads, so the two must stay in
     * step.
     */
    public static void launch(Activity source, long appInfoId) {
        if (!PatchProxy.proxy(new Object[]{source, Long.valueOf(appInfoId)}, null, changeQuickRedirect, true, 7177).isSupported) {
            Intent intent = new Intent(source, AppDetailInfoActivity.class);
            intent.putExtra("app_info_id", appInfoId);
            source.startActivity(intent);
        }
    }

    @Override // android.app.Activity
    public void onBackPressed() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7178).isSupported) {
            // Reported before super.onBackPressed so the event carries the appId that initData
            // resolved.
            EventReporter.reportEvent("lp_app_detail_click_close", this.appId);
            super.onBackPressed();
        }
    }

    @Override // android.app.Activity
    public void onCreate(Bundle savedInstanceState) {
        if (!PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 7176).isSupported) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.ttdownloader_activity_app_detail_info);
            // initData must run before initView, because initView calls permissions.isEmpty() and
            // the adapter reads permissions.
            initData();
            initView();
        }
    }

    private void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7179).isSupported) {
            return;
        }
        // A missing extra yields 0L, which is then passed to getAppInfoX like any other id.
        this.appInfoId = getIntent().getLongExtra("app_info_id", 0L);
        AppInfo appInfo = AppInfoManager.getInstance().getAppInfoX(this.appInfoId);
        this.appId = appInfo.appId;
        this.permissions = appInfo.permissions;
    }

    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7175).isSupported) {
            return;
        }
        this.backBtn = findViewById(R.id.iv_detail_back);
        this.emptyView = findViewById(R.id.tv_empty);
        this.permissionList = findViewById(R.id.permission_list);
        this.downloadLayout = findViewById(R.id.ll_download);
        // 8 is View.GONE and 0 is View.VISIBLE: an empty list hides the RecyclerView, shows
        // tv_empty and creates no adapter.
        boolean emptyPermissions = this.permissions.isEmpty();
        if (emptyPermissions) {
            this.permissionList.setVisibility(8);
            this.emptyView.setVisibility(0);
        } else {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            // 1 is the vertical orientation, so permissions stack top to bottom.
            linearLayoutManager.setOrientation(1);
            this.permissionList.setLayoutManager(linearLayoutManager);
            PermissionAdapter permissionAdapter = new PermissionAdapter();
            this.permissionList.setAdapter(permissionAdapter);
        }
        // Both listeners receive this activity; the back button and the download area are wired
        // whether or not the list is empty.
        BackClickListener backClickListener = new BackClickListener(this);
        this.backBtn.setOnClickListener(backClickListener);
        DownloadClickListener downloadClickListener = new DownloadClickListener(this);
        this.downloadLayout.setOnClickListener(downloadClickListener);
    }

    @Override // android.app.Activity
    public void onStop() {
        super.onStop();
        // Dispatch pending pre-draw callbacks when the transition crash optimizer is active.
        if (EnterTransitionCrashOptimizer.getContext() != null) {
            // Any Throwable from the dispatch is swallowed, so onStop still returns normally after
            // super.onStop.
            try {
                getWindow()
                .getDecorView()
                .getViewTreeObserver()
                .dispatchOnPreDraw();
            } catch (Throwable ignored) {
            }
        }
    }

    public class PermissionAdapter extends RecyclerView.Adapter {

        public static ChangeQuickRedirect changeQuickRedirect;

        private PermissionAdapter() {
        }

        @Override // androidx.recyclerview.widget.RecyclerView$Adapter
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Two hooks are checked in order. A holder from the PatchFlagsPrimary hook is returned
            // as is, skipping inflation and the diagnostics below. Otherwise the class's own hook
            // may supply the holder.
            PatchProxyResult hookResult = PatchProxy.proxy(new Object[]{parent, Integer.valueOf(viewType)}, this,
                    PatchFlagsPrimary.changeQuickRedirect, false, 17341);
            RecyclerView.ViewHolder holder;
            if (hookResult.isSupported) {
                holder = (RecyclerView.ViewHolder) hookResult.result;
            } else {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, Integer.valueOf(viewType)}, this,
                        changeQuickRedirect, false, 7173);
                if (result.isSupported) {
                    holder = (PermissionViewHolder) result.result;
                } else {
                    // Inflated with attachToRoot false so the item view has no parent and
                    // RecyclerView can attach it itself.
                    holder = new PermissionViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.ttdownloader_item_permission, parent, false));
                }
                // Diagnostic logging for view holders whose item view is already attached to a parent.
                try {
                    // A non-null parent is logged and reported with the holder class, parent class
                    // and viewType. Any exception while building the report is only printed, and
                    // the holder is still returned.
                    if (holder.itemView.getParent() != null) {
                        String message = new StringBuffer().append("onCreateViewHolder getParent() != null crash hook,")
                                .append(" holder ").append(holder.getClass().getName()).append(" parent ")
                                .append(parent.getClass().getName()).append(" viewType ").append(viewType).toString();
                        Logger.w("findViewHolderCrash", message);
                        CrashReporter.report(message);
                    } else {
                        Logger.w("findViewHolderCrash", "itemView parent is null");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return holder;
        }

        @Override // androidx.recyclerview.widget.RecyclerView$Adapter
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            PermissionViewHolder holder = (PermissionViewHolder) viewHolder;
            if (!PatchProxy.proxy(new Object[]{holder, Integer.valueOf(position)}, this, changeQuickRedirect, false, 7172).isSupported) {
                // Row text comes straight from the shared list at this position: first becomes the
                // title, second the description.
                holder.titleView.setText((CharSequence) AppDetailInfoActivity.this.permissions.get(position).first);
                holder.descriptionView.setText((CharSequence) AppDetailInfoActivity.this.permissions.get(position).second);
                // Hides the separator on the last row only. For example, with 3 permissions only
                // position 2 loses its dash line.
                if (position == getItemCount() - 1) {
                    holder.dashLine.setVisibility(8);
                }
            }
        }

        @Override // androidx.recyclerview.widget.RecyclerView$Adapter
        public int getItemCount() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7174);
            if (result.isSupported) {
                // A patched count replaces permissions.size() entirely.
                return (Integer) result.result;
            }
            return AppDetailInfoActivity.this.permissions.size();
        }
    }

    /**
     * Looks up the three child views once when constructed, so each bind only sets text and
     * visibility.
     */
    public static class PermissionViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView descriptionView;
        public View dashLine;

        public PermissionViewHolder(View itemView) {
            super(itemView);
            this.titleView = (TextView) itemView.findViewById(R.id.tv_permission_title);
            this.descriptionView = (TextView) itemView.findViewById(R.id.tv_permission_description);
            this.dashLine = itemView.findViewById(R.id.dash_line);
        }
    }
}
