/*
 * Grid list adapter for search results that carries the query keyword and a SearchMusicConfig for
 * subclasses. After the normal bind, it posts an exposure report to the row's view.
 * SearchStats.ExposureTracker.report therefore runs on a later pass of the UI thread's queue, not
 * during binding.
 */
package app.search.tab.pager;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.social.video.core.module.search.stats.SearchStats;
import app.net.ToastUtils;

public abstract class SearchListAdapter<T> extends GridLoadMoreAdapter<T> {

  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Read directly by subclasses such as ChallengeTabAdapter when creating and binding rows.
   */
  public String keyword;
  public SearchMusicConfig searchConfig;

  public SearchListAdapter(SearchMusicConfig searchModel, String str) {
    this.keyword = str;
    this.searchConfig = searchModel;
  }

  @Override
  public void onBindBasicViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
    if (!PatchProxy.proxy(new Object[]{viewHolder, new Integer(i)}, this, changeQuickRedirect, false, 19702).isSupported) {
      super.onBindBasicViewHolder(viewHolder, i);
      // One report is posted per bound row, so a scroll that binds several rows queues several
      // reports.
      viewHolder.itemView.post(new Runnable() {

        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void run() {
          if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19701).isSupported) {
            SearchStats.ExposureTracker.report();
          }
        }
      });
    }
  }

  @Override
  public int getFooterHeight(View view) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 19703);
    if (proxy.isSupported) {
      return ((Integer) proxy.result).intValue();
    }
    // The load-more row is a fixed 45 dp high whatever the content.
    return (int) ToastUtils.dp2px(view.getContext(), 45.0f);
  }
}
