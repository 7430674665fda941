package widget.numberpicker;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The number picker: a value outside the range is held to it; dragging a row up picks the next number and tells the listener. */
@RunWith(RobolectricTestRunner.class)
public class NumberPickerTest {
    @Test
    public void draggingOneRowUpPicksTheNextNumber() {
        NumberPicker picker = new NumberPicker(RuntimeEnvironment.getApplication(),
                Robolectric.buildAttributeSet().build());
        picker.setStartNumber(1).setEndNumber(12).setCurrentNumber(20);
        assertEquals(12, picker.getCurrentNumber());
        picker.setCurrentNumber(5);
        List<String> changes = new ArrayList<>();
        picker.listener = (p, oldVal, newVal) -> changes.add(oldVal + ">" + newVal);
        new FrameLayout(RuntimeEnvironment.getApplication()).addView(picker);
        picker.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY));

        int y = 400;
        int up = picker.itemHeight + picker.touchSlop;
        long t = SystemClock.uptimeMillis();
        picker.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, y, 0));
        picker.onTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_MOVE, 100, y - up, 0));

        assertEquals(6, picker.getCurrentNumber());
        assertEquals("[5>6]", changes.toString());
    }
}
