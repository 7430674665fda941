/*
 * Lists three tab icon drawables, indexed from 1 by TextDrawableHelper.setLeftIcon.
 */
package app.search.tab.pager;

import com.ss.android.ugc.aweme.R;

public interface TabIcons {

  int[] iconResIds = {R.drawable.ic_new_45, R.drawable.ic_recommend_45, R.drawable.ic_hot_45};
}
