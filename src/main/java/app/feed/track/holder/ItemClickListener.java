/*
 * Passes a click on a view to the item-click listener of the owning BaseCardAdapter.
 */
package app.feed.track.holder;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ItemClickListener implements View.OnClickListener {
  public static ChangeQuickRedirect changeQuickRedirect;
  public final BaseCardAdapter owner;

  public ItemClickListener(BaseCardAdapter owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View v) {
    if (PatchProxy.proxy(new Object[] {v}, this, changeQuickRedirect, false, 14531).isSupported) {
      return;
    }
    // The listener is read at click time, so one set after construction still applies, and a null
    // listener ignores the click.
    BaseCardAdapter.OnItemClickListener listener = owner.listener;
    if (listener != null) {
      listener.onItemClick();
    }
  }
}
