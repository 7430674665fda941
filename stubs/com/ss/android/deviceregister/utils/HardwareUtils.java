// Stand-in for the device-register SDK's HardwareUtils: only the IdType marker that the device
// identifier's id JSON names.
package com.ss.android.deviceregister.utils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class HardwareUtils {
    private HardwareUtils() {
    }

    /** Marks a String as the kind of a device id (imei, meid and the like). */
    @Retention(RetentionPolicy.SOURCE)
    public @interface IdType {
    }
}
