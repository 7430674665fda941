package app.sdk.alog.logger.format.content.android;

import android.content.Intent;

import app.sdk.alog.logger.format.Formatter;

/**
 * Writes an intent's action, data, component, flags and extras.
 */
public class IntentFormatter implements Formatter {
    @Override
    public String format(Object o) {
        Intent intent = (Intent) o;
        if (intent == null) {
            return "Intent[null]";
        }
        return "Intent[action=" + intent.getAction() + ", data=" + intent.getDataString()
                + ", component=" + intent.getComponent() + ", flags=0x" + Integer.toHexString(intent.getFlags())
                + ", extras=" + new BundleFormatter().format(intent.getExtras()) + "]";
    }
}
