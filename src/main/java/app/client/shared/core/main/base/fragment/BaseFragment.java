package app.client.shared.core.main.base.fragment;

import android.content.Context;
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
     * Whether the pager marks the page visible to the user; true until it says otherwise.
     */
    public boolean userVisible = true;

    public boolean k2() {
        return isResumed();
    }

    /** Attached with its view still there, so the view may be touched. */
    public boolean isViewValid() {
        return isAdded() && getView() != null;
    }

    public Context W2() {
        return requireContext();
    }

    /** Sets the fragment's arguments, read back once it is created. */
    public void a3(Bundle args) {
        setArguments(args);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
        if (isResumed() && !isHidden() && isVisibleToUser != fragmentVisible) {
            onVisibilityChanged(isVisibleToUser);
        }
    }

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
        if (!isHidden() && userVisible && !fragmentVisible) {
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
