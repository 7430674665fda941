/*
 * Splits a query string into a flat list of decoded keys and values that alternate, key first. A
 * pair with no key-value separator adds null as its value. str must not be null.
 */
package app.net.json;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

public class QueryStringParser {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static List<String> parseQuery(String str) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 11070);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        ArrayList arrayList = new ArrayList();
        int i = 0;
        // Using <= lets an empty input, or a pair separator at the very end, add one final empty
        // key with a null value.
        while (i <= str.length()) {
            int indexOf = str.indexOf(38, i);
            if (indexOf == -1) {
                indexOf = str.length();
            }
            int indexOf2 = str.indexOf(61, i);
            // The key-value search can find a separator in a later pair. Any separator past this
            // pair's end therefore counts as absent.
            if (indexOf2 == -1 || indexOf2 > indexOf) {
                arrayList.add(URLDecoder.decode(str.substring(i, indexOf)));
                arrayList.add(null);
            } else {
                arrayList.add(URLDecoder.decode(str.substring(i, indexOf2)));
                arrayList.add(URLDecoder.decode(str.substring(indexOf2 + 1, indexOf)));
            }
            i = indexOf + 1;
        }
        return arrayList;
    }
}
