/*
 * Returns the current process name, caching it in a static field. It prefers a name already held
 * in ProcessNameCache and otherwise reads the first line of /proc/<pid>/cmdline.
 */
package belvaren.core;

import android.os.Process;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

import belvaren.common.ProcessNameCache;

public class ProcessUtil {
    public static boolean loaded = false;
    public static String processName = null;

    public static String getProcessName() {
        // A null or empty cache counts as unset, so a failed read, which leaves null, is retried
        // on the next call.
        if (TextUtils.isEmpty(processName)) {
            int pid = Process.myPid();
            String name;
            if (!TextUtils.isEmpty(ProcessNameCache.processName)) {
                name = ProcessNameCache.processName;
            } else {
                BufferedReader reader = null;
                try {
                    reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
                    // trim removes every char at or below U+0020, which includes the NUL bytes
                    // cmdline can carry at the end of the name.
                    name = reader.readLine();
                    if (!TextUtils.isEmpty(name)) {
                        name = name.trim();
                    }
                    // The name is stored in the shared cache even when empty, so later callers
                    // reuse it instead of reading the file again.
                    ProcessNameCache.processName = name;
                } catch (Throwable e) {
                    e.printStackTrace();
                    name = null;
                } finally {
                    if (reader != null) {
                        try {
                            reader.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            processName = name;
        }

        return processName;
    }
}
