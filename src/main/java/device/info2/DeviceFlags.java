package device.info2;

import android.os.Build;

import java.io.File;

/**
 * Device risk flags: 1 when the build is signed with test keys, 2 when an su binary is present.
 */
public final class DeviceFlags {
    private DeviceFlags() {
    }

    public static Object get() {
        int flags = 0;
        if (Build.TAGS != null && Build.TAGS.contains("test-keys")) {
            flags |= 1;
        }
        if (new File("/system/bin/su").exists() || new File("/system/xbin/su").exists()) {
            flags |= 2;
        }
        return flags;
    }
}
