package app.sdk.alog.logger.format.content.android;

import android.os.Bundle;

import app.sdk.alog.logger.format.Formatter;

/**
 * Lists a bundle's entries as "key = value" lines.
 */
public class BundleFormatter implements Formatter {
    @Override
    public String format(Object o) {
        Bundle bundle = (Bundle) o;
        if (bundle == null) {
            return "Bundle[null]";
        }
        StringBuilder sb = new StringBuilder("Bundle[");
        for (String key : bundle.keySet()) {
            sb.append("\n\t").append(key).append(" = ").append(bundle.get(key));
        }
        return sb.append("\n]").toString();
    }
}
