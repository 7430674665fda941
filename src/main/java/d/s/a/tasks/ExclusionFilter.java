/*
 * Deny-list variant of BaseFilter: a name passes unless a set contains it. isAllowed checks the
 * inherited excluded set, while isAllowedIn checks whichever set the caller passes and ignores
 * excluded.
 */
package d.s.a.tasks;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Allows every name that is not in the excluded set.
 */
public class ExclusionFilter extends BaseFilter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ExclusionFilter(HashSet<String> hashSet, HashMap<String, HashSet<String>> hashMap) {
        super(hashSet, hashMap);
    }

    @Override
    public boolean isAllowed(String str) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 5853);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // With excluded = {"a"}, isAllowed("a") is false and isAllowed("b") is true; an empty set
        // allows every name.
        return !excluded.contains(str);
    }

    @Override
    public boolean isAllowedIn(HashSet<String> hashSet, String str) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{hashSet, str}, this, changeQuickRedirect, false, 5852);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        return !hashSet.contains(str);
    }
}
