package app.launch;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Replaces an adapter's items with a new list and tells the adapter only which rows were
 * inserted, removed or moved.
 */
public final class DiffUtils {
    private DiffUtils() {
    }

    /**
     * items is the adapter's own list: it ends up holding newItems. Rows are the same when they
     * hold the same object.
     */
    public static <T> void dispatchUpdates(RecyclerView.Adapter<?> adapter, List<T> newItems, List<T> items) {
        final List<T> before = new ArrayList<>(items);
        final List<T> after = new ArrayList<>(newItems);
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(new DiffUtil.Callback() {
            @Override
            public int getOldListSize() {
                return before.size();
            }

            @Override
            public int getNewListSize() {
                return after.size();
            }

            @Override
            public boolean areItemsTheSame(int oldPosition, int newPosition) {
                return before.get(oldPosition) == after.get(newPosition);
            }

            @Override
            public boolean areContentsTheSame(int oldPosition, int newPosition) {
                return true;
            }
        });
        items.clear();
        items.addAll(after);
        result.dispatchUpdatesTo(adapter);
    }
}
