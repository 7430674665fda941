/*
 * Replaces bracketed tokens such as "[ok]" in a TextView's text with image spans. applyEmoji picks
 * a source from OnlineEmojiHelper's loadCache and logs the choice. For online emoji it hands a
 * cleaned copy of the text to EmojiSpanLoader on the IO pool, which fills it with downloaded
 * drawables. For local emoji it builds the name table in the shared EmojiIndex on first use and
 * sets spans synchronously on the caller's thread. The pattern and the drawable cache are shared
 * with EmojiSpanLoader.
 */
package app.emoji;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.LruCache;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.setting.settings.AwemeSettingsIncSDK;

import app.concurrent.AppExecutors2;
import app.emoji.cache.OnlineEmojiHelper;
import app.settings.SettingsCenter;
import app.widget.span.DrawableImageSpan;

import base.util.AdUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class EmojiHelper {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Matches "[", one or more characters that are neither bracket, then "]"; the whole match,
     * brackets included, is the lookup key, e.g. "a[ok]b" yields "[ok]" at 1 to 5.
     */
    public static final Pattern emojiPattern = Pattern.compile("(\\[)([^\\[\\]]+)(])");
    /**
     * Read once when the class loads; later settings changes do not resize the cache.
     */
    public static final int cacheSize = SettingsCenter.obtainSettings(AwemeSettingsIncSDK.class).getEmojiCacheSize();
    /**
     * LruCache's default sizeOf counts each drawable as 1, so cacheSize is a number of entries,
     * keyed by the bracketed token.
     */
    public static LruCache<String, Drawable> drawableCache = new LruCache<String, Drawable>(cacheSize);

    public static void applyEmoji(TextView view) {
        if (PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 12519).isSupported) {
            return;
        }
        // True selects the online path, false the local resource path.
        boolean loadCache = OnlineEmojiHelper.getInstance().loadCache();

        // Only records which path was taken; a JSON failure is printed and does not stop
        // rendering.
        if (!PatchProxy.proxy(new Object[]{new Byte(loadCache ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 12520).isSupported) {
            String str = loadCache ? "online_resource" : "local_resource";
            try {
                JSONObject jSONObject = new JSONObject();
                jSONObject.put("emoji_loading_method", str);
                AdUtils.logEvent("emoji_loading_info", jSONObject, null, null);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (loadCache) {
            if (!PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 12518).isSupported) {
                CharSequence text = view.getText();
                // Work on a copy and strip DrawableImageSpans from earlier calls, so applying
                // twice does not stack images on the same token.
                SpannableString spannableString = new SpannableString(text);
                DrawableImageSpan[] spans = (DrawableImageSpan[]) spannableString.getSpans(0, text.length(), DrawableImageSpan.class);
                int length = spans.length;
                for (int i = 0; i < length; i++) {
                    spannableString.removeSpan(spans[i]);
                }
                // Line height is read here on the calling thread and passed in as the square size
                // the loader will use.
                int lineHeight = view.getLineHeight();
                AppExecutors2 instance = AppExecutors2.INSTANCE;
                // The loader runs off the caller's thread and posts the finished spannable back to
                // the view itself.
                AppExecutors2.ioPool.submit(new EmojiSpanLoader(text, lineHeight, spannableString, view));
            }
        } else {
            if (!PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 12517).isSupported) {
                CharSequence text2 = view.getText();
                SpannableString spannableString2 = new SpannableString(text2);
                DrawableImageSpan[] spans2 = (DrawableImageSpan[]) spannableString2.getSpans(0, text2.length(), DrawableImageSpan.class);
                for (DrawableImageSpan spanVar : spans2) {
                    spannableString2.removeSpan(spanVar);
                }
                Context context = view.getContext();
                PatchProxyResult indexResult = PatchProxy.proxy(new Object[]{context}, null, EmojiIndex.changeQuickRedirect, true, 12525);
                EmojiIndex emojiIndex;
                if (indexResult.isSupported) {
                    emojiIndex = (EmojiIndex) indexResult.result;
                } else {
                    // EmojiIndex is created once, under a lock on its class, and reused by every
                    // later call.
                    if (EmojiIndex.instance == null) {
                        synchronized (EmojiIndex.class) {
                            if (EmojiIndex.instance == null) {
                                EmojiIndex.instance = new EmojiIndex(context);
                            }
                        }
                    }
                    emojiIndex = EmojiIndex.instance;
                }
                Matcher matcher = emojiPattern.matcher(text2);
                while (matcher.find()) {
                    int start = matcher.start();
                    int end = matcher.end();
                    if (start >= end) {
                        continue;
                    }
                    String group = matcher.group();
                    PatchProxyResult resIdResult = PatchProxy.proxy(new Object[]{group}, emojiIndex,
                            EmojiIndex.changeQuickRedirect, false, 12523);
                    int indexFromStr;
                    if (resIdResult.isSupported) {
                        indexFromStr = (Integer) resIdResult.result;
                    } else if (!TextUtils.isEmpty(group)) {
                        // The name map is built only on the first lookup, when nameToResId is
                        // still null and the index holds entries; later calls reuse it.
                        if (!PatchProxy.proxy(new Object[0], emojiIndex, EmojiIndex.changeQuickRedirect, false, 12526).isSupported) {
                            String[] names = emojiIndex.indexNames;
                            if (names != null && names.length > 0 && emojiIndex.nameToResId == null) {
                                emojiIndex.nameList = new ArrayList<>();
                                emojiIndex.nameToResId = new HashMap<>(emojiIndex.indexNames.length);
                                // each entry is "index|name", its drawable is named im_e<index>
                                for (String entry : emojiIndex.indexNames) {
                                    // Limit 2 keeps any further "|" inside the name; "3|[ok]"
                                    // gives index 3, name "[ok]" and resName "im_e3".
                                    String[] parts = entry.split("\\|", 2);
                                    // A non-numeric index throws NumberFormatException, which
                                    // nothing here catches.
                                    int index = Integer.parseInt(parts[0]);
                                    String resName = String.format(Locale.ENGLISH, "im_e%d", Integer.valueOf(index));
                                    Map<String, Integer> nameToResId = emojiIndex.nameToResId;
                                    String name = parts[1];
                                    PatchProxyResult fieldResult = PatchProxy.proxy(new Object[]{resName}, emojiIndex,
                                            EmojiIndex.changeQuickRedirect, false, 12524);
                                    int drawableId;
                                    if (fieldResult.isSupported) {
                                        drawableId = (Integer) fieldResult.result;
                                    } else {
                                        try {
                                            // Reads the static int field named resName from
                                            // R.drawable by reflection; a missing or unreadable
                                            // field records 0 for that name.
                                            drawableId = R.drawable.class.getField(resName).getInt(R.drawable.class);
                                        } catch (IllegalArgumentException | IllegalAccessException | NoSuchFieldException
                                                | SecurityException e) {
                                            e.printStackTrace();
                                            drawableId = 0;
                                        }
                                    }
                                    nameToResId.put(name, drawableId);
                                    // When the list already holds exactly index entries, the name
                                    // overwrites the last slot rather than being appended; with
                                    // size 3 and index 3 it sets position 2.
                                    if (emojiIndex.nameList.size() == index) {
                                        List<String> nameList = emojiIndex.nameList;
                                        index--;
                                        nameList.set(index, parts[1]);
                                    } else {
                                        emojiIndex.nameList.add(parts[1]);
                                    }
                                }
                            }
                        }
                        // Keys are the matched text with brackets, so only names stored in that
                        // form are found; a miss gives 0.
                        Integer resId = emojiIndex.nameToResId.get(group);
                        if (resId != null) {
                            indexFromStr = resId;
                        } else {
                            indexFromStr = 0;
                        }
                    } else {
                        indexFromStr = 0;
                    }
                    // Zero means no drawable, and the token stays as plain text.
                    if (indexFromStr > 0) {
                        int lineHeight2 = view.getLineHeight();
                        Drawable drawable = view.getResources().getDrawable(indexFromStr);
                        // Each image is a square the height of one text line.
                        drawable.setBounds(0, 0, lineHeight2, lineHeight2);
                        // 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text typed at either edge is
                        // not absorbed into the image.
                        spannableString2.setSpan(new DrawableImageSpan(drawable), start, end, 33);
                    }
                }
                // Applied synchronously, so this path must be called on the thread that owns the
                // view.
                view.setText(spannableString2);
            }
        }
    }
}
