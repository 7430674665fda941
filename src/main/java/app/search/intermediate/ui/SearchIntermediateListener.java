/*
 * Connects the intermediate search view to its fragment by passing each onSearch request unchanged
 * to the fragment's openSearch.
 */
package app.search.intermediate.ui;

import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.ugc.aweme.search.ui.BaseDiscoveryAndSearchFragment;
import com.ss.android.ugc.aweme.search.ui.SearchIntermediateView;

import search.model.SearchParam;

public class SearchIntermediateListener implements SearchIntermediateView.ActionListener {
	public static ChangeQuickRedirect changeQuickRedirect;
	/**
	 * Set once at construction; every search request goes to it, so it must be non-null before
	 * onSearch is called.
	 */
	public final BaseDiscoveryAndSearchFragment fragment;

	public SearchIntermediateListener(BaseDiscoveryAndSearchFragment baseDiscoveryAndSearchFragment) {
		this.fragment = baseDiscoveryAndSearchFragment;
	}

	@Override
	public void onSearch(SearchParam param) {
		fragment.openSearch(param);
	}
}
