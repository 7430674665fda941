/*
 * Fetches search suggestions in the background and shows them as a user list. The attached request
 * checks that a non-empty keyword is present, then hands a SearchSugApi call to TaskManager,
 * tagging the reply with a rolling sequence number. Its handleMsg discards replies that are not
 * from the newest request. onSuccess and onFailure then pass the result, or an empty state, to the
 * attached view if there is one.
 */
package app.search.suggest;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import app.analytics.event2.BaseRequest;
import app.analytics.event2.RequestPresenter;
import app.image.fresco.loader.TaskManager;
import app.player.prestart.LogPbCache;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.search.api.SearchSugApi;

import java.util.concurrent.Callable;

import search.model.UserSearchResult;

public class SearchSugTask extends RequestPresenter<BaseRequest<UserSearchResult>, SearchListView> {

	public static ChangeQuickRedirect changeQuickRedirect;
	/**
	 * Shared by the outer presenter and the anonymous request; it holds the tag of the newest
	 * request and stays in the range 0 to 9.
	 */
	public int requestSeq = 0;

	public SearchSugTask() {
		new Handler(Looper.getMainLooper());
		attach(new BaseRequest<UserSearchResult>() {
			
			public static ChangeQuickRedirect changeQuickRedirect;
			
			@Override
			public boolean sendRequest(Object... params) {
				PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 20482);
				if (patchProxyResult.isSupported) {
					return (Boolean) patchProxyResult.result;
				}
				// When the base request refuses to send, no task is submitted and no sequence
				// number is used.
				if (!super.sendRequest(params)) {
					return false;
				}
				requesting = false;
				// the sequence number tags the response message so stale ones are dropped
				requestSeq = (requestSeq + 1) % 10;
				// The sequence number is the message tag. After three quick sends tagged 1, 2 and
				// 3, a late reply tagged 1 no longer matches and is dropped. Tags repeat every ten
				// sends.
				TaskManager.getInstance().submit(handler, new Callable() {
					
					public static ChangeQuickRedirect changeQuickRedirect;
					
					@Override
					public Object call() throws InterruptedException {
						PatchProxyResult patchProxyResult2 = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20481);
						if (patchProxyResult2.isSupported) {
							return patchProxyResult2.result;
						}
						// params[0] is the keyword and params[1], if present, is a second string
						// argument; both are cast, so values that are not Strings throw
						// ClassCastException.
						return SearchSugApi.getSugList(((String) params[0]), params.length > 1 ? ((String) params[1]) : null);
					}
					
				}, requestSeq);
				return true;
			}

			@Override
			public boolean validateParams(Object... params) {
				PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 20483);
				if (patchProxyResult.isSupported) {
					return (Boolean) patchProxyResult.result;
				}
				// Rejects a null or empty array and an empty first argument; TextUtils.isEmpty
				// treats null as empty.
				return params != null && params.length != 0 && !TextUtils.isEmpty(((String) params[0]));
			}

			@Override
			public void handleMsg(Message msg) {
				if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 20484).isSupported) {
					return;
				}
				// Removing queued messages with the stale tag also clears any other pending
				// replies for that older request.
				if (msg.what != requestSeq) {
					handler.removeMessages(msg.what);
					return;
				}
				super.handleMsg(msg);
			}
		});
	}

	@Override
	public void onSuccess() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20487).isSupported) {
			return;
		}
		// The data stays null when no request is attached, which leads to the empty state.
		UserSearchResult result = null;
		if (request != null) {
			result = request.getData();
		}
		if (model != null) {
			if (result != null) {
				// The log data is cached under logId before the list is shown.
				LogPbCache.getInstance().putLogPb(result.logId, result.logPb);
				model.showUserList(result);
			} else {
				model.showEmpty();
			}
		}
	}

	@Override
	public void onFailure(Exception e) {
		if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 20488).isSupported) {
			return;
		}
		// Any failure shows the empty state; the exception itself is not used.
		if (model != null) {
			model.showEmpty();
		}
	}

}
