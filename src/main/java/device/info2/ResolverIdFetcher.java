package device.info2;

import android.content.Context;
import android.database.Cursor;

/**
 * Reads a vendor id from a content provider's cursor.
 */
public class ResolverIdFetcher {
    public Context context;

    public ResolverIdFetcher(Context context) {
        this.context = context;
    }

    public String readFromCursor(Cursor cursor) {
        if (cursor == null || !cursor.moveToFirst()) {
            return null;
        }
        return cursor.getString(0);
    }
}
