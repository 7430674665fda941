package com.ss.android.ugc.aweme.following.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.LifecycleOwner;

import com.ss.android.ugc.aweme.R;

import app.ui.host.ViewHost;
import app.util2.ComponentResolver;

/** A user's follow button: its text follows the follow status, as on the profile header. */
public class FollowUserBtn extends AppCompatTextView implements ViewHost {
    public FollowUserBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public LifecycleOwner getLifeCycleOwner() {
        return (LifecycleOwner) ComponentResolver.getActivity(getContext());
    }

    public void updateFollowStatus(int followStatus, int followerStatus) {
        if (followStatus == 0) {
            setText(followerStatus == 0 ? R.string.follow : R.string.follow_back);
        } else if (followStatus == 1) {
            setText(R.string.user_action_unfollow);
        } else if (followStatus == 2) {
            setText(R.string.double_follow);
        } else if (followStatus == 4) {
            setText(R.string.requested);
        }
    }
}
