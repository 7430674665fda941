/*
 * Base for grid search lists that add a load-more footer to a BaseAwemeAdapter list. The
 * constructor installs a span lookup and sets the no-more text. Binding sends view type 0 to the
 * subclass's bindItemHolder and type 20000 to bindFooterViewHolder, while holder creation is left
 * to the subclass's createItemViewHolder. Every method first offers its call to PatchProxy and
 * uses the patch's result when one is supported.
 */
package app.search.tab.pager;

import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.R;

import app.feed.track.holder.BaseAwemeAdapter;

public abstract class GridLoadMoreAdapter<DATA> extends BaseAwemeAdapter<DATA> {

    public static ChangeQuickRedirect changeQuickRedirect;
    public static int footerViewType = 10000;

    public GridLoadMoreAdapter() {
        // Each position takes 1 span except position 0 when its basic view type is 10000, which
        // takes 2. Because the unpatched getBasicItemViewType returns 0, position 0 also gets 1
        // unless a patch or subclass reports 10000.
        this.spanSizeLookup = new GridLayoutManager.SpanSizeLookup() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final int getSpanSize(int i) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 19693);
                if (proxy.isSupported) {
                    return ((Integer) proxy.result).intValue();
                } else if (i == 0) {
                    int itemViewType = GridLoadMoreAdapter.this.getBasicItemViewType(i);
                    int unused = GridLoadMoreAdapter.footerViewType;
                    // The footer spans both columns.
                    if (itemViewType == 10000) {
                        return 2;
                    }
                }
                return 1;
            }
        };
        setNoMoreTextRes(R.string.cur_no_more);
    }

    @Override
    public void onBindBasicViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        if (!PatchProxy.proxy(new Object[]{viewHolder, new Integer(i)}, this, changeQuickRedirect, false, 19694).isSupported) {
            // Type 0 is an ordinary item; type 20000 is the load-more row.
            if (getItemViewType(i) == 0) {
                bindItemHolder(viewHolder, i);
            } else if (getItemViewType(i) == 20000) {
                bindFooterViewHolder(viewHolder);
            }
        }
    }

    @Override
    public int getBasicItemViewType(int i) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 19700);
        // Unless patched or overridden, every basic item reports type 0, so onBindBasicViewHolder
        // sends it to bindItemHolder.
        return proxy.isSupported ? ((Integer) proxy.result).intValue() : 0;
    }

    @Override
    public int getBasicItemCount() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19697);
        // Adds nothing to the superclass count, so this class counts no extra rows.
        return proxy.isSupported ? ((Integer) proxy.result).intValue() : super.getBasicItemCount() + 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateBasicViewHolder(ViewGroup viewGroup, int i) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{viewGroup, new Integer(i)}, this, changeQuickRedirect, false, 19699);
        // Every basic view type is passed to createItemViewHolder, so subclasses must handle each
        // type they report.
        return proxy.isSupported ? (RecyclerView.ViewHolder) proxy.result : createItemViewHolder(viewGroup, i);
    }

    /**
     * The default binding does nothing; subclasses override it to fill their rows.
     */
    public void bindItemHolder(RecyclerView.ViewHolder viewHolder, int i) {
    }

    public abstract RecyclerView.ViewHolder createItemViewHolder(ViewGroup viewGroup, int i);
}
