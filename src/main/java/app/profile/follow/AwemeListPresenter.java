/*
 * Loads pages of a user's posted or liked awemes and keeps them in one FeedCacheHolder held in
 * data. refresh and loadMore unpack the same five-slot argument array and call loadAwemes.
 * loadAwemes records the tab type and submits a callable to TaskManager with the presenter's
 * handler; the callable builds the list URL from uid, cursor and count and fetches the page.
 * handleResult takes a fetched holder, swaps each aweme for AwemeManager's cached copy, then
 * replaces data or appends to it according to requestType. Most methods first let PatchProxy
 * supply a replacement result.
 */
package app.profile.follow;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.feed.model.Aweme;

import app.analytics.event2.presenter.PresenterView;
import app.image.fresco.loader.TaskManager;
import app.core.common.module.aweme.loader.log.RequestLogExtractor;
import app.net.json.JsonApi;
import app.player.prestart.AwemeManager;
import app.video.model.FeedCacheHolder;
import app.profile.user2.ProfileRedirect;
import app.network4.UrlBuilder;
import app.main.core.request.http.param.RequestCallback;

import f.v.t;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class AwemeListPresenter extends PresenterView<Aweme, FeedCacheHolder> {
    public static ChangeQuickRedirect changeQuickRedirect;
    
    /**
     * Tab type of the latest loadAwemes call; handleResult reads it when it keys request info, so
     * it reflects the last request issued, not necessarily the one whose result is being handled.
     */
    public int tabType = 0;

    /**
     * Taken from args[4] by refresh and loadMore, and added to tabType in handleResult's
     * request-info key.
     */
    public int cacheSalt = 0;

    @Override
    public boolean checkParams(Object... args) {
        return args != null && args.length >= 5;
    }

    @Override
    public List<Aweme> getItems2() {
        // When a patch is registered for this method, its result is returned in place of the
        // normal path; the other guarded methods follow the same pattern.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19348);
        if (result.isSupported) {
            return (List) result.result;
        }
        // data stays null until the first handled page or setList creates the holder.
        return null == data ? null : ((FeedCacheHolder) data).awemes;
    }

    @Override
    public boolean hasMore() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19341);
        if (result.isSupported) {
            return (boolean) result.result;
        }
        // Only a server hasMore of exactly 1 counts; with no holder there is nothing more to load.
        return data != null && ((FeedCacheHolder) data).hasMore == 1;
    }

    @Override
    public void loadMore(Object... args) {
        if (!(PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 19347).isSupported)) {
            // Load-more step: it reads the cursor from data, so data must already hold a first
            // page or this throws.
            this.cacheSalt = (Integer) args[4];
            String uid = (String) args[2];
            int type = (Integer) args[3];
            long cursor = ((FeedCacheHolder) data).cursor;
            if (!PatchProxy.proxy(new Object[]{uid, new Integer(type), new Long(cursor), new Integer(10)}, this,
                    changeQuickRedirect, false, 19342).isSupported) {
                // A next page asks for 10 items from the saved cursor, while a refresh asks for 20
                // from cursor 0.
                loadAwemes(false, uid, type, cursor, 10);
            }
        }
    }

    @Override
    public void refresh(Object... args) {
        if (!(PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 19349).isSupported)) {
            // Argument layout: args[1] is the clearMem flag, args[2] the uid, args[3] the tab type
            // and args[4] the cache salt; args[0] is not read here.
            this.cacheSalt = (Integer) args[4];
            String uid = (String) args[2];
            int type = (Integer) args[3];
            loadAwemes((Boolean) (args[1]), uid, type, 0, 20);
        }
    }

    public void setList(List<Aweme> awemes) {
        if (!PatchProxy.proxy(new Object[]{awemes}, this, changeQuickRedirect, false, 19340).isSupported) {
            // The holder is created on first use so that later loadMore and handleResult calls
            // find one; otherwise only the list is swapped, and cursor and hasMore keep their
            // values.
            if (this.data == null) {
                FeedCacheHolder cache = new FeedCacheHolder();
                cache.awemes = awemes;
                this.data = cache;
            } else {
                ((FeedCacheHolder) this.data).awemes = awemes;
            }
        }
    }

    public final void loadAwemes(final boolean clearMem, final String uid, final int type, final long cursor, final int count) {
        if (!PatchProxy.proxy(new Object[]{new Byte((byte) (clearMem ? 1 : 0)), uid, new Integer(type), new Long(cursor), new Integer(count)}, this, changeQuickRedirect, false, 19344).isSupported) {
            this.tabType = type;
            TaskManager.getInstance().submit(this.handler, new Callable<FeedCacheHolder>() {
                public static ChangeQuickRedirect changeQuickRedirect;
                @Override
                public FeedCacheHolder call() {
                    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19339);
                    if (result.isSupported) {
                        return (FeedCacheHolder) result.result;
                    }
                    // A second patch hook, on ProfileRedirect, can supply the page without any
                    // network call.
                    PatchProxyResult redirectResult = PatchProxy.proxy(new Object[]{new Byte((byte) (clearMem ? 1 : 0)), uid, new Integer(type), new Long(cursor), new Integer(count)}, null, ProfileRedirect.changeQuickRedirect, true, 19211);
                    if (redirectResult.isSupported) {
                        return (FeedCacheHolder) redirectResult.result;
                    }
                    RequestCallback callback = new RequestCallback();
                    // type 0 lists the user's own posts, any other type the liked ones
                    UrlBuilder urlBuilder = new UrlBuilder(type == 0 ? "https://api.example/aweme/v1/aweme/post/"
                            : "https://api.example/aweme/v1/aweme/favorite/");
                    // An empty or null uid sends no user_id parameter at all.
                    if (!TextUtils.isEmpty(uid)) {
                        urlBuilder.addParam("user_id", uid);
                    }
                    urlBuilder.addParam("max_cursor", cursor);
                    urlBuilder.addParam("count", count);
                    // RequestLogExtractor reads the request id from the callback passed here,
                    // after the request returns.
                    FeedCacheHolder data = JsonApi.requestGetAs(clearMem ? 60 : 0, urlBuilder.build(), FeedCacheHolder.class, null, callback);
                    data.setRequestId(RequestLogExtractor.extract(callback));
                    return data;
                }
            }, 0);
        }
    }

    @Override
    public void handleResult(FeedCacheHolder data) {
        if (!PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 19345).isSupported) {
            this.empty = data == null || t.Y(data.awemes);
            if (!this.empty) {
                int size = data.awemes.size();
                for (int i = 0; i < size; ++i) {
                    Aweme awe = data.awemes.get(i);
                    // Each item is replaced by AwemeManager's cached copy, and its index i in this
                    // page is recorded under the aid combined with the parenthesised sum cacheSalt
                    // + tabType, which is evaluated first; for example, salt 2 and tab 1 give 3.
                    Aweme cacheAweme = AwemeManager.getInstance().cacheAweme(awe);
                    AwemeManager.getInstance().putRequestInfo(cacheAweme.getAid() + (this.cacheSalt + this.tabType), data.requestId, i);
                    data.awemes.set(i, cacheAweme);
                }
                // requestType 1 replaces data with the new page. requestType 4 appends only awemes
                // whose aid is not already held, moves the cursor, and keeps hasMore only while
                // both the old and new values are 1 (1 & 0 gives 0). Any other value leaves data
                // untouched.
                switch (this.requestType) {
                    case 1:
                        this.data = data;
                        break;
                    case 4:
                        ((FeedCacheHolder) this.data).awemes.addAll(subtractAwemes(data.awemes, ((FeedCacheHolder) this.data).awemes));
                        ((FeedCacheHolder) this.data).cursor = data.cursor;
                        ((FeedCacheHolder) this.data).hasMore = data.hasMore & ((FeedCacheHolder) this.data).hasMore;
                        break;
                }
            } else if (this.data != null) {
                ((FeedCacheHolder) this.data).hasMore = 0;
            } else {
                this.data = data;
            }
        }
    }

    /**
     * Returns the items of fAwemes whose aid matches none in sAwemes, in fAwemes order; for
     * example, aids [a, b, c] minus [b] give [a, c]. The work grows with the product of the two
     * list sizes.
     */
    public static List<Aweme> subtractAwemes(List<Aweme> fAwemes, List<Aweme> sAwemes) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{fAwemes, sAwemes}, null, changeQuickRedirect, true, 19346);
        if (result.isSupported) {
            return (List) result.result;
        }
        List<Aweme> awemes = new ArrayList<>();
        for (Aweme f : fAwemes) {
            awemes.add(f);
            for (Aweme s : sAwemes) {
                if (f.getAid().equals(s.getAid())) {
                    awemes.remove(f);
                }
            }
        }
        return awemes;
    }
}
