package oaid.heytap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HeytapOaidProviderTest {

    @Test
    public void withoutTheOpenIdServiceTheFallbackAnswers() {
        Context context = RuntimeEnvironment.getApplication();
        IdSupplier fallback = new IdSupplier() {
            @Override
            public IdResult getOaid(Context c) {
                IdResult result = new IdResult();
                result.oaid = "fallback-oaid";
                return result;
            }

            @Override
            public boolean isSupported(Context c) {
                return true;
            }
        };

        assertFalse(new HeytapOaidProvider().isSupported(context));
        HeytapOaidProvider provider = new HeytapOaidProvider(fallback);
        assertTrue(provider.isSupported(context));
        assertEquals("fallback-oaid", provider.getOaid(context).oaid);

        PackageInfo openId = new PackageInfo();
        openId.packageName = "com.heytap.openid";
        openId.setLongVersionCode(1);
        shadowOf(context.getPackageManager()).installPackage(openId);
        assertTrue(new HeytapOaidProvider().isSupported(context));
    }
}
