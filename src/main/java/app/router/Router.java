/*
 * Opens a url, optionally starting from a given activity, and returns whether it was opened.
 */
package app.router;

import android.app.Activity;

public interface Router {
    boolean openWithActivity(Activity activity, String url);

    boolean open(String url);
}
