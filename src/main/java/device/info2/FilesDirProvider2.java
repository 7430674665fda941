/*
 * Returns the absolute path of a subdirectory, with a runtime-fetched name, under the app's
 * internal files directory, creating it first when it is absent.
 */
package device.info2;

import android.content.Context;

import java.io.File;

public final class FilesDirProvider2 extends Dispatcher.Handler2 {
    @Override
    public Object handle(int cmd, long flags, String arg, Object obj) {
        Context context = SdkEnvironment.Holder.context;
        File dir = new File(context.getFilesDir(), (String) NativeBridge.a(16777217, 0, 0L, "", new byte[]{}));
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }
}
