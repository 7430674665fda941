/*
 * Immutable titled group of key-value items with a footer.
 */
package app.util;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Section {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final String title;
    public final List<KeyValuePair> items;
    public final String footer;

    // type is accepted but not stored
    public Section(String title, int type, List<KeyValuePair> items, String footer) {
        this.title = title;
        // 在集合的方法前添加Unmodifiable 实现不可变集合
        this.items = Collections.unmodifiableList(new ArrayList<>(items));
        this.footer = footer;
    }
}
