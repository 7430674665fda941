/*
 * Immutable pair of nullable strings with value equality, a matching hash and a "key: value" text
 * form.
 */
package app.util;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class KeyValuePair {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final String key;
    public final String value;

    public KeyValuePair(String key, String value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public boolean equals(Object object) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 5349);
        // When the patch hook handles equals, its boxed Boolean result is unboxed and returned.
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        if (this == object) {
            return true;
        }

        if (object == null || getClass() != object.getClass()) {
            return false;
        }

        KeyValuePair other = (KeyValuePair) object;
        // A null field matches only null; otherwise String.equals compares content.
        if (key != null ? !key.equals(other.key) : other.key != null) {
            return false;
        }

        if (value != null ? !value.equals(other.value) : other.value != null) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5348);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        // The hash combines as 31 * keyHash + valueHash, with null counting as 0, so equal pairs
        // get equal hashes; key "a" (97) and value "b" (98) give 31*97+98 = 3105.
        int result = key != null ? key.hashCode() : 0;
        result = 31 * result + (value != null ? value.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5350);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        StringBuilder sb = new StringBuilder();
        // Null fields print as empty text, so ("k", null) gives "k: ", the same text as ("k", ""),
        // even though equals tells those two pairs apart.
        sb.append(key == null ? "" : key);
        sb.append(": ");
        sb.append(value == null ? "" : value);
        return sb.toString();
    }
}
