package app.ui.error;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A second tap on a view within 1.2 s of the last accepted one is a double click, which the lists
 * ignore; the window runs from the accepted tap, and each view has its own.
 */
@RunWith(RobolectricTestRunner.class)
public class ClickThrottleTest {
    @Test
    public void tapsWithinTheWindowOfTheLastAcceptedOneAreDoubleClicks() throws Exception {
        View follow = new View(RuntimeEnvironment.getApplication());
        View avatar = new View(RuntimeEnvironment.getApplication());
        assertFalse(ClickThrottle.isDoubleClick(follow));
        assertTrue(ClickThrottle.isDoubleClick(follow));
        assertFalse(ClickThrottle.isDoubleClick(avatar));
        Thread.sleep(700);
        assertTrue(ClickThrottle.isDoubleClick(follow));
        Thread.sleep(600);
        assertFalse(ClickThrottle.isDoubleClick(follow));
        assertFalse(ClickThrottle.isDoubleClick(null));
    }
}
