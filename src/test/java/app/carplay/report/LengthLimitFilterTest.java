package app.carplay.report;

import static org.junit.Assert.assertEquals;

import android.text.InputFilter;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The report form's description box: the length filter keeps the text within its limit, never
 * splits an emoji, and says so when the limit is reached.
 */
@RunWith(RobolectricTestRunner.class)
public class LengthLimitFilterTest {
    private EditText box;
    private int limitHits;

    @Before
    public void setUp() {
        box = new EditText(RuntimeEnvironment.getApplication());
        box.setFilters(new InputFilter[]{new LengthLimitFilter(5, () -> limitHits++)});
    }

    @Test
    public void textWithinTheLimitIsKept() {
        box.setText("abc");
        assertEquals("abc", box.getText().toString());
        assertEquals(0, limitHits);
    }

    @Test
    public void longerTextIsCutAtTheLimit() {
        box.setText("abcdefgh");
        assertEquals("abcde", box.getText().toString());
    }

    @Test
    public void typingIntoAFullBoxIsRefusedAndReported() {
        box.setText("abcde");
        box.getText().append("f");
        assertEquals("abcde", box.getText().toString());
        assertEquals(1, limitHits);
    }

    @Test
    public void anEmojiThatDoesNotFitWholeIsDropped() {
        box.setText("abcd\uD83D\uDE00");
        assertEquals("abcd", box.getText().toString());
        box.setText("");
        limitHits = 0;
        box.setText("abcd");
        box.getText().append("\uD83D\uDE00");
        assertEquals("abcd", box.getText().toString());
        assertEquals(1, limitHits);
    }
}
