/*
 * Caps the text length of an editable field as an Android InputFilter. Each edit is trimmed so the
 * resulting content stays within maxLength chars, without splitting a surrogate pair. The listener
 * is told whenever an insertion is cut down to nothing.
 */
package app.carplay.report;

import android.text.InputFilter;
import android.text.Spanned;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 限制输入框字符数的 filter，同时会对 emoji 做处理，避免被破坏
 */
public class LengthLimitFilter implements InputFilter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Counted in UTF-16 chars, so an emoji made of a surrogate pair uses two of them.
     */
    public final int       maxLength;//最大的输入长度
    /**
     * Invoked without a null check, so it must be non-null whenever input can reach the limit.
     */
    public final OnLimitListener limitListener;

    public LengthLimitFilter(int maxLength, OnLimitListener limitListener) {
        this.maxLength = maxLength;
        this.limitListener = limitListener;
    }

    /**
     * Returning null tells the framework to accept source[start, end) unchanged, while a returned
     * string replaces the inserted range.
     */
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{source, new Integer(start), new Integer(end), dest, new Integer(dstart), new Integer(dend)}, this, changeQuickRedirect, false, 13143);
        if (patchProxyResult.isSupported) {
            return (CharSequence) patchProxyResult.result;
        }
        // Room left is maxLength minus the text that survives the edit, which is dest's length
        // less the replaced span. For example, with maxLength 10 and 8 chars in dest, replacing 2
        // of them gives keep = 10 - 6 = 4.
        int keep = maxLength - (dest.length() - (dend - dstart));
        //最多可以保留的字符数量
        if (keep <= 0) {
            limitListener.onLimitReached();
            return "";
        } else if (keep >= end - start) {
            return null; // keep original
        } else {
            // Turns the count into an end index, because source may not begin at 0.
            keep += start;
            // If stepping back over a high surrogate leaves nothing to insert, this is reported
            // the same way as a full field.
            if (Character.isHighSurrogate(source.charAt(keep - 1))) {//避免 emoji 的 surrogate 被破坏
                --keep;
                if (keep == start) {
                    limitListener.onLimitReached();
                    return "";
                }
            }
            return source.subSequence(start, keep);
        }
    }

    /**
     * 回调对外接口，当输入已到达最大的长度。可更加这个接口添加自己的Toast
     */
    public interface OnLimitListener {
        void onLimitReached();
    }
}
