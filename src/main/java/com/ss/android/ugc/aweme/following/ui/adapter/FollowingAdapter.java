package com.ss.android.ugc.aweme.following.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.base.ui.RemoteImageView;
import com.ss.android.ugc.aweme.following.ui.SimpleUserFragment;
import com.ss.android.ugc.aweme.profile.model.User;

import java.util.ArrayList;
import java.util.List;

import app.image.fresco.loader.RemoteImageLoader;
import app.profile.follow.RemoveFollowerPresenter;
import following.fragment.action.FollowAction;
import following.fragment.action.FollowClickListener;
import following.fragment.action.RemoveFollowerAction;
import following.fragment.action.UnfollowClickListener;

/**
 * The rows of a follower or following list: avatar, name and one action. On one's own follower
 * list (it has a remove-follower helper) the action removes the follower; elsewhere it follows
 * the user, or unfollows a followed one.
 */
public class FollowingAdapter extends RecyclerView.Adapter<FollowingAdapter.ViewHolder> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final List<User> users = new ArrayList<>();
    public final SimpleUserFragment host;
    public final FollowAction followAction;
    public RemoveFollowerPresenter followerHelper;

    public FollowingAdapter(SimpleUserFragment host) {
        this.host = host;
        this.followAction = host;
    }

    /** The page the list's follow events are reported from. */
    public static String getEventType(FollowingAdapter adapter) {
        return adapter.host.getEventType();
    }

    /** The follow action turns a followed user's follow off. */
    public static void unfollowUser(FollowingAdapter adapter, User user) {
        adapter.followAction.follow(user);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_following_user, parent, false);
        return new ViewHolder(view, this);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bind(users.get(position), position);
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final FollowingAdapter adapter;
        public final RemoteImageView avatar;
        public final TextView name;
        public final TextView action;

        public ViewHolder(View itemView, FollowingAdapter adapter) {
            super(itemView);
            this.adapter = adapter;
            avatar = itemView.findViewById(R.id.following_user_avatar);
            name = itemView.findViewById(R.id.following_user_name);
            action = itemView.findViewById(R.id.following_user_action);
        }

        public void bind(User user, int position) {
            name.setText(user.getNickname());
            RemoteImageLoader.loadImage(avatar, user.getAvatarThumb());
            if (adapter.followerHelper != null && adapter.host.userArgs != null && adapter.host.userArgs.isMine()) {
                action.setText(R.string.remove_follower);
                action.setOnClickListener(v -> new RemoveFollowerAction(adapter, user).execute());
            } else if (user.getFollowStatus() != 0) {
                action.setText(R.string.unfollow);
                action.setOnClickListener(new UnfollowClickListener(this, user));
            } else {
                action.setText(R.string.follow);
                action.setOnClickListener(new FollowClickListener(this, position, user));
            }
        }
    }
}
