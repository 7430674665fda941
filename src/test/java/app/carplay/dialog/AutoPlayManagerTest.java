package app.carplay.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.monitor.core.AppSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A report opened over a video masks the page: auto-play holds off while the mask is up, the
 * user's own setting stays on, and leaving the mask lets auto-play run again.
 */
@RunWith(RobolectricTestRunner.class)
public class AutoPlayManagerTest {
    @Test
    public void theAdMaskPageHoldsAutoPlayOffUntilItIsLeft() {
        AutoPlayManager manager = AutoPlayManager.INSTANCE;
        manager.enable();
        manager.onExitListHasMore();
        assertTrue(manager.isEnabled());

        manager.enterAdMaskPage();
        assertFalse(manager.isEnabled());
        assertTrue(manager.isSettingEnabled());

        manager.onExitAdMaskPage();
        assertTrue(manager.isEnabled());
    }

    @Test
    public void theSettingSavedAtTheEndOfAListKeepsNoHoldForTheNextStart() {
        AutoPlayManager manager = AutoPlayManager.INSTANCE;
        manager.onEnterListNoMore();
        manager.enable();
        assertEquals(0, (int) AppSettings.getInstance().autoPlay.get());
    }
}
