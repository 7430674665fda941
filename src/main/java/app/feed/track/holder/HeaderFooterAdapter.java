/*
 * Wraps a subclass's data rows in a RecyclerView list with an optional header row first and an
 * optional footer row last. getItemCount adds one row for each enabled extra to getDataCount.
 * getItemViewType maps each position to the header type, the footer type or a data type the
 * subclass picks, and onCreateViewHolder and onBindViewHolder dispatch on that type to the
 * abstract create and bind hooks. Each overridden method first calls PatchProxy; when it reports
 * the call as handled, its result replaces the method body.
 */
package app.feed.track.holder;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.crash.CrashReporter;
import app.patch3.PatchFlagsPrimary;

import com.bytedance.common.utility.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public abstract class HeaderFooterAdapter extends RecyclerView.Adapter {
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * These two view types are reserved, so a data type of 1024 or 1023 from getDataItemViewType
   * would be created and bound as a footer or header.
   */
  private static final int TYPE_FOOTER = 1024;
  private static final int TYPE_HEADER = 1023;

  /**
   * The header starts off and the footer starts on, so a new adapter with 2 data items reports 3
   * items.
   */
  public boolean headerEnabled = false;
  public boolean footerEnabled = true;

  public abstract int getDataCount();

  @Override
  public int getItemCount() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14560);
    if (result.isSupported) {
      return (Integer) result.result;
    }
    int itemCount = 0;
    if (headerEnabled) {
      itemCount += 1;
    }
    if (footerEnabled) {
      itemCount += 1;
    }
    itemCount += getDataCount();
    return itemCount;
  }

  @Override
  public final int getItemViewType(int position) {
    PatchProxyResult result =
        PatchProxy.proxy(new Object[] {new Integer(position)}, this, changeQuickRedirect, false, 14558);
    if (result.isSupported) {
      return (Integer) result.result;
    }
    if (headerEnabled && position == 0) {
      return TYPE_HEADER;
    }
    // Every position at or past the data rows is the footer; with header and footer on and 3 data
    // items, position 0 is the header, positions 1 to 3 are data and position 4 is the footer.
    if (footerEnabled && position >= getDataCount() + (headerEnabled ? 1 : 0)) {
      return TYPE_FOOTER;
    } else {
      // The raw adapter position is passed, so with the header on the first data row arrives as 1.
      return getDataItemViewType(position);
    }
  }

  public int getDataItemViewType(int position) {
    return 0;
  }

  public void setFooterEnabled(boolean enable) {
    if (PatchProxy.proxy(
            new Object[] {new Byte(enable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 14557)
        .isSupported) {
      return;
    }
    // The callback fires only on a real change; setting the current value again does nothing.
    if (enable != footerEnabled) {
      footerEnabled = enable;
      onFooterEnabledChanged(enable);
    }
  }

  public void onFooterEnabledChanged(boolean enabled) {}

  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    if (PatchProxy.proxy(new Object[] {holder, new Integer(position)}, this, changeQuickRedirect, false, 14556)
        .isSupported) {
      return;
    }
    if (getItemViewType(position) == TYPE_FOOTER) {
      bindFooterViewHolder(holder);
    } else if (getItemViewType(position) == TYPE_HEADER) {
      bindHeaderViewHolder(holder);
    } else {
      bindDataViewHolder(holder, position);
    }
  }

  public abstract void bindDataViewHolder(RecyclerView.ViewHolder holder, int position);

  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // A second redirect is checked first, and when it handles the call both the own redirect and
    // the parent check below are skipped.
    PatchProxyResult hookResult = PatchProxy.proxy(new Object[] {parent, new Integer(viewType)}, this,
        PatchFlagsPrimary.changeQuickRedirect, false, 17341);
    RecyclerView.ViewHolder holder;
    if (hookResult.isSupported) {
      holder = (RecyclerView.ViewHolder) hookResult.result;
    } else {
      PatchProxyResult result = PatchProxy.proxy(new Object[] {parent, new Integer(viewType)}, this,
          changeQuickRedirect, false, 14559);
      if (result.isSupported) {
        holder = (RecyclerView.ViewHolder) result.result;
      } else if (TYPE_FOOTER == viewType) {
        holder = createFooterViewHolder(parent);
      } else if (TYPE_HEADER == viewType) {
        holder = createHeaderViewHolder(parent);
      } else {
        holder = createDataViewHolder(parent, viewType);
      }
      // Report a freshly created item view that is already attached to a parent.
      try {
        // Any exception thrown in this check is printed and swallowed, so the holder is still
        // returned.
        if (holder.itemView.getParent() != null) {
          String tips = "onCreateViewHolder getParent() != null crash hook,"
              + " holder "
              + holder.getClass().getName()
              + " parent "
              + parent.getClass().getName()
              + " viewType "
              + viewType;
          Logger.w("findViewHolderCrash", tips);
          CrashReporter.report(tips);
        } else {
          Logger.w("findViewHolderCrash", "itemView parent is null");
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    return holder;
  }

  public abstract RecyclerView.ViewHolder createDataViewHolder(ViewGroup parent, int viewType);

  public abstract void bindFooterViewHolder(RecyclerView.ViewHolder holder);

  public abstract void bindHeaderViewHolder(RecyclerView.ViewHolder holder);

  public abstract RecyclerView.ViewHolder createFooterViewHolder(ViewGroup parent);

  public abstract RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent);
}
