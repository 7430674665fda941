package app.feed.track.holder;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.common.widget.LoadingStatusView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import app.feed.listener2.LoadMoreCallback;

/**
 * The load-more footer of the item lists, a status view: shown idle it asks for the next page once,
 * a failed page offers a retry, and the end of the list says so.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseAwemeAdapterTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final ViewGroup parent = new FrameLayout(context);
    private int loadMoreCalls;
    private int retries;

    private final BaseAwemeAdapter<String> adapter = new BaseAwemeAdapter<String>() {
        @Override
        public RecyclerView.ViewHolder onCreateBasicViewHolder(ViewGroup group, int viewType) {
            return new RecyclerView.ViewHolder(new TextView(group.getContext())) {
            };
        }

        @Override
        public void onBindBasicViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(mItems.get(position));
        }
    };

    private LoadingStatusView footer() {
        int position = adapter.getItemCount() - 1;
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(position));
        adapter.onBindViewHolder(holder, position);
        return (LoadingStatusView) holder.itemView;
    }

    /** The text of the status view the footer shows. */
    private static String shown(LoadingStatusView footer) {
        View view = footer.statusViews[footer.status];
        assertEquals(View.VISIBLE, view.getVisibility());
        return ((TextView) (view instanceof TextView ? view : view.findViewById(R.id.loading_text))).getText().toString();
    }

    private void listen(boolean hasMore) {
        adapter.loadMoreListener = new LoadMoreCallback() {
            @Override public void loadMore() { loadMoreCalls++; }
            @Override public boolean hasMore() { return hasMore; }
            @Override public void setLoading(boolean loading) { }
        };
        adapter.adapterListener = new BaseCardAdapter.AdapterListener() {
            @Override public void onRetry() { retries++; }
        };
    }

    @Test
    public void anIdleFooterAsksForTheNextPageOnce() {
        adapter.setData(Arrays.asList("a", "b"));
        listen(true);
        assertEquals(3, adapter.getItemCount());

        assertEquals(context.getString(R.string.loading), shown(footer()));
        footer();
        assertEquals(1, loadMoreCalls);
    }

    @Test
    public void aFailedPageIsRetriedByATapAndTheEndIsShown() {
        adapter.setData(Arrays.asList("a"));
        listen(true);
        adapter.showLoadMoreError();
        LoadingStatusView failed = footer();
        assertEquals(context.getString(R.string.load_more_failed), shown(failed));
        failed.statusViews[failed.status].performClick();
        assertEquals(1, retries);
        assertEquals(BaseAwemeAdapter.STATE_IDLE, adapter.loadMoreState);

        adapter.showLoadMoreEmpty();
        assertEquals(context.getString(R.string.no_more), shown(footer()));
        assertEquals(0, loadMoreCalls);
    }
}
