/*
 * Search result list adapter for ChallengeItem rows. Each row is a SearchChallengeViewHolder
 * created with the adapter's keyword and bound to the item at its position together with that
 * keyword. Both methods defer to PatchProxy first.
 */
package app.search.tab.pager;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.search.adapter.SearchChallengeViewHolder;

import search.model.ChallengeItem;

public class ChallengeTabAdapter extends SearchListAdapter<ChallengeItem> {

  public static ChangeQuickRedirect changeQuickRedirect;

  public ChallengeTabAdapter(SearchMusicConfig searchModel, String str) {
    super(searchModel, str);
  }

  @Override
  public void bindItemHolder(RecyclerView.ViewHolder viewHolder, int i) {
    // The cast relies on createItemViewHolder having made every holder, and i must be a valid
    // index into mItems.
    if (!PatchProxy.proxy(new Object[]{viewHolder, new Integer(i)}, this, changeQuickRedirect, false, 19704).isSupported) {
      ((SearchChallengeViewHolder) viewHolder).bind(mItems.get(i), this.keyword);
    }
  }

  @Override
  public RecyclerView.ViewHolder createItemViewHolder(ViewGroup viewGroup, int i) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{viewGroup, new Integer(i)}, this, changeQuickRedirect, false, 19705);
    if (proxy.isSupported) {
      return (RecyclerView.ViewHolder) proxy.result;
    }
    // The keyword is captured when the holder is built; enterFrom is set afterwards, so every
    // holder reports "search_result".
    SearchChallengeViewHolder holder = SearchChallengeViewHolder.create(viewGroup, this.keyword, null, "chanllenge_tab");
    holder.enterFrom = "search_result";
    return holder;
  }
}
