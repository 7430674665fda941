/*
 * Shows text that can be collapsed to a set number of lines ending in "...", and marks ranges of
 * that text as clickable, styled mentions. collapse cuts the laid-out text after collapsedMaxLine
 * lines via getCollapsedText. toggle switches between that and fullText, but only when
 * longTextState is 1, a value supplied through setIsLongText; reset puts the state back to -1 with
 * an empty fullText. setTextExtraList adds a space to the current text and lays a MentionSpan, a
 * StyleSpan and an AbsoluteSizeSpan over each extra's clamped range. Each MentionSpan draws with
 * spanColor and showUnderline and reports clicks to spanClickListener.
 */
package com.ss.android.ugc.aweme.shortvideo.view;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.shortvideo.model.TextExtraStruct;

import app.shared.core.common.module.view.text.CommentViewListener;

import java.util.List;

public class MentionTextView extends CommentViewListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * -1 after construction and reset; toggle acts only when it is 1, and no other value is read
     * here.
     */
    public int longTextState = -1;
    public int collapsedMaxLine = 3; // 折叠后最大行数
    public boolean isCollapsed = false;
    /**
     * toggle restores this text when expanding, so it must be given through setFullText; left at
     * the empty default, expanding shows no text.
     */
    public CharSequence fullText = ""; // 未折叠状态下的完整文本

    public boolean showUnderline;
    public int spanColor;
    public float spanSize;
    public int spanStyle;
    public OnSpanClickListener spanClickListener;

    public interface OnSpanClickListener {
        void onSpanClick(View view, TextExtraStruct extra);
    }

    public MentionTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21471).isSupported) {
            return;
        }
        showUnderline = false;
        spanStyle = Typeface.NORMAL;
        // Span size and color start as the view's own text size in pixels and current color, read
        // after super has applied the attributes, so mentions match the body text until the
        // setters change them.
        spanSize = getTextSize();
        spanColor = getCurrentTextColor();
    }

    public void collapse() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21475).isSupported) {
            return;
        }
        // This relies on a laid-out text; only text with more lines than the limit is cut, e.g. 5
        // lines with a limit of 3.
        if (getLineCount() > collapsedMaxLine) {
            setText(getCollapsedText());
            // The collapsed text is shorter, so the view is scrolled back to its top.
            scrollTo(0, 0);
            setIsCollapsed(true);
        }
    }

    /**
     * Switches a long text between its full and its collapsed form; short text stays as it is.
     */
    public void toggle() {
        if (longTextState != 1) {
            return;
        }
        if (isCollapsed) {
            setText(fullText);
            setIsCollapsed(false);
        } else {
            collapse();
        }
    }

    /**
     * Forgets the measured length and the full text, so the next text is measured again.
     */
    public void reset() {
        longTextState = -1;
        isCollapsed = false;
        fullText = "";
    }

    public SpannableStringBuilder getCollapsedText() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21473);
        if (result.isSupported) {
            return (SpannableStringBuilder) result.result;
        }
        CharSequence text = getText();
        // Offset where the last kept line ends; with a limit of 3 this is line index 2.
        int index = getLayout().getLineEnd(collapsedMaxLine - 1);
        // The trim only applies when the last kept line holds more than five characters: a line
        // from offset 40 to 70 is cut at 65 before "..." is added, while a line of five or fewer
        // keeps its full end.
        if (index - getLayout().getLineStart(collapsedMaxLine - 1) > 5) {
            // 省去多余的一部分字符作为“...”的缓冲区
            index -= 5;
        }
        // SpannableStringBuilder copies the spans that fall inside the kept range, so mention
        // spans survive collapsing.
        SpannableStringBuilder newText = new SpannableStringBuilder(text.subSequence(0, index));
        newText.append("...");
        return newText;
    }

    public int getCollapsedMaxLine() {
        return collapsedMaxLine;
    }

    public boolean getIsCollapsed() {
        return isCollapsed;
    }

    public int getIsLongText() {
        return longTextState;
    }

    public int getSpanColor() {
        return spanColor;
    }

    public float getSpanSize() {
        return spanSize;
    }

    public int getSpanStyle() {
        return spanStyle;
    }

    public void setCollapsedMaxLine(int maxLine) {
        this.collapsedMaxLine = maxLine;
    }

    public void setFullText(CharSequence fullText) {
        this.fullText = fullText;
    }

    public void setIsCollapsed(boolean isCollapsed) {
        this.isCollapsed = isCollapsed;
    }

    public void setIsLongText(int isLongText) {
        this.longTextState = isLongText;
    }

    public void setOnSpanClickListener(OnSpanClickListener listener) {
        this.spanClickListener = listener;
    }

    public void setShowUnderline(boolean show) {
        this.showUnderline = show;
    }

    public void setSpanColor(int spanColor) {
        this.spanColor = spanColor;
    }

    public void setSpanSize(float spanSize) {
        this.spanSize = spanSize;
    }

    public void setSpanStyle(int spanStyle) {
        this.spanStyle = spanStyle;
    }

    public void setTextExtraList(List<TextExtraStruct> extras) {
        if (PatchProxy.proxy(new Object[]{extras}, this, changeQuickRedirect, false, 21474).isSupported) {
            return;
        }
        if (extras == null || extras.isEmpty()) {
            return;
        }
        // String concatenation turns the current text into a plain String, so spans already on it
        // are dropped; the added space makes textLength one more than the text's length.
        SpannableString spannableTextForHeader = new SpannableString(getText() + " ");
        if (TextUtils.isEmpty(spannableTextForHeader.toString())) {
            return;
        }
        int textLength = spannableTextForHeader.length();
        for (TextExtraStruct extra : extras) {
            // Only ranges with start not after end that touch the text are kept, and their ends
            // are clamped. With "hi @bob" plus a space (length 8), start -2 and end 20 become 0 to
            // 8.
            if (extra.getStart() <= extra.getEnd() && extra.getStart() <= textLength
                    && extra.getEnd() >= 0) {
                int s = extra.getStart() < 0 ? 0 : extra.getStart();
                int e = extra.getEnd() > textLength ? textLength : extra.getEnd();
                // A range that is empty after clamping, e.g. start 8 and end 8, gets no spans.
                if (e <= s) {
                    continue;
                }
                spannableTextForHeader
                        .setSpan(new MentionSpan(spanClickListener, extra), s, e,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableTextForHeader.setSpan(new StyleSpan(spanStyle), s, e,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // AbsoluteSizeSpan takes pixels, so the float size is truncated, e.g. 42.5 to 42.
                spannableTextForHeader.setSpan(new AbsoluteSizeSpan((int) spanSize), s, e,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        // Replaces the shown text; a later collapse works on this spanned text.
        setText(spannableTextForHeader);
    }

    /**
     * As an inner class it reads spanColor and showUnderline from the enclosing view whenever it
     * draws, so changes made through the setters show on the next redraw.
     */
    public class MentionSpan extends ClickableSpan {
        public static ChangeQuickRedirect changeQuickRedirect;
        public OnSpanClickListener listener;
        public TextExtraStruct extra;

        public MentionSpan(OnSpanClickListener listener, TextExtraStruct extra) {
            this.listener = listener;
            this.extra = extra;
            getPaint().setColor(
                    spanColor == 0 ? (getPaint().linkColor) : spanColor);
        }

        @Override
        public void onClick(View widget) {
            if (PatchProxy.proxy(new Object[]{widget}, this, changeQuickRedirect, false, 21467).isSupported) {
                return;
            }
            // With no listener set, the click is ignored.
            if (listener != null) {
                listener.onSpanClick(widget, extra);
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            if (PatchProxy.proxy(new Object[]{ds}, this, changeQuickRedirect, false, 21468).isSupported) {
                return;
            }
            // A spanColor of 0 falls back to the paint's link color.
            ds.setColor(spanColor == 0 ? ds.linkColor : spanColor);
            ds.setUnderlineText(showUnderline);
        }
    }
}
