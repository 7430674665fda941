/*
 * Base for activity components that gives empty bodies for every callback except create and
 * destroy, so a subclass has to write those two and overrides the rest only when needed.
 */
package app.base.component;

import android.content.Intent;

import app.fragment.CallbackActivity;

public abstract class ComponentAdapter implements ActivityComponent {

    public CallbackActivity activity;

    @Override
    public void resume() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void activityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void restart() {

    }

    @Override
    public void newIntent(Intent intent) {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }
}
