/*
 * Builds the ordered list of search result tabs once, when the class is loaded, and records where
 * each known tab sits in it. The static block fills tabs from DEFAULT_TABS, removes any entry that
 * fails the support check, and then fixes the *_INDEX constants from the filtered order.
 * indexOfTab and tabCount read the live list, while the index constants keep the values computed
 * at load time.
 */
package app.search.intermediate.ui;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import common.util.AdUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class SearchTabs {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Read-only fallback order. Because it is wrapped as unmodifiable, the static block copies it
     * into an ArrayList before removing anything.
     */
    public static final List<String> DEFAULT_TABS = Collections.unmodifiableList(Arrays.asList("video", "user", "music"));
    public static final int GENERAL_INDEX;
    public static final int GOODS_INDEX;
    public static final int HASHTAG_INDEX;
    public static final int MUSIC_INDEX;
    public static final int POI_INDEX;
    public static final int USER_INDEX;
    public static final int VIDEO_INDEX;
    /**
     * Public and mutable. The *_INDEX constants do not follow later edits to this list; indexOfTab
     * and tabCount do.
     */
    public static List<String> tabs;
    /** The search types that history entries are kept under, one per result tab. */
    public static final int TYPE_GLOBAL = 1;
    public static final int TYPE_USER = 2;
    public static final int TYPE_VIDEO = 3;
    public static final int TYPE_AUDIO = 4;
    public static final int TYPE_TAG = 5;

    static {
        Collections.unmodifiableList(Arrays.asList("general", "user", "music", "hashtag", "video"));
        // An ArrayList copy is needed because Iterator.remove below would throw on the
        // unmodifiable DEFAULT_TABS.
        if (AdUtils.isEmpty(tabs)) {
            ArrayList arrayList = new ArrayList();
            tabs = arrayList;
            arrayList.addAll(DEFAULT_TABS);
        }
        // drop tabs that are not supported
        Iterator<String> it = tabs.iterator();
        while (it.hasNext()) {
            String next = it.next();
            boolean z = true;
            // A tab is kept by default. A redirect result replaces the whole check; without one, a
            // tab is dropped when it is not in DEFAULT_TABS or when it equals "goods" in any
            // letter case.
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{next}, null, changeQuickRedirect, true, 20862);
            if (proxy.isSupported) {
                z = ((Boolean) proxy.result).booleanValue();
            } else {
                PatchProxyResult proxy2 = PatchProxy.proxy(new Object[]{next}, null, changeQuickRedirect, true, 20864);
                // A redirect result for the membership test is inverted here, so a false result
                // from the redirect also drops the tab.
                if ((proxy2.isSupported ? !((Boolean) proxy2.result).booleanValue() : !DEFAULT_TABS.contains(next)) || "goods".equalsIgnoreCase(next)) {
                    z = false;
                } else {
                    "video".equalsIgnoreCase(next);
                }
            }
            if (!z) {
                it.remove();
            }
        }
        // With the three default tabs and no redirect, all three survive, giving VIDEO_INDEX 0,
        // USER_INDEX 1 and MUSIC_INDEX 2. GENERAL, HASHTAG, POI and GOODS are -1 because indexOf
        // returns -1 for an absent tab.
        GENERAL_INDEX = tabs.indexOf("general");
        VIDEO_INDEX = tabs.indexOf("video");
        USER_INDEX = tabs.indexOf("user");
        MUSIC_INDEX = tabs.indexOf("music");
        HASHTAG_INDEX = tabs.indexOf("hashtag");
        POI_INDEX = tabs.indexOf("poi");
        GOODS_INDEX = tabs.indexOf("goods");
    }

    /**
     * Returns the live position of the tab, or -1 when it is not in the list; the match is
     * case-sensitive, unlike the "goods" check above.
     */
    public static int indexOfTab(String str) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 20863);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        return tabs.indexOf(str);
    }

    /**
     * Size of the filtered list, 3 when the defaults are used and none are removed.
     */
    public static int tabCount() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 20865);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        return tabs.size();
    }
}
