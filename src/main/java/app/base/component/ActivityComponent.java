/*
 * Callbacks a component receives from its hosting activity, one per lifecycle event, with create
 * handing over the activity itself and its saved state.
 */
package app.base.component;

import android.content.Intent;
import android.os.Bundle;

import app.fragment.CallbackActivity;

public interface ActivityComponent {

    void resume();

    void pause();

    void activityResult(int requestCode, int resultCode, Intent data);

    void create(CallbackActivity activity, Bundle savedInstanceState);

    void destroy();

    void restart();

    void newIntent(Intent intent);

    void onStart();

    void onStop();
}
