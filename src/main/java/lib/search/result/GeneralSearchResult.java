package lib.search.result;

import android.content.Context;
import android.os.Build;

/** Whether the app may install packages (on Android O and later the user grants it per app). */
public class GeneralSearchResult {
    private final Context context;

    public GeneralSearchResult(Context context) {
        this.context = context;
    }

    public boolean check() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return true;
        }
        return context.getPackageManager().canRequestPackageInstalls();
    }
}
