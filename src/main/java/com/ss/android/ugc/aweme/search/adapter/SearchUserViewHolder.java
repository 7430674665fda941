package com.ss.android.ugc.aweme.search.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.ugc.aweme.profile.model.User;

import app.follow.block.UserFollowBlock;

/** A user in the search results; its follow button's block tells it of follow clicks. */
public class SearchUserViewHolder extends RecyclerView.ViewHolder {
    /** Hears the clicks on this user's follow button. */
    public UserClickListener user;

    public SearchUserViewHolder(View itemView) {
        super(itemView);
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
