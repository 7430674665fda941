/*
 * A task run against a detail fragment's listener. It stops when the fragment's view is no longer
 * valid or its activity is finishing. Otherwise, when the fragment holds a current aweme, it reads
 * that aweme's author and throws a NullPointerException if the fragment's event tracker is unset.
 * Each method in these files first asks the hot-patch proxy, and a supported result replaces the
 * method body.
 */
package app.detail.fragment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.detail.ui.DetailFragment;
import com.ss.android.ugc.aweme.feed.model.Aweme;

import app.feed.refresh.AwemeCardData;

public class DetailAuthorTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    
    public final DetailFragment.DetailFragmentListener host;
    
    public DetailAuthorTask(DetailFragment.DetailFragmentListener host) {
        this.host = host;
    }
    
    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14911).isSupported) {
            return;
        }
        if (!host.detailFragment.isViewValid()) {
            return;
        }
        if (!host.detailFragment.getActivity().isFinishing()) {
            DetailFragment fragment = host.detailFragment;
            Aweme currentAweme = fragment.currentAweme;
            if (currentAweme != null) {
                AwemeCardData eventTracker = fragment.eventTracker;
                currentAweme.getAuthor();
                // a shown aweme requires the event tracker to be set
                if (eventTracker == null) {
                    throw new NullPointerException();
                }
            }
        }
    }
}
