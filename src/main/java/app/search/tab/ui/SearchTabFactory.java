package app.search.tab.ui;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * The search result tabs' factory: the search pagers build its tab count and its tabs in line
 * and check its patch hook first.
 */
public class SearchTabFactory {
    public static ChangeQuickRedirect changeQuickRedirect;
}
