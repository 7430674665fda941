package app.main.core.module.feature.base.fragment;

import androidx.fragment.app.Fragment;

/**
 * Base of the main screen's page fragments: the page type its reports carry.
 */
public abstract class BaseFragment extends Fragment {

    public int getPageType() {
        return 0;
    }
}
