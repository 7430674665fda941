package oaid.heytap;

import android.content.Context;

/**
 * A source of the device's open advertising id.
 */
public interface IdSupplier {
    IdResult getOaid(Context context);

    boolean isSupported(Context context);

    class IdResult {
        public String oaid;
    }
}
