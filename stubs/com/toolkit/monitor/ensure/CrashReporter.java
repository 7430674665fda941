// Stand-in for the toolkit crash monitor's "ensure" checks (outside SDK): a state that should not
// be reached is written to the log instead of the monitor's server.
package com.toolkit.monitor.ensure;

import android.util.Log;

public class CrashReporter {
    public static final Ensure ensure = new Ensure();

    public static class Ensure {
        public void ensureNotReachHere() {
            Log.e("Ensure", "not reach here", new IllegalStateException());
        }
    }
}
