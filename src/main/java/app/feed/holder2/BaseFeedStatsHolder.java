/*
 * Abstract base for feed holders built on AwemeViewHolder. Subclasses decide how to refresh their
 * shown content through refreshContent.
 */
package app.feed.holder2;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;

import app.feed.track.holder.AwemeViewHolder;

public abstract class BaseFeedStatsHolder extends AwemeViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;

    public BaseFeedStatsHolder(View itemView) {
        super(itemView);
        itemView.getContext();
    }

    public abstract void refreshContent();
}
