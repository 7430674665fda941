package app.startup.tasks;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.app.AwemeApplication;
import com.ss.android.ugc.aweme.carplay.setting.view.CarplaySettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The app's version name, from the manifest's meta-data: the start keeps it and the settings screen shows it. */
@RunWith(RobolectricTestRunner.class)
public class MonitorInitTaskTest {
    @Test
    public void theVersionNameIsTheManifests() throws Exception {
        assertEquals("1.0.0", AwemeApplication.getInstance().getVersion());
        CarplaySettingActivity settings = Robolectric.buildActivity(CarplaySettingActivity.class).setup().get();
        TextView version = settings.findViewById(R.id.tv_car_play_version);
        for (int i = 0; i < 3000 && !version.getText().toString().startsWith("Version"); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("Version 1.0.0 ", version.getText().toString());
    }
}
