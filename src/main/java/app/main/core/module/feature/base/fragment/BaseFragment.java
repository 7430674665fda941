package app.main.core.module.feature.base.fragment;


/**
 * Base of the main screen's page fragments: the page type its reports carry.
 */
public abstract class BaseFragment extends app.image.fresco.loader.base.BaseFragment {

    public int getPageType() {
        return 0;
    }
}
