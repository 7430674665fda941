package app.main.core.dialog;

import android.content.Context;

import app.common.widget.dialog.prompt.GeoPromptDialog;

/**
 * Makes the app's prompt dialogs.
 */
public final class DialogHelper {
    private DialogHelper() {
    }

    public static GeoPromptDialog.Builder newBuilder(Context context) {
        return new GeoPromptDialog.Builder(context);
    }
}
