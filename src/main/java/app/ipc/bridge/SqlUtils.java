/*
 * Appends SQL fragments to a caller's StringBuilder and returns the same builder so calls can be
 * chained: quoted name lists, table-qualified column=? assignments, and lists of ? placeholders
 * for bound arguments.
 */
package app.ipc.bridge;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class SqlUtils {
    public SqlUtils() {
    }

    public static StringBuilder appendQuotedNames(StringBuilder buffer, String[] names) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{buffer, names}, null, changeQuickRedirect, true, 10607);
        if (result.isSupported) {
            return (StringBuilder) result.result;
        }
        // For names {a, b} this appends "a","b" with no spaces and no trailing comma. An empty
        // array appends nothing, and a null array throws.
        int length = names.length;
        for (int i = 0; i < length; i++) {
            buffer.append('"');
            buffer.append(names[i]);
            buffer.append('"');
            if (i < length - 1) {
                buffer.append(',');
            }
        }
        return buffer;
    }

    public static StringBuilder appendColumnEquals(StringBuilder buffer, String tableName, String[] columns) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{buffer, tableName, columns}, null, changeQuickRedirect, true, 10604);
        if (result.isSupported) {
            return (StringBuilder) result.result;
        }
        int i = 0;
        int length = columns.length;
        while (i < length) {
            String str = columns[i];
            // For table t and columns {x, y} the result is t."x"=?,t."y"=?, with one ? per column,
            // bound in column order.
            SqlUtils.appendColumn(buffer, tableName, str).append("=?");
            if (i < length - 1) {
                buffer.append(',');
            }
            i++;
        }
        return buffer;
    }
    public static ChangeQuickRedirect changeQuickRedirect;

    private static StringBuilder appendColumn(StringBuilder buffer, String tableName, String columnName) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{buffer, tableName, columnName}, null, changeQuickRedirect, true, 10602);
        if (result.isSupported) {
            return (StringBuilder) result.result;
        }
        // The table name is appended unquoted, while the column name is wrapped in double quotes.
        return buffer.append(tableName).append(".\"").append(columnName).append('\"');
    }

    public static StringBuilder appendPlaceholders(StringBuilder buffer, int group) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{buffer, new Integer(group)}, null, changeQuickRedirect, true, 10603);
        if (result.isSupported) {
            return (StringBuilder) result.result;
        }
        // A group of 3 appends ?,?,? with no trailing comma, and a group of 0 or less appends
        // nothing.
        for (int i = 0; i < group; i++) {
            if (i < group - 1) {
                buffer.append("?,");
            } else {
                buffer.append('?');
            }
        }
        return buffer;
    }

}
