package app.image.fresco.loader;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ss.android.ugc.aweme.carplay.setting.view.CarplaySettingActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** A screen takes the app's events from its creation to its end: on the event bus from onCreate, off it after onDestroy. */
@RunWith(RobolectricTestRunner.class)
public class BaseLoginActivityTest {
    @Test
    public void aScreenIsOnTheEventBusWhileItLives() {
        ActivityController<CarplaySettingActivity> screen = Robolectric.buildActivity(CarplaySettingActivity.class).setup();
        assertTrue(EventBus.getDefault().isRegistered(screen.get()));
        screen.pause().stop().destroy();
        assertFalse(EventBus.getDefault().isRegistered(screen.get()));
    }
}
