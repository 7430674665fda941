package app.startup.tasks;

import static org.junit.Assert.assertEquals;



import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import d.k.b.a.m0;
import device.info2.SdkConfig;
import device.info2.f1;
import standin.StandInServerRule;
import testing.MainScreen;

/**
 * The start sets up the security SDK under the app's id and channel, in its reduced collect mode
 * until the privacy dialog is agreed, then in the full one.
 */
@RunWith(RobolectricTestRunner.class)
public class MetaSecTaskTest {
    @ClassRule
    public static final StandInServerRule standIn = new StandInServerRule();

    @Test
    public void theSecuritySdkCollectsFullyOnlyOnceThePrivacyIsAgreed() {
        SdkConfig config = f1.managers.get("metasec_ml");
        assertEquals("2955", config.appId);
        assertEquals("carplay_xiaoai_2955", config.channel);
        assertEquals(290, m0.mode);

        MainScreen.open();
        assertEquals(99999, m0.mode);
    }
}
