/*
 * Abstract base fragment for feed screens that implements ProfileContract; its lifecycle overrides
 * only delegate to the superclass, and it carries a public loadedOnce flag.
 */
package app.feed.base;

import android.os.Bundle;

import app.core.common.module.aweme.loader.base.BaseFragment;
import app.profile.contract.ProfileContract;

public abstract class BaseFeedFragment extends BaseFragment implements ProfileContract {

    public boolean loadedOnce;

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
