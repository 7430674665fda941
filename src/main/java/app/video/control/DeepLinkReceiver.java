package app.video.control;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.router.landing.OpenRouter;

/**
 * Opens the deep link that a VIEW broadcast of the app's scheme carries.
 */
public class DeepLinkReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getData() != null) {
            OpenRouter.INSTANCE.openUrl(context, intent.getData().toString(), null);
        }
    }
}
