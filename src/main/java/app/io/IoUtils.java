/*
 * Static I/O helpers that close a stream without raising errors, copy one stream into another, and
 * build the path of a native library in the app's "lib" directory. Each helper first passes the
 * call to PatchProxy, and a supported patch result replaces the body.
 */
package app.io;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class IoUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void closeQuietly(Closeable closeable) {
        if (PatchProxy.proxy(new Object[]{closeable}, null, changeQuickRedirect, true, 16972).isSupported) {
            return;
        }
        // Null is ignored, and an IOException from close is swallowed, but other exceptions still
        // propagate.
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
            }
        }
    }

    public static void copyStream(InputStream in, OutputStream out) throws IOException {
        if (PatchProxy.proxy(new Object[]{in, out}, null, changeQuickRedirect, true, 16973).isSupported) {
            return;
        }
        // The copy reads up to 4096 bytes at a time until read returns -1. For 10000 bytes it
        // writes 4096, 4096 and then 1808. Neither stream is flushed or closed here.
        byte[] buffer = new byte[4096];
        while (true) {
            int numRead = in.read(buffer);
            if (numRead == -1) {
                return;
            }
            out.write(buffer, 0, numRead);
        }
    }

    public static File findLibraryFile(Context context, String library) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, library}, null, changeQuickRedirect, true, 16971);
        if (result.isSupported) {
            return (File) result.result;
        }
        // mapLibraryName adds the platform prefix and suffix, so "foo" becomes "libfoo.so" on
        // Android.
        String filename = System.mapLibraryName(library);
        // The app's private "lib" directory, unless a patch supplies another one
        PatchProxyResult result2 = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 16975);
        // Mode 0 is Context.MODE_PRIVATE, and getDir creates the directory if it is missing. The
        // returned file is not checked for existence.
        return new File(result2.isSupported ? (File) result2.result : context.getDir("lib", 0), filename);
    }
}
