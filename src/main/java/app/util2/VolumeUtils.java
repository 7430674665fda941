/*
 * Returns the current volume of audio stream 3 as a fraction of that stream's maximum, read from
 * the system AudioManager through the application context.
 */
package app.util2;

import android.content.Context;
import android.media.AudioManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class VolumeUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static double getVolumeRatio() {
        PatchProxyResult pb = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 11859);
        if (pb.isSupported) {
            return ((Double) pb.result).doubleValue();
        }
        Context context = AppContextHolder.getApplicationContext();
        AudioManager audioManager = (AudioManager) context.getSystemService("audio");
        // Both values become doubles before dividing, so volume 5 of maximum 15 gives about 0.333
        // rather than integer 0.
        return (((double) audioManager.getStreamVolume(3)) * 1.0d) / ((double) audioManager.getStreamMaxVolume(3));
    }
}
