/*
 * Builds a new list holding the entries of fans whose fans count is above zero, keeping null
 * entries and the original order; the input list itself is not modified.
 */
package fans.ui;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.profile.image.FollowerDetail;

import f.v.t;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class FansListUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static List<FollowerDetail> filterValidFans(List<FollowerDetail> fans) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{fans}, null, changeQuickRedirect, true, 19470);
        if (result.isSupported) {
            return (List) result.result;
        } else {
            List<FollowerDetail> filteredList = new ArrayList<>();
            if (t.Y(fans)) return filteredList;
            filteredList.clear();
            // Works on a copy, so removing through the iterator never touches the caller's list.
            filteredList.addAll(fans);
            Iterator iterator = filteredList.iterator();
            while (iterator.hasNext()) {
                FollowerDetail fans_temp = (FollowerDetail) iterator.next();
                // Only non-null entries are checked, so nulls stay; for example, counts [3, 0,
                // null, -1] leave [3, null].
                if (fans_temp != null) {
                    if (fans_temp.getFansCount() <= 0)
                        iterator.remove();
                }
            }
            return filteredList;
        }
    }
}
