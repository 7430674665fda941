/*
 * Builds the default set of user-facing tip strings as a GlobalTips object, filling seven fixed
 * texts unless a patch returns its own object instead.
 */
package app.config.network;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class MessageFactory {
    public static ChangeQuickRedirect changeQuickRedirect;

    public GlobalTips buildMessages() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21208);
        if (proxy.isSupported) {
            return (GlobalTips) proxy.result;
        }
        // A fresh GlobalTips is created on each unpatched call, so a caller can change the
        // returned object without affecting what later calls return.
        GlobalTips globalTips = new GlobalTips();
        globalTips.setMentionLimitTip("最多@五个好友");
        globalTips.setDraftSavedTip("已保存至个人主页草稿箱，快去发布吧～");
        globalTips.setNetworkErrorTip("网络不给力");
        globalTips.setCommentBlockedTip("抖音君正在审核你的视频，暂时还不能评论哦");
        globalTips.setShareBlockedTip("抖音君正在审核你的视频，暂时还不能分享哦");
        globalTips.setSearchHint("输入搜索内容");
        globalTips.setServerErrorTip("啊哦，服务器打瞌睡了，再试一次吧～");
        return globalTips;
    }
}
