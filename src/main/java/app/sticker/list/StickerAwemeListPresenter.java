/*
 * Loads the Aweme items of one sticker page by page and keeps the merged response in the inherited
 * data field. refresh and loadMore read the id from objs[1] and an offset from objs[2], then
 * fetchStickerAwemes submits the API query to TaskManager with the inherited handler. handleResult
 * swaps each returned item for its cached instance and either replaces or extends data, depending
 * on requestType. hasMore and getItems2 read back the stored response.
 */
package app.sticker.list;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.carplay.sticker.api.StickerPropApi;
import com.ss.android.ugc.aweme.feed.model.Aweme;

import app.analytics.event2.presenter.PresenterView;
import app.ad.AdUtils;
import app.image.fresco.loader.TaskManager;
import app.player.prestart.AwemeManager;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;

/**
 * 贴纸作品列表加载
 */
public class StickerAwemeListPresenter extends PresenterView<Aweme, StickerFeedResponse> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Shared API instance used by the background query in fetchStickerAwemes.
     */
    public StickerPropApi stickerApi = StickerPropApi.Holder.INSTANCE;
    //列表获取接口
    public int             offset    = 0;

    /**
     * Requires at least three arguments because refresh and loadMore read objs[1] and objs[2].
     */
    @Override
    public boolean checkParams(Object... objs) {
        return objs != null && objs.length >= 3;
    }

    @Override
    public void handleResult(StickerFeedResponse response) {
        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 13610).isSupported) {
            return;
        }
        // A null response and an empty list both count as empty.
        empty = response == null || AdUtils.isEmpty(response.awemeList);
        if (!empty) {
            //替换为缓存的作品对象并记录请求信息
            int count = response.awemeList.size();
            for (int i = 0; i < count; i++) {
                Aweme aweme = response.awemeList.get(i);
                // cacheAweme may hand back a different instance held by AwemeManager, so the list
                // slot is overwritten below with that instance.
                aweme = AwemeManager.getInstance().cacheAweme(aweme);
                //保留置顶效果
                aweme.setIsTop(response.awemeList.get(i).getIsTop());
                // The key combines the item's aid with offset + 10000, using the offset stored by
                // the last fetchStickerAwemes call, and records the response rid and the item's
                // position i.
                AwemeManager.getInstance().putRequestInfo(aweme.getAid() + (offset + 10000), response.rid, i);
                response.awemeList.set(i, aweme);
            }
            // Request type 4 appends to data and 1 replaces it. Any other type leaves data
            // untouched, even though the items were still cached.
            switch (this.requestType) {
                case 4: // load more
                    // Precondition: data already holds an earlier response, because it is
                    // dereferenced directly here.
                    this.data.awemeList.addAll(response.awemeList);
                    this.data.cursor = response.cursor;
                    // With 0/1 values, the bitwise AND keeps 1 only if both the stored response
                    // and the new one say more pages exist.
                    this.data.hasMore = this.data.hasMore & response.hasMore;
                    break;
                case 1: // refresh
                    this.data = response;
                    break;
            }
        } else {
            // An empty page ends paging: hasMore becomes 0 so hasMore() reports false, and the
            // items already loaded stay.
            if (this.data != null) {
                this.data.hasMore = 0;
            }
        }
    }


    @Override
    public List<Aweme> getItems2() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13614);
        if (patchProxyResult.isSupported) {
            return (List<Aweme>) patchProxyResult.result;
        }
        return this.data == null ? null : ((StickerFeedResponse) this.data).awemeList;
    }

    @Override
    public boolean hasMore() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13608);
        if (patchProxyResult.isSupported) {
            return ((Boolean) patchProxyResult.result).booleanValue();
        }
        // Only the exact value 1 counts as more pages, and null data means none.
        return this.data != null && ((StickerFeedResponse) this.data).hasMore == 1;
    }

    @Override
    public void loadMore(Object... objs) {
        if (PatchProxy.proxy(new Object[]{objs}, this, changeQuickRedirect, false, 13613).isSupported) {
            return;
        }
        // Continues from the stored cursor, or from 0 when isDataEmpty reports nothing loaded. The
        // page size is fixed at 20.
        fetchStickerAwemes((String) objs[1], isDataEmpty() ? 0 : ((StickerFeedResponse) this.data).cursor, 20, (Integer) objs[2]);
    }

    @Override
    public void refresh(Object... objs) {
        if (PatchProxy.proxy(new Object[]{objs}, this, changeQuickRedirect, false, 13615).isSupported) {
            return;
        }
        // Always restarts at cursor 0 with page size 20, whatever was loaded before.
        fetchStickerAwemes((String) objs[1], 0, 20, (Integer) objs[2]);
    }

    /**
     * 设置 item 列表
     */
    @Override
    public void setAwemeList(List<Aweme> items) {
        if (PatchProxy.proxy(new Object[]{items}, this, changeQuickRedirect, false, 13609).isSupported) {
            return;
        }
        // Creates data if needed, then forces hasMore to 1 so paging can continue from data's
        // cursor (0 for a freshly created response).
        if (this.data == null) {
            this.data = new StickerFeedResponse();
        }
        ((StickerFeedResponse) this.data).hasMore = 1;
        ((StickerFeedResponse) this.data).awemeList = items;
    }

    /**
     * 获取该贴纸下的作品
     */
    public final void fetchStickerAwemes(final String rid, final long cursor, final int count, final int offset) {
        if (PatchProxy.proxy(new Object[]{rid, new Long(cursor), new Integer(count), new Integer(offset)}, this, changeQuickRedirect, false, 13611).isSupported) {
            return;
        }
        // Stored before the task is submitted, so the request-info keys built in handleResult use
        // this offset.
        this.offset = offset;
        // The Callable blocks on the API future with get(), and a failed query surfaces as the
        // declared ExecutionException.
        TaskManager.getInstance().submit(handler, new Callable<Object>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public Object call() throws InterruptedException, ExecutionException {
                PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13607);
                return patchProxyResult.isSupported ? patchProxyResult.result : StickerAwemeListPresenter.this.stickerApi.queryStickerAwemeList(rid, cursor, count).get();
            }
        }, 0);
    }
}
