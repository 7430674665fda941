/*
 * Shows the accounts that the user in userArgs follows, in the same way as the follower screen but
 * without a remove-follower helper. initPresenter binds a new FollowingPresenter to this fragment
 * with a FollowingLoader for the uid. createPresenter returns that stored instance, which is null
 * until initPresenter has run. onViewCreated writes the user's following count into the header
 * counter when that view exists.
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
import app.follow.list.FollowingLoader;
import following.presenter.FollowingPresenter;

public class FollowingFragment extends SimpleUserFragment {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Assigned by initPresenter; createPresenter hands back this same object.
     */
    public FollowingPresenter presenter;

    /**
     * The Bundle becomes the fragment's arguments before it is returned; a supported patch result
     * replaces the new instance.
     */
    public static SimpleUserFragment newInstance(Bundle args) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{args}, null, changeQuickRedirect, true, 16789);
        if (result.isSupported) {
            return (SimpleUserFragment) result.result;
        }
        FollowingFragment fragment = new FollowingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, 16792).isSupported) {
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        // The User must have been set on userArgs beforehand, because it is dereferenced whenever
        // followerFollowingCount is non-null.
        User user = userArgs.getUser();
        if (this.followerFollowingCount != null) {
            this.followerFollowingCount.setText(String.valueOf(user.getFollowingCount()));
        }
    }

    @Override
    public void initPresenter() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16791).isSupported) {
            return;
        }
        this.presenter = new FollowingPresenter();
        presenter.model = this;
        // The loader takes the uid from userArgs, so uid must be set before the presenter is
        // created.
        presenter.attach(new FollowingLoader(userArgs.getUid()));
    }

    @Override
    public BaseFeedPresenter createPresenter() {
        return this.presenter;
    }

    @Override
    public int getEmptyTextRes() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16790);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // For example, isFriendList() true gives no_follow_friend_hint; a normal list gives
        // follow_no_people_hint.
        return isFriendList() ? R.string.no_follow_friend_hint : R.string.follow_no_people_hint;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_following_list_carplay;
    }

    @Override
    public String getEventType() {
        // Analytics tag for this list, paired with fans_card on the follower list.
        return "follow_card";
    }
}
