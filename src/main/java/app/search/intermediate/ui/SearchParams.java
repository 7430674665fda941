/*
 * Holds only the static redirect hook and no search data.
 */
package app.search.intermediate.ui;

import com.meituan.robust.ChangeQuickRedirect;

public class SearchParams {
    public static ChangeQuickRedirect changeQuickRedirect;
}
