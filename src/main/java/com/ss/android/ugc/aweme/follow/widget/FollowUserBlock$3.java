package com.ss.android.ugc.aweme.follow.widget;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import app.follow.block.UserFollowBlock;
import app.profile.follow.FollowStatusCallback;

/** Drops a follow request's result when the host that asked for it is destroyed. */
public class FollowUserBlock$3 implements LifecycleEventObserver {
    public final UserFollowBlock block;
    public final FollowStatusCallback callback;

    public FollowUserBlock$3(UserFollowBlock block, FollowStatusCallback callback) {
        this.block = block;
        this.callback = callback;
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            callback.reset();
        }
    }
}
