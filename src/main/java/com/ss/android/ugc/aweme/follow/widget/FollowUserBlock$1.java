package com.ss.android.ugc.aweme.follow.widget;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import app.follow.block.FollowStatusRepository;
import app.follow.block.UserFollowBlock;

/** Stops the block observing its user's follow status when the host is destroyed. */
public class FollowUserBlock$1 implements LifecycleEventObserver {
    public final UserFollowBlock block;

    public FollowUserBlock$1(UserFollowBlock block) {
        this.block = block;
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_DESTROY && block.user != null) {
            FollowStatusRepository.getInstance().getStatusRequest(block.user.getUid()).h(block);
        }
    }
}
