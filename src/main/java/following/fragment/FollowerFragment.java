/*
 * Shows the follower list for the user held in userArgs, on top of SimpleUserFragment.
 * initPresenter creates a FollowerPresenter bound to this fragment, with a FollowerLoader for the
 * user's uid. createPresenter returns whatever initPresenter last stored, so it yields null before
 * initPresenter has run. After the view exists, onViewCreated wires a RemoveFollowerPresenter into
 * the adapter and writes the user's fans count into the header counter. Most methods first ask
 * PatchProxy whether a patch handles the call and, if it does, skip their own body.
 */
package following.fragment;

import android.os.Bundle;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.following.ui.SimpleUserFragment;
import com.ss.android.ugc.aweme.profile.model.User;

import app.analytics.event2.presenter.BaseFeedPresenter;
import app.follow.list.FollowerLoader;
import following.presenter.FollowerPresenter;
import app.profile.follow.RemoveFollowerPresenter;

public class FollowerFragment extends SimpleUserFragment {
    /**
     * Static, so a patch installed here applies to every FollowerFragment instance at once.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public FollowerPresenter presenter;
    /**
     * Created on the first view creation and kept afterwards, so a recreated view reuses the same
     * helper object.
     */
    public RemoveFollowerPresenter followerHelper;

    /**
     * The arguments Bundle is attached before the fragment is returned; when the patch check
     * reports support, the patched result replaces the new instance.
     */
    public static SimpleUserFragment newInstance(Bundle args) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{args}, null, changeQuickRedirect, true, 16778);
        if (result.isSupported) {
            return (SimpleUserFragment) result.result;
        }
        FollowerFragment fragment = new FollowerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, 16783).isSupported) {
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        // initRemoveFansHelper dereferences adapter, so adapter must be non-null once
        // super.onViewCreated has returned.
        initRemoveFansHelper();
        // userArgs must carry a User set through setUser before the view is created, because the
        // count below is read from it whenever the counter view exists.
        User user = userArgs.getUser();
        // When the counter view is null, nothing is written and the fans count is simply not
        // shown.
        if (this.followerFollowingCount != null) {
            this.followerFollowingCount.setText(String.valueOf(user.getFansCount()));
        }
    }

    // Hands the remove-follower helper to the list adapter.
    private void initRemoveFansHelper() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16780).isSupported) {
            if (followerHelper == null) {
                followerHelper = new RemoveFollowerPresenter();
            }
            // model is re-pointed on every call, so a helper kept from an earlier view is tied to
            // the current fragment.
            followerHelper.model = this;
            adapter.followerHelper = followerHelper;
        }
    }


    @Override
    public void initPresenter() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16781).isSupported) {
            return;
        }
        presenter = new FollowerPresenter();
        presenter.model = this;
        // The loader is keyed by the uid in userArgs, so uid must be set before this runs.
        presenter.attach(new FollowerLoader(userArgs.getUid()));
    }


    @Override
    public BaseFeedPresenter createPresenter() {
        return presenter;
    }

    @Override
    public int getEmptyTextRes() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16779);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Friend lists get their own empty hint: when isFriendList() is true the result is
        // no_follower_friend_hint, otherwise follower_no_people_hint.
        return isFriendList() ? R.string.no_follower_friend_hint : R.string.follower_no_people_hint;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_follower_list_carplay;
    }

    @Override
    public String getEventType() {
        // Tag for this list in analytics; the following list uses follow_card instead.
        return "fans_card";
    }

    @Override
    public void onEmptyListShown() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16777).isSupported) {
        }
    }
}
