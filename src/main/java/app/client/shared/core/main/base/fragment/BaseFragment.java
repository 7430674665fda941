package app.client.shared.core.main.base.fragment;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;

import butterknife.ButterKnife;

import app.base.fragment.component.ComponentFragment;
import app.base.fragment.component.FragmentComponent;

/**
 * A page fragment made of child panels: the panels that getChildPanels gives follow the
 * fragment's lifecycle, its views are bound once created, and the page is told whenever it
 * becomes visible or hidden to the user.
 */
public abstract class BaseFragment extends ComponentFragment {
    public boolean fragmentVisible;

    /**
     * The child panels by their code; subclasses add theirs to this array.
     */
    public SparseArray<FragmentComponent> getChildPanels() {
        return new SparseArray<>();
    }

    @Override
    public SparseArray<FragmentComponent> createComponents() {
        return getChildPanels();
    }

    public abstract int getPageType();

    public abstract String getPageName();

    public void onVisibilityChanged(boolean isFragmentVisible) {
        fragmentVisible = isFragmentVisible;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden() && !fragmentVisible) {
            onVisibilityChanged(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (fragmentVisible) {
            onVisibilityChanged(false);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (isResumed() && hidden == fragmentVisible) {
            onVisibilityChanged(!hidden);
        }
    }
}
