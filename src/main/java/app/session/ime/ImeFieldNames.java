/*
 * Names three InputMethodManager fields to be cleared by reflection when an activity is destroyed.
 */
package app.session.ime;

import com.meituan.robust.ChangeQuickRedirect;

public class ImeFieldNames {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final String[] fieldNames;

    static {
        fieldNames = new String[]{"mCurRootView", "mServedView", "mNextServedView"};
    }
}
