/*
 * Mutable holder for a single Context given at construction.
 */
package device.info2;

import android.content.Context;

public class ContextHolder {
    public Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }
}
