/*
 * Puts a drawable at the right end of a TextView. setHotspotIcon picks one of four hotspot icons
 * by a 1-based index and sets it only when f is at most half the screen width minus f2 minus the
 * icon width. setLeftIcon sets a tab icon from TabIcons, or clears the drawable for an
 * out-of-range index.
 */
package app.search.tab.pager;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.R;

import app.net.ToastUtils;
import f.h.b.a;

public class TextDrawableHelper {

  public static ChangeQuickRedirect changeQuickRedirect;
  public static final int[] hotspotIcons = {R.drawable.ic_hotspot_new, R.drawable.ic_hotspot_hot, R.drawable.ic_hotspot_recommend, R.drawable.ic_hotspot_fire};

  public static void setHotspotIcon(TextView textView, int i, float f, float f2) {
    // Indexes of 0 or below, or above 4, leave the TextView unchanged.
    if (!PatchProxy.proxy(new Object[]{textView, new Integer(i), new Float(f), new Float(f2)}, null, changeQuickRedirect, true, 19639).isSupported && i > 0) {
      int[] iArr = hotspotIcons;
      if (i <= iArr.length) {
        Drawable e = a.e(textView.getContext(), iArr[i - 1]);
        if (e != null) {
          int intrinsicWidth = e.getIntrinsicWidth();
          // For indexes 1 to 4 the icon becomes a 20 dp square, and that width enters the fit
          // check; for example, on a 1080 px screen with f2 of 40 and a 60 px icon, f must be at
          // most 440.
          if (i != 5) {
            intrinsicWidth = (int) ToastUtils.dp2px(textView.getContext(), 20.0f);
            e.setBounds(0, 0, intrinsicWidth, intrinsicWidth);
          }
          // Only show the icon when the text leaves room for it within half the screen width.
          if (f <= (ToastUtils.getScreenWidth(textView.getContext()) * 0.5f) - f2 - ((float) intrinsicWidth)) {
            if (i == 5) {
              textView.setCompoundDrawablesWithIntrinsicBounds(null, null, e, null);
            } else {
              textView.setCompoundDrawables(null, null, e, null);
            }
          }
        }
      }
    }
  }

  public static void setLeftIcon(Context context, TextView textView, int i) {
    if (!PatchProxy.proxy(new Object[]{context, textView, new Integer(i)}, null, changeQuickRedirect, true, 19640).isSupported) {
      // Indexes 1 to 3 pick an icon; any other index yields null, which removes the right-hand
      // drawable.
      Drawable drawable = i > 0 && i <= TabIcons.iconResIds.length ? context.getResources().getDrawable(TabIcons.iconResIds[i - 1]) : null;
      textView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
    }
  }
}
