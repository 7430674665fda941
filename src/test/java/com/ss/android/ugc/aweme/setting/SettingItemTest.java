package com.ss.android.ugc.aweme.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A settings row hands a click to the page's callback with the row itself, so one callback can
 * tell its rows apart; a row without a callback ignores clicks.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingItemTest {
    @Test
    public void aClickReachesTheRowsCallbackWithTheRow() {
        SettingItem row = new SettingItem(RuntimeEnvironment.getApplication());
        row.performClick();

        View[] clicked = new View[1];
        int[] clicks = new int[1];
        row.setOnSettingItemClickListener(view -> {
            clicked[0] = view;
            clicks[0]++;
        });
        row.performClick();
        assertSame(row, clicked[0]);
        assertEquals(1, clicks[0]);
    }
}
