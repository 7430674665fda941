/*
 * Callbacks a fragment component receives: attach and detach bracket its life, create, viewCreated
 * and destroyView follow the view, and saveInstanceState writes into the host's bundle.
 */
package app.base.fragment.component;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

public interface FragmentComponent {

    void resume();

    void pause();

    void attach(Activity activity, Fragment fragment);

    void detach();

    void destroyView();

    void create(Bundle savedInstanceState);

    void onConfigurationChanged(Configuration configuration);

    void onStart();

    void onStop();

    void viewCreated(Bundle savedInstanceState);

    void saveInstanceState(Bundle outState);
}
