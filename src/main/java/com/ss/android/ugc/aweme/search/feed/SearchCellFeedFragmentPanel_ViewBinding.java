/*
 * Binds a SearchCellFeedFragmentPanel to its three views. The constructor looks each one up by id
 * in the source view and stores it in the panel's fields. unbind clears those fields and the
 * target, and a second call to unbind throws.
 */
package com.ss.android.ugc.aweme.search.feed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bytedance.ies.dmt.ui.widget.DmtStatusView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.base.opensourcemodified.android.support.v4.widget.SwipeRefreshLayout;

public class SearchCellFeedFragmentPanel_ViewBinding implements Unbinder {
  public static ChangeQuickRedirect changeQuickRedirect;
  
  public SearchCellFeedFragmentPanel target;
  
  public SearchCellFeedFragmentPanel_ViewBinding(SearchCellFeedFragmentPanel target, View source) {
    this.target = target;
    // Each lookup uses findRequiredViewAsType, which fails, naming the quoted field, when the id
    // is missing or the view has another type.
    target.mStatusView = Utils.findRequiredViewAsType(source, R.id.status_view, "field 'mStatusView'", DmtStatusView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'mListView'", RecyclerView.class);
  }
  
  @Override
  public void unbind() {
    // When PatchProxy reports the call as supported, unbind returns early without clearing
    // anything.
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19952).isSupported)
      return; 
    SearchCellFeedFragmentPanel searchCellFeedFragmentPanel = this.target;
    if (searchCellFeedFragmentPanel != null) {
      this.target = null;
      searchCellFeedFragmentPanel.mStatusView = null;
      searchCellFeedFragmentPanel.mRefreshLayout = null;
      searchCellFeedFragmentPanel.mListView = null;
      return;
    } 
    // Reached only when target is already null, which means unbind has already run.
    throw new IllegalStateException("Bindings already cleared.");
  }
}
