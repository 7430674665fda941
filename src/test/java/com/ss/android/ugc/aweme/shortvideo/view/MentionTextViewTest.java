package com.ss.android.ugc.aweme.shortvideo.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.text.Spanned;

import org.robolectric.RuntimeEnvironment;

import com.ss.android.ugc.aweme.shortvideo.model.TextExtraStruct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MentionTextViewTest {

    private static TextExtraStruct mention(int start, int end, String userId) {
        TextExtraStruct extra = new TextExtraStruct();
        extra.start = start;
        extra.end = end;
        extra.userId = userId;
        return extra;
    }

    private MentionTextView view(String text) {
        MentionTextView view = new MentionTextView(RuntimeEnvironment.getApplication(), null);
        view.setText(text);
        return view;
    }

    @Test
    public void mentionBecomesAClickableSpanThatReachesTheListener() {
        MentionTextView view = view("hi @tom and more");
        List<TextExtraStruct> clicked = new ArrayList<>();
        view.setOnSpanClickListener((v, extra) -> clicked.add(extra));
        TextExtraStruct tom = mention(3, 7, "42");

        view.setTextExtraList(Arrays.asList(tom));

        Spanned text = (Spanned) view.getText();
        MentionTextView.MentionSpan[] spans = text.getSpans(0, text.length(), MentionTextView.MentionSpan.class);
        assertEquals(1, spans.length);
        assertEquals(3, text.getSpanStart(spans[0]));
        assertEquals(7, text.getSpanEnd(spans[0]));
        spans[0].onClick(view);
        assertEquals(1, clicked.size());
        assertSame(tom, clicked.get(0));
    }

    @Test
    public void rangesAreClampedToTheTextAndBadOnesSkipped() {
        MentionTextView view = view("abc");
        // "abc " is 4 long: the first is clamped to 0..4, the reversed and the empty ones are left out
        view.setTextExtraList(Arrays.asList(mention(-2, 9, "1"), mention(3, 1, "2"), mention(2, 2, "3")));

        Spanned text = (Spanned) view.getText();
        MentionTextView.MentionSpan[] spans = text.getSpans(0, text.length(), MentionTextView.MentionSpan.class);
        assertEquals(1, spans.length);
        assertEquals(0, text.getSpanStart(spans[0]));
        assertEquals(4, text.getSpanEnd(spans[0]));
    }

    @Test
    public void noExtrasLeavesTheTextAlone() {
        MentionTextView view = view("plain");
        view.setTextExtraList(new ArrayList<>());
        assertTrue(view.getText().toString().equals("plain"));
    }
}
