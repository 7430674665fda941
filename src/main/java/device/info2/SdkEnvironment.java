package device.info2;

import android.content.Context;

/**
 * The application context that the SDK's handlers read.
 */
public final class SdkEnvironment {
    private SdkEnvironment() {
    }

    public static final class Holder {
        public static Context context;

        private Holder() {
        }
    }
}
