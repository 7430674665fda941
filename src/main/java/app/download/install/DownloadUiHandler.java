package app.download.install;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.Toast;

import app.sdk.download.api.base.model.DownloadModel;

/** Shows the download SDK's messages as toasts. */
public class DownloadUiHandler {
    public void showMessage(int type, Context context, DownloadModel model, String message, Drawable icon, int duration) {
        if (context != null && message != null) {
            Toast.makeText(context, message, duration == 1 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
        }
    }
}
