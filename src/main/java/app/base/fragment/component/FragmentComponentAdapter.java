/*
 * Base for fragment components that keeps the activity and fragment passed to attach and gives
 * empty bodies for every other callback, so a subclass overrides only the events it needs.
 */
package app.base.fragment.component;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

public abstract class FragmentComponentAdapter implements FragmentComponent {
    public Activity activity;
    public Fragment fragment;

    @Override
    public void attach(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    @Override
    public void detach() {
        // Only the activity reference is cleared; the fragment field keeps its value after detach.
        this.activity = null;
    }

    /**
     * Not declared by FragmentComponent and not called by ComponentFragment, so a subclass that
     * wants it must invoke it itself.
     */
    public void bindViews(View view, Bundle savedInstanceState) {

    }

    @Override
    public void destroyView() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void create(Bundle savedInstanceState) {

    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void viewCreated(Bundle savedInstanceState) {

    }

    @Override
    public void saveInstanceState(Bundle outState) {

    }
}
