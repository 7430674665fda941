/*
 * Holds the follow feed as a FollowFeedList in data, fetches pages from FollowFeedApi on a
 * TaskManager task, and merges each response into data according to requestType. handleResult is
 * where the merge happens: it caches each video in AwemeManager, records request and log data,
 * drops duplicates for non-refresh loads, combines lists and cursors, and renumbers video
 * positions. After a request ends, the presenters read the empty flag, getItems2, getAwemeList and
 * hasMore. clearOnLoad is turned off by the presenters' dispatchPendingEvent. removeAweme edits
 * the same list and informs FeedItemListener callbacks.
 */
package app.feed;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.feed.model.Aweme;
import com.ss.android.ugc.aweme.follow.api.FollowFeedApi;
import com.ss.android.ugc.aweme.follow.presenter.FollowFeed;
import com.ss.android.ugc.aweme.follow.presenter.FollowFeedList;

import app.analytics.event2.ResultCallback;

import app.analytics.event2.presenter.FeedItemListener;
import app.analytics.event2.presenter.PresenterView;

import app.player.prestart.AwemeManager;
import app.player.prestart.LogPbCache;

import f.v.t;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;

import app.image.fresco.loader.TaskManager;

public class FollowFeedModel extends PresenterView<FollowFeed, Object> implements Cloneable {
    /**
     * When true, the next non-empty latest response replaces the held items instead of being put
     * in front of them.
     */
    public boolean clearOnLoad;
    /**
     * Computed only for refresh responses; it is true when the new first page differs from the one
     * already held.
     */
    public boolean itemsChanged = false;
    /**
     * Sent as the offset with every fetch. It is read when the task runs, not when it is queued.
     */
    public long pageOffset;

    @Override
    public boolean validateParams(Object... params) {
        // Exactly three params are required. refresh and loadMore read params[1] and params[2] as
        // the Integer pull and filter types, and neither reads params[0].
        if (params != null) {
            if (params.length != 3) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public Object clone() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16701);
        if (result.isSupported) {
            return (FollowFeedModel) result.result;
        }
        FollowFeedModel followFeedModel;
        try {
            followFeedModel = (FollowFeedModel) super.clone();
            // In the copy, data is set to FollowFeedList.clone() of this model's list, not to the
            // reference that super.clone() carried over.
            followFeedModel.data = ((FollowFeedList) this.data).clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
            // Returns null if cloning is refused.
            followFeedModel = null;
        }
        return followFeedModel;
    }

    @Override
    public void handleResult(Object response) {
        boolean isEmpty;
        Object[] args = new Object[1];
        FollowFeedList followFeedList = (FollowFeedList) response;
        args[0] = followFeedList;
        if (!PatchProxy.proxy(args, this, changeQuickRedirect, false, 16699).isSupported) {
            // on refresh, check whether the leading awemes differ from the ones already held
            if (this.requestType == 1 && !PatchProxy.proxy(new Object[]{followFeedList}, this, changeQuickRedirect, false, 16704).isSupported) {
                // Stays false when the response is null or t.Y holds for its items. With no held
                // items it becomes true, and it also becomes true when the response has more items
                // than are held. Otherwise the first response-size positions are compared by aid,
                // and only held video feeds (type 1) count. For example, 10 held and 8 new with
                // position 2 differing gives true.
                this.itemsChanged = false;
                if (!(followFeedList == null || t.Y(followFeedList.getItems()))) {
                    if (this.data == null || t.Y(((FollowFeedList) this.data).getItems())) {
                        this.itemsChanged = true;
                    } else if (((FollowFeedList) this.data).getItems().size() >= followFeedList.getItems().size()) {
                        int min = Math.min(followFeedList.getItems().size(), ((FollowFeedList) this.data).getItems().size());
                        for (int i = 0; i < min; i++) {
                            FollowFeed oldFeed = (FollowFeed) ((FollowFeedList) this.data).getItems().get(i);
                            FollowFeed newFeed = followFeedList.getItems().get(i);
                            if (oldFeed.getAweme() != null && oldFeed.getFeedType() == 1 && newFeed.getAweme() != null && !oldFeed.getAweme().getAid().equals(newFeed.getAweme().getAid())) {
                                this.itemsChanged = true;
                                break;
                            }
                        }
                    } else {
                        this.itemsChanged = true;
                    }
                }
            }
            // The presenters read this empty flag to decide whether a latest or load-more page
            // brought anything.
            isEmpty = followFeedList == null || t.Y(followFeedList.getItems());
            this.empty = isEmpty;
            if (!isEmpty) {
                // When clearOnLoad is set on a latest request, the held items are emptied first,
                // so the merge below leaves only the new page.
                if (this.clearOnLoad && this.requestType == 2 && !isDataEmpty()) {
                    ((FollowFeedList) this.data).getItems().clear();
                }
                // Each video feed gets the response's request id and is swapped for the instance
                // that AwemeManager.cacheAweme returns. Its request id and its index i within this
                // page are stored under the aid followed by "1", and the log data is stored under
                // the request id.
                for (int i = 0; i < followFeedList.getItems().size(); i++) {
                    FollowFeed feed = (FollowFeed) followFeedList.getItems().get(i);
                    if (feed != null && feed.getFeedType() == 1) {
                        Aweme aweme = feed.getAweme();
                        aweme.setRequestId(followFeedList.getRequestId());
                        Aweme cacheAweme = AwemeManager.getInstance().cacheAweme(aweme);
                        AwemeManager.getInstance().putRequestInfo(cacheAweme.getAid() + "1", followFeedList.getRequestId(), i);
                        feed.setAweme(cacheAweme);
                        followFeedList.getItems().set(i, feed);
                        LogPbCache.getInstance().putLogPb(cacheAweme.getRequestId(), followFeedList.getLogPbBean());
                    }
                }
                if (this.requestType != 1) {
                    // drop feeds that are already in the current list
                    Iterator<FollowFeed> iterator = followFeedList.getItems().iterator();
                    while (iterator.hasNext()) {
                        FollowFeed feed = iterator.next();
                        // Matching uses the list's indexOf, so FollowFeed.equals decides what
                        // counts as already held; with no held data nothing is dropped.
                        if (!isDataEmpty()) {
                            if (((FollowFeedList) this.data).getItems().indexOf(feed) >= 0) {
                                iterator.remove();
                            }
                        }
                    }
                }
                // Refresh (1) replaces data. Latest (2) puts the new page in front of the held
                // items: held [A,B] and response [C,A] become [C] after the drop above, then
                // [C,A,B]. Load-more (4) appends and keeps hasMore only if both lists have it,
                // since 1 & 0 = 0. Other types leave the items as they are.
                int type = this.requestType;
                if (type != 1) {
                    if (type != 2) {
                        if (type == 4 && this.data == null) {
                            // With nothing held yet, a load-more page becomes the held list
                            // itself.
                            this.data = followFeedList;
                        } else if (type == 4) {
                            ((FollowFeedList) this.data).getItems().addAll(followFeedList.getItems());
                            FollowFeedList currentList = (FollowFeedList) this.data;
                            currentList.setHasMore(currentList.getHasMore() & followFeedList.getHasMore());
                        }
                    } else {
                        followFeedList.getItems().addAll(getItems2());
                        ((FollowFeedList) this.data).setItems(followFeedList.getItems());
                    }
                } else {
                    this.data = followFeedList;
                }
                // A non-zero held max cursor keeps the smaller of held and response, so 500 and
                // 300 give 300; the min cursor keeps the larger. A held 0 stays 0. After a refresh
                // both sides are the same list, so nothing changes.
                if (((FollowFeedList) this.data).getMaxCursor() != 0) {
                    FollowFeedList currentList = (FollowFeedList) this.data;
                    currentList.setMaxCursor(Math.min(currentList.getMaxCursor(), followFeedList.getMaxCursor()));
                }
                if (((FollowFeedList) this.data).getMinCursor() != 0) {
                    FollowFeedList currentList = (FollowFeedList) this.data;
                    currentList.setMinCursor(Math.max(currentList.getMinCursor(), followFeedList.getMinCursor()));
                }
                ((FollowFeedList) this.data).setLevel(followFeedList.getLevel());
                ((FollowFeedList) this.data).setCursor(followFeedList.getCursor());
                // Level and cursor always come from the last response and feed the next loadMore.
                // Positions are then renumbered over the whole merged list, so a video's position
                // is its index among all items: [video, other, video] gives 0 and 2.
                for (int i = 0; i < ((FollowFeedList) this.data).getItems().size(); i++) {
                    if (((FollowFeed) ((FollowFeedList) this.data).getItems().get(i)).getFeedType() == 1) {
                        ((FollowFeed) ((FollowFeedList) this.data).getItems().get(i)).getAweme().setAwemePosition(i);
                    }
                }
                return;
            }
            // An empty refresh drops all held data. An empty load-more or other non-latest
            // response sets hasMore to 0, so hasMore() turns false. An empty latest response
            // leaves hasMore as it was.
            if (this.requestType == 1) {
                this.data = null;
            }
            if (!(this.data == null || this.requestType == 2)) {
                ((FollowFeedList) this.data).setHasMore(0);
            }
        }
    }

    @Override
    public List<FollowFeed> getItems2() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16705);
        if (result.isSupported) {
            return (List) result.result;
        } else if (this.data == null) {
            // Returns null, not an empty list, when nothing is held.
            return null;
        } else {
            return ((FollowFeedList) this.data).getItems();
        }
    }

    @Override
    public boolean hasMore() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16697);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // False when no data is held.
        return this.data != null && ((FollowFeedList) this.data).isHasMore();
    }

    @Override
    public void loadMore(Object... params) {
        if (!PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 16700).isSupported) {
            // Continues from the held cursor and level. With nothing held it starts like refresh,
            // from cursor 0 and level 1.
            requestFeed(this.data == null ? 0 : ((FollowFeedList) this.data).getCursor(), this.data == null ? 1 : ((FollowFeedList) this.data).getLevel(), ((Integer) params[1]).intValue(), ((Integer) params[2]).intValue());
        }
    }

    @Override
    public void refresh(Object... params) {
        if (!PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 16706).isSupported) {
            // Always restarts from cursor 0 and level 1. The held data is only replaced when the
            // response reaches handleResult.
            requestFeed(0, 1, ((Integer) params[1]).intValue(), ((Integer) params[2]).intValue());
        }
    }

    public boolean removeAweme(Aweme aweme) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{aweme}, this, changeQuickRedirect, false, 16698);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        boolean removed = false;
        FollowFeed followFeed = null;
        List<FollowFeed> list = getItems2();
        if (t.Y(list)) {
            return false;
        }
        // Finds the first feed whose video has the same aid, compared with TextUtils.equals.
        Iterator<FollowFeed> iterator = list.iterator();
        while (true) {
            if (iterator.hasNext()) {
                FollowFeed feed = iterator.next();
                if (feed != null) {
                    Aweme feedAweme = feed.getAweme();
                    if (feedAweme != null && TextUtils.equals(aweme.getAid(), feedAweme.getAid())) {
                        followFeed = feed;
                        break;
                    }
                }
            } else {
                break;
            }
        }
        List<Aweme> awemeList = getAwemeList();
        if (t.Y(awemeList)) {
            return false;
        }
        // The index is taken in the video-only list, before removal, and uses Aweme.equals rather
        // than the aid. For items [video X, other, video Y], removing Y reports 1.
        int indexOf = awemeList.indexOf(aweme);
        if (indexOf >= 0) {
            for (ResultCallback callback : this.callbacks) {
                if (callback != null && (callback instanceof FeedItemListener)) {
                    ((FeedItemListener) callback).onItemRemoved(indexOf);
                }
            }
        }
        // Listeners are told before the item leaves the list. The result is false when no feed
        // matched by aid.
        if (followFeed != null) {
            removed = list.remove(followFeed);
            ((FollowFeedList) this.data).setItems(list);
        }
        return removed;
    }

    public static ChangeQuickRedirect changeQuickRedirect;

    public final void requestFeed(final long cursor, final int level, final int pullType, final int filterType) {
        if (!PatchProxy.proxy(new Object[]{new Long(cursor), new Integer(level), new Integer(pullType), new Integer(filterType)}, this, changeQuickRedirect, false, 16702).isSupported) {
            // The fetch runs as a Callable on TaskManager with the model's handler; cursor, level
            // and the two types are captured when the task is submitted.
            TaskManager.getInstance().submit(this.handler, new Callable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public Object call() throws InterruptedException, ExecutionException {
                    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16696);
                    if (result.isSupported) {
                        return result.result;
                    }
                    // page size is fixed at 10
                    return FollowFeedApi.fetchFollowFeedList(cursor, FollowFeedModel.this.pageOffset, level, 10, pullType, filterType);
                }
            }, 0);
        }
    }

    public List<Aweme> getAwemeList() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16703);
        if (result.isSupported) {
            return (List) result.result;
        } else if (this.data == null) {
            return null;
        } else {
            // Builds a new list on each call holding only video feeds (type 1), in item order.
            ArrayList<Aweme> awemeList = new ArrayList<>();
            for (FollowFeed feed : ((FollowFeedList) this.data).getItems()) {
                if (feed.getFeedType() == 1) {
                    awemeList.add(feed.getAweme());
                }
            }
            return awemeList;
        }
    }
}
