/*
 * Records which query parameter names hold int values and which hold strings, so that putExtra can
 * choose the extra type. RouteBuilder adds names, getParamType looks them up, and
 * ActivityRouter.dispatch calls clear after each launch. Each list is created on its first add,
 * and a null list counts as empty.
 */
package app.router;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;

/**
 * Cache Route params
 */
public class RouteCache {
    public static ChangeQuickRedirect changeQuickRedirect;
    public ArrayList<String> stringParams;
    public ArrayList<String> intParams;

    /**
     * A null list gives false. Matching uses equals on each stored item in order, so duplicate
     * entries do not change the result.
     */
    public static boolean listContains(ArrayList<String> listToCheck, String param) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{listToCheck, param}, null, changeQuickRedirect, true,
                19579);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (listToCheck == null) {
            return false;
        }
        for (String item : listToCheck) {
            if (item.equals(param)) {
                return true;
            }
        }
        return false;
    }

    public void addIntParam(String name) {
        if (PatchProxy.proxy(new Object[]{name}, this, changeQuickRedirect, false, 19575).isSupported) {
            return;
        }
        if (intParams == null) {
            intParams = new ArrayList<>();
        }
        intParams.add(name);
    }

    public void addStringParam(String name) {
        if (PatchProxy.proxy(new Object[]{name}, this, changeQuickRedirect, false, 19574).isSupported) {
            return;
        }
        if (stringParams == null) {
            stringParams = new ArrayList<>();
        }
        stringParams.add(name);
    }

    public int getParamType(String param) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{param}, this, changeQuickRedirect, false, 19580);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Int is checked first, so a name recorded both as int and as string resolves to 1. A name
        // recorded in neither list gives -1.
        if (listContains(intParams, param)) {
            return 1;
        }
        // the lists of the other typed params are never set
        if (listContains(null, param)) {
            return 2;
        }
        if (listContains(null, param)) {
            return 3;
        }
        if (listContains(null, param)) {
            return 4;
        }
        if (listContains(null, param)) {
            return 5;
        }
        if (listContains(null, param)) {
            return 6;
        }
        if (listContains(null, param)) {
            return 7;
        }
        if (listContains(null, param)) {
            return 8;
        }
        if (listContains(stringParams, param)) {
            return 0;
        }
        return -1;
    }

    public void clear() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19586).isSupported) {
            return;
        }
        // Of the two held lists, only intParams is passed here, so stringParams keeps its names
        // across clears.
        clearList(null);
        clearList(null);
        clearList(null);
        clearList(null);
        clearList(null);
        clearList(intParams);
        clearList(null);
        clearList(null);
        clearList(null);
    }

    public final void clearList(ArrayList<String> listToClear) {
        if (PatchProxy.proxy(new Object[]{listToClear}, this, changeQuickRedirect, false, 19583).isSupported) {
            return;
        }
        // Skips null and empty lists. The list object is kept and reused by later adds.
        if (listToClear != null && !listToClear.isEmpty()) {
            listToClear.clear();
        }
    }
}
