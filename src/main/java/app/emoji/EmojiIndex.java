/*
 * Holds the emoji name table: indexNames loaded from a string array resource, with nameList and
 * nameToResId filled later by EmojiHelper.
 */
package app.emoji;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.ugc.aweme.R;

import java.util.List;
import java.util.Map;

public class EmojiIndex {

    public static ChangeQuickRedirect changeQuickRedirect;
    public static EmojiIndex instance;
    public List<String> nameList;
    public String[] indexNames;
    public Map<String, Integer> nameToResId;

    public EmojiIndex(Context context) {
        if (indexNames == null || indexNames.length <= 0)
            indexNames = context.getResources().getStringArray(R.array.im_emoji_index_name);
    }
}
