package com.ss.android.ugc.aweme.search.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.following.ui.view.FollowUserBtn;
import com.ss.android.ugc.aweme.profile.model.User;

import app.follow.block.FollowClickListener;
import app.follow.block.FollowStatusRepository;
import app.follow.block.UserFollowBlock;
import app.search.suggest.ResultRowHolder;

/** A user in the search results; its follow button's block tells it of follow clicks. */
public class SearchUserViewHolder extends RecyclerView.ViewHolder {
    /** Hears the clicks on this user's follow button. */
    public UserClickListener user;
    public final ResultRowHolder row;
    public final FollowUserBtn followBtn;
    public final UserFollowBlock block;

    public SearchUserViewHolder(View itemView, UserClickListener user) {
        super(itemView);
        this.user = user;
        this.row = new ResultRowHolder(itemView);
        this.followBtn = itemView.findViewById(R.id.search_user_follow);
        this.block = new UserFollowBlock(followBtn, new FollowHandler(this));
    }

    /** Shows the user's follow status on the button, keeps it in step and follows on a tap. */
    public void bind(User user) {
        if (block.user != null) {
            FollowStatusRepository.getInstance().getStatusRequest(block.user.getUid()).h(block);
        }
        block.user = user;
        FollowStatusRepository.getInstance().getStatusRequest(user.getUid()).e(followBtn.getLifeCycleOwner(), block);
        followBtn.updateFollowStatus(user.getFollowStatus(), user.getFollowerStatus());
        followBtn.setOnClickListener(new FollowClickListener(block, user));
    }

    public interface UserClickListener {
        void onFollowClicked(User user);
    }

    /** The follow block's owner: the holder whose button it serves. */
    public static class FollowHandler implements UserFollowBlock.FollowOwner {
        public static ChangeQuickRedirect changeQuickRedirect;
        public final SearchUserViewHolder outer;

        public FollowHandler(SearchUserViewHolder outer) {
            this.outer = outer;
        }
    }
}
