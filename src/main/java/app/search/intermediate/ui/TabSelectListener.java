/*
 * Keeps the search tab fragment in step with the selected tab. On each selection it writes the
 * tab's position into the fragment's searchParam and pageIndex, then calls
 * SearchTabFragment2.update. Unselecting or reselecting a tab does nothing.
 */
package app.search.intermediate.ui;

import com.google.android.material.tabs.TabLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class TabSelectListener implements TabLayout.OnTabSelectedListener {
	public static ChangeQuickRedirect changeQuickRedirect;
	public final SearchTabFragment2 host;

	public TabSelectListener(SearchTabFragment2 searchTabFragment2) {
		this.host = searchTabFragment2;
	}

	@Override
	public void onTabSelected(TabLayout.Tab tab) {
		// A supported redirect replaces the whole handler, so nothing is recorded.
		if (PatchProxy.proxy(new Object[]{tab}, this, changeQuickRedirect, false, 20632).isSupported) {
			return;
		}
		int index = tab.getPosition();
		// Both fields are written before update runs, so the host already holds the new index when
		// update is called with it.
		this.host.searchParam.setIntermediatePageIndex(index);
		this.host.pageIndex = index;
		SearchTabFragment2.update(this.host, index);
	}

	@Override
	public void onTabUnselected(TabLayout.Tab tab) {
	}


	@Override
	public void onTabReselected(TabLayout.Tab tab) {
	}
}
