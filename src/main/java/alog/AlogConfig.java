package alog;

import android.content.Context;
import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * How ALog writes: its level, where it buffers and writes, how big its folder and files grow.
 */
public class AlogConfig {
    public Context context;
    public int level;
    public int maxDirSize;
    public int perFileSize;
    public String bufferDirPath;
    public String logDirPath;
    public boolean compress;
    public boolean encrypt;
    public String publicKey;
    public boolean mainThreadOnly;
    public String processName;

    public AlogConfig(Builder unused) {
    }

    public static class Builder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public final Context context;
        public int level = Log.INFO;
        public int maxDirSize;
        public int perFileSize;
        public boolean compress = true;
        public boolean encrypt;
        public String publicKey;
        public boolean mainThreadOnly;
        public String processName;

        public Builder(Context context) {
            this.context = context;
        }
    }
}
