/*
 * Text helpers built around emojiLengthAt, a matcher that reports how many chars a recognised
 * sequence at a position takes. stripEmoji removes what it matches, and ellipsize uses it to count
 * a matched surrogate pair as one char, with isLatinOrDigitAt and isLatinChar marking half-width
 * chars. highlight separately colors index ranges of a string. Every method first asks PatchProxy,
 * keyed by its own number, for a patched result.
 */
package app.util2;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.R;

import common.util.AdUtils;

import search.model.TextRange;

import java.util.List;

public class EmojiTextUtils {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String ELLIPSIS = "…";

    /**
     * A null context, empty word or empty range list returns the word unstyled, with null as an
     * empty string; otherwise each non-null range gets a color span read from resources.
     */
    public static SpannableString highlight(Context context, String searchWord, List<TextRange> highlighTextModels) {
        PatchProxyResult pb = PatchProxy.proxy(new Object[]{context, searchWord, highlighTextModels}, null, changeQuickRedirect, true, 11798);
        if (pb.isSupported) {
            return (SpannableString) pb.result;
        }
        if (context == null || TextUtils.isEmpty(searchWord) || AdUtils.isEmpty(highlighTextModels)) {
            return new SpannableString(searchWord == null ? "" : searchWord);
        }
        SpannableString text = new SpannableString(searchWord);
        for (TextRange model : highlighTextModels) {
            if (model != null) {
                int start = model.getBegin();
                // Range ends are inclusive but setSpan's end is exclusive, so begin 2 and end 4
                // color chars 2 through 4.
                int end = model.getEnd() + 1;
                int color = context.getResources().getColor(R.color.s3);
                // A second hook can replace the span step for one range; its result becomes the
                // text used for the remaining ranges.
                PatchProxyResult hpb = PatchProxy.proxy(new Object[]{text, Integer.valueOf(start), Integer.valueOf(end), Integer.valueOf(color)}, null, changeQuickRedirect, true, 11804);
                if (hpb.isSupported) {
                    text = (SpannableString) hpb.result;
                } else {
                    // Negative begins clamp to 0; reversed, empty or out-of-bounds ranges are then
                    // skipped, so setSpan never receives bad indices.
                    start = Math.max(0, start);
                    if (!(TextUtils.isEmpty(text) || start > end || start >= text.length() || end > text.length() || start == end)) {
                        text.setSpan(new ForegroundColorSpan(color), start, end, 17);
                    }
                }
            }
        }
        return text;
    }

    public static String stripEmoji(String text) {
        PatchProxyResult pb = PatchProxy.proxy(new Object[]{text}, null, changeQuickRedirect, true, 11797);
        if (pb.isSupported) {
            return (String) pb.result;
        }
        if (TextUtils.isEmpty(text)) {
            return text;
        }
        StringBuilder strippedText = new StringBuilder();
        int i = 0;
        while (i < text.length()) {
            // A match of 1 or 2 skips the whole sequence; -1 means no match, so the single char is
            // kept.
            int length = emojiLengthAt(text, i);
            if (length > 0) {
                i += length;
            } else {
                strippedText.append(text.charAt(i));
                i++;
            }
        }
        return strippedText.toString();
    }

    public static boolean isSameText(String s1, String s2) {
        PatchProxyResult pb = PatchProxy.proxy(new Object[]{s1, s2}, null, changeQuickRedirect, true, 11805);
        if (pb.isSupported) {
            return ((Boolean) pb.result).booleanValue();
        }
        if (TextUtils.isEmpty(s1)) {
            return TextUtils.isEmpty(s2);
        }
        return s1.equals(s2);
    }

    /**
     * A char costs 1 unit, a lowercase Latin letter or digit 0.5, and a two-char match 1 unit in
     * total. Null or empty text is returned as is, maxWidth 0 or less gives an empty string, and
     * text with no more chars than maxWidth is not measured.
     */
    public static String ellipsize(String text, int maxWidth, String ellipsis) {
        PatchProxyResult pb = PatchProxy.proxy(new Object[]{text, Integer.valueOf(maxWidth), ellipsis}, null, changeQuickRedirect, true, 11796);
        if (pb.isSupported) {
            return (String) pb.result;
        }
        if (TextUtils.isEmpty(text)) {
            return text;
        }
        if (maxWidth <= 0) {
            return "";
        }
        if (text.length() <= maxWidth) {
            return text;
        }
        // index of the last char already counted
        int pos2 = -1;
        float w = 0.0f;
        int pos;
        do {
            float charWidth = 1.0f;
            pos = pos2 + 1;
            if (pos >= text.length()) {
                break;
            }
            int charLength;
            if (emojiLengthAt(text, pos) == 2) {
                charLength = 2;
            } else {
                // latin lowercase letters and digits count as half width
                if (isLatinOrDigitAt(text, pos)) {
                    charWidth = 0.5f;
                }
                charLength = 1;
            }
            pos2 += charLength;
            if (pos2 >= text.length()) {
                break;
            }
            // The 0.01 margin lets a width landing exactly on maxWidth keep going. For "abcdefgh"
            // and maxWidth 2, four chars bring w to 2.0, the fifth to 2.5, so the loop ends with
            // pos 4 and the result is "abcd" plus the ellipsis.
            w += charWidth;
        } while (!(w > maxWidth + 0.01f));
        // Reaching the end means everything fit, as for "abcdef" with maxWidth 4, which sums to
        // only 3.
        if (pos >= text.length()) {
            return text;
        }
        return text.substring(0, pos) + ellipsis;
    }

    /**
     * An out-of-range pos gives false; isDigit accepts digits of any script, but letters must be
     * lowercase and Latin.
     */
    public static boolean isLatinOrDigitAt(String s, int pos) {
        PatchProxyResult pb = PatchProxy.proxy(new Object[]{s, Integer.valueOf(pos)}, null, changeQuickRedirect, true, 11793);
        if (pb.isSupported) {
            return ((Boolean) pb.result).booleanValue();
        }
        if (pos >= s.length()) {
            return false;
        }
        char ch = s.charAt(pos);
        if (Character.isDigit(ch)) {
            return true;
        }
        if (Character.isLowerCase(ch) && isLatinChar(ch)) {
            return true;
        }
        return false;
    }

    /**
     * Returns 2 for a two-char match, 1 for a single matching char and -1 otherwise; pos must be a
     * valid index or charAt throws.
     */
    public static int emojiLengthAt(String s, int pos) {
        PatchProxyResult pb = PatchProxy.proxy(new Object[]{s, Integer.valueOf(pos)}, null, changeQuickRedirect, true, 11802);
        if (pb.isSupported) {
            return ((Integer) pb.result).intValue();
        }
        char ch = s.charAt(pos);
        // A high surrogate is combined with the next char into a code point by the UTF-16 formula
        // and checked against one range; a pair outside it, or a high surrogate as the last char,
        // yields -1.
        if (55296 <= ch && ch <= 56319) {
            if (pos + 1 < s.length()) {
                int c = (65536 + ((ch - 55296) * 1024)) + (s.charAt(pos + 1) - 56320);
                if (118784 <= c && c <= 128895) {
                    return 2;
                }
            }
        } else {
            if (ch >= 8448 && ch <= 10239) {
                return 1;
            }
            if (ch >= 11013 && ch <= 11015) {
                return 1;
            }
            if (ch >= 10548 && ch <= 10549) {
                return 1;
            }
            if (ch >= 12951 && ch <= 12953) {
                return 1;
            }
            if (ch == 169 || ch == 174 || ch == 12349 || ch == 12336 || ch == 11093 || ch == 11036 || ch == 11035 || ch == 11088) {
                return 1;
            }
            // Any other char followed by one specific char also matches, as a two-char sequence.
            if (pos + 1 < s.length() && s.charAt(pos + 1) == 8419) {
                return 2;
            }
        }
        return -1;
    }

    /**
     * True when the char lies in any of five Latin Unicode blocks, which include the ASCII range.
     */
    private static boolean isLatinChar(char c) {
        PatchProxyResult pb = PatchProxy.proxy(new Object[]{Character.valueOf(c)}, null, changeQuickRedirect, true, 11795);
        if (pb.isSupported) {
            return ((Boolean) pb.result).booleanValue();
        }
        Character.UnicodeBlock block = Character.UnicodeBlock.of(c);
        if (block == Character.UnicodeBlock.BASIC_LATIN || block == Character.UnicodeBlock.LATIN_1_SUPPLEMENT || block == Character.UnicodeBlock.LATIN_EXTENDED_A || block == Character.UnicodeBlock.LATIN_EXTENDED_B || block == Character.UnicodeBlock.LATIN_EXTENDED_ADDITIONAL) {
            return true;
        }
        return false;
    }
}
