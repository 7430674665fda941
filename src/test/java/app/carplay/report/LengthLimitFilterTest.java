package app.carplay.report;

import static org.junit.Assert.assertEquals;

import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LengthLimitFilterTest {
    private int limits;

    private Editable field(int maxLength) {
        Editable text = new SpannableStringBuilder();
        text.setFilters(new InputFilter[]{new LengthLimitFilter(maxLength, () -> limits++)});
        return text;
    }

    @Test
    public void inputIsCutAtTheLimitAndTheListenerHearsWhenNothingFits() {
        Editable text = field(4);
        text.append("abc");
        text.append("def");
        assertEquals("abcd", text.toString());
        assertEquals(0, limits);
        text.append("g");
        assertEquals("abcd", text.toString());
        assertEquals(1, limits);
    }

    @Test
    public void anEmojiIsNeverSplitAtTheLimit() {
        Editable text = field(3);
        text.append("ab");
        text.append("\uD83D\uDE00");
        assertEquals("ab", text.toString());
        assertEquals(1, limits);
        text.replace(1, 2, "\uD83D\uDE00");
        assertEquals("a\uD83D\uDE00", text.toString());
    }
}
