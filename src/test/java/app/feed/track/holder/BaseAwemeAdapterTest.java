package app.feed.track.holder;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ss.android.ugc.aweme.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import app.feed.listener2.LoadMoreCallback;

/**
 * The load-more footer of the item lists: shown idle it asks for the next page once, a failed page
 * offers a retry, and the end of the list says so.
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

    private TextView footer() {
        int position = adapter.getItemCount() - 1;
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(position));
        adapter.onBindViewHolder(holder, position);
        return (TextView) holder.itemView;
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

        assertEquals(context.getString(R.string.loading), footer().getText().toString());
        footer();
        assertEquals(1, loadMoreCalls);
    }

    @Test
    public void aFailedPageIsRetriedByATapAndTheEndIsShown() {
        adapter.setData(Arrays.asList("a"));
        listen(true);
        adapter.showLoadMoreError();
        TextView failed = footer();
        assertEquals(context.getString(R.string.load_more_failed), failed.getText().toString());
        failed.performClick();
        assertEquals(1, retries);
        assertEquals(BaseAwemeAdapter.STATE_IDLE, adapter.loadMoreState);

        adapter.showLoadMoreEmpty();
        assertEquals(context.getString(R.string.no_more), footer().getText().toString());
        assertEquals(0, loadMoreCalls);
    }
}
