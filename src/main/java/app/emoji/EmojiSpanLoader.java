/*
 * Downloads online emoji images for each bracketed token in a captured text and attaches them as
 * image spans to a prepared SpannableString, then sets that spannable on the TextView from the
 * view's own thread. Tokens without a URL, with a failed download or with undecodable data stay as
 * plain text. Drawables are shared through EmojiHelper's LRU cache, so a token already fetched is
 * not downloaded again.
 */
package app.emoji;

import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.widget.TextView;

import com.bytedance.common.utility.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.emoji.cache.OnlineEmojiHelper;
import app.view.anim.NetworkUtils2;
import app.widget.span.DrawableImageSpan;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.regex.Matcher;

public final class EmojiSpanLoader implements Runnable {

    public static ChangeQuickRedirect changeQuickRedirect;
    public final SpannableString spannable;
    public final CharSequence text;
    public final int size;
    public final TextView view;

    /**
     * text is the original to scan and compare against later; spannable is its span-free copy that
     * receives the images; size is the square edge in pixels.
     */
    public EmojiSpanLoader(CharSequence text, int size, SpannableString spannable, TextView view) {
        this.text = text;
        this.size = size;
        this.spannable = spannable;
        this.view = view;
    }

    @Override public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12516).isSupported) {
            return;
        }
        OnlineEmojiHelper helper = OnlineEmojiHelper.getInstance();
        Matcher matcher = EmojiHelper.emojiPattern.matcher(text);
        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            if (start >= end) continue;
            String emoji = matcher.group();
            InputStream is = null;
            // A null URL means no online image for this token; it is left untouched.
            String url = helper.getUrl(emoji);
            if (url != null) {
                try {
                    // downloaded drawables are kept in the shared cache
                    Drawable drawable = EmojiHelper.drawableCache.get(emoji);
                    // On a cache miss the image is fetched synchronously, which is why this runs
                    // on an IO thread.
                    if (drawable == null) {
                        is = new URL(url).openStream();
                        drawable = Drawable.createFromStream(is, null);
                        // An undecodable stream skips the token without caching; the finally block
                        // still closes the stream.
                        if (drawable == null) continue;
                        EmojiHelper.drawableCache.put(emoji, drawable);
                    }
                    // Cached drawables are shared, so this sets the bounds of the same object on
                    // every use.
                    drawable.setBounds(0, 0, size, size);
                    DrawableImageSpan span = new DrawableImageSpan(drawable);
                    spannable.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } catch (IOException e) {
                    Logger.e("EmojiViewHelper", "checkEmojiOnline error", e);
                } finally {
                    if (is != null) {
                        NetworkUtils2.closeQuietly(is);
                    }
                }
            }
        }
        // Posting moves setText onto the view's thread after every token has been tried.
        view.post(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12515).isSupported) {
                    return;
                }
                // If the view's text changed while downloading, the stale result is dropped
                // instead of overwriting newer text.
                if (TextUtils.equals(view.getText(), text)) {
                    view.setText(spannable);
                }
            }
        });
    }
}
