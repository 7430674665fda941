package app.common.device;

/**
 * Device checks of the web views.
 */
public final class DeviceUtils {
    private DeviceUtils() {
    }

    /** Whether a web view of a finishing page is blanked before the page goes; on for every device. */
    public static boolean isTweakEnabled() {
        return true;
    }
}
