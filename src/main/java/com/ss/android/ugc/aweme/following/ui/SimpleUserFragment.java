package com.ss.android.ugc.aweme.following.ui;

import androidx.fragment.app.Fragment;

/**
 * A user's follower or following list page; PageType names which of the two lists a page shows.
 */
public abstract class SimpleUserFragment extends Fragment {
    public enum PageType {
        follower,
        following
    }
}
