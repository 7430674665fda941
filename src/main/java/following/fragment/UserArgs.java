/*
 * Serializable holder for the list owner's identity that is passed to the list fragments. uid keys
 * the loaders, user supplies the header counts, and mine and pageType describe which page is
 * shown. The constructor leaves user null, so setUser must be called before a fragment reads
 * counts from it.
 */
package following.fragment;

import com.ss.android.ugc.aweme.following.ui.SimpleUserFragment;
import com.ss.android.ugc.aweme.profile.model.User;

import java.io.Serializable;

public class UserArgs implements Serializable {
    public boolean mine;
    public String uid;
    public User user;
    public SimpleUserFragment.PageType pageType;

    public UserArgs(String uid, boolean mine, SimpleUserFragment.PageType pageType) {
        this.uid = uid;
        this.mine = mine;
        this.pageType = pageType;
    }

    public SimpleUserFragment.PageType getPageType() {
        return this.pageType;
    }

    public String getUid() {
        return this.uid;
    }

    public User getUser() {
        return this.user;
    }

    public boolean isMine() {
        return this.mine;
    }

    public void setMine(boolean mine) {
        this.mine = mine;
    }

    public void setPageType(SimpleUserFragment.PageType pageType) {
        this.pageType = pageType;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUser(User user) {
        this.user = user;
    }
}
