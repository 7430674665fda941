package app.nativelib;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Where a native library taken out of the APK is kept, and the copying it takes.
 */
public class NativeLibraryUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static File getLibraryFile(Context context, String library) {
        return new File(context.getDir("lib", Context.MODE_PRIVATE), System.mapLibraryName(library));
    }

    public static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
        out.flush();
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
