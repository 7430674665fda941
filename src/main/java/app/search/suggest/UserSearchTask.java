/*
 * Pages through user search results. refresh and loadMore turn their argument arrays into
 * requestUsers calls, and requestUsers submits a SearchApi.searchUsers call through TaskManager.
 * onLoadSuccess then merges each reply into the shared item list and into lastResponse, whose
 * cursor and hasMore control whether there is another page. The paging fields are read and written
 * on each call, so loadMore depends on an earlier reply having set lastResponse.
 */
package app.search.suggest;

import com.bytedance.common.utility.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.search.api.SearchApi;

import app.image.fresco.loader.TaskManager;

import common.util.AdUtils;

import search.model.SearchAggregate;
import search.model.UserListResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class UserSearchTask extends ApiConfig<SearchAggregate, UserListResponse> {

	public static ChangeQuickRedirect changeQuickRedirect;
	/**
	 * The most recent keyword, stored before the request is submitted.
	 */
	public String keyword;
	@Override
	public int getType() {
		return 0;
	}

	@Override
	public void loadMore(Object... params) {
		if (PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 20510).isSupported) {
			return;
		}
		// params[1] is the keyword. The cursor comes from lastResponse unless isRefresh(), so
		// lastResponse must be non-null in that case. Type is fixed at 1 and count at 10, and
		// params[3] is the source when present, otherwise 0.
		if (params.length >= 4) {
			requestUsers((String) params[1], isRefresh() ? 0 : lastResponse.cursor
					, 1, 10, pageToken, ((Integer) params[3]).intValue());
		} else {
			requestUsers((String) params[1], isRefresh() ? 0 : lastResponse.cursor
					, 1, 10, pageToken, 0);
		}
	}

	@Override
	public boolean isHasMore() {
		PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20507);
		if (patchProxyResult.isSupported) {
			return ((Boolean) patchProxyResult.result).booleanValue();
		}
		// There is no further page until a reply has arrived that reports hasMore.
		if (this.lastResponse == null || !this.lastResponse.hasMore) {
			return false;
		}
		return true;
	}

	@Override
	public void refresh(Object... params) {
		if (PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 20511).isSupported) {
			return;
		}
		// At least three arguments are needed. For example, ("q", "cat", 1, 20, 3) asks for 20
		// users from source 3, while ("q", "cat", 1, 3) falls back to count 10 with source 3. The
		// cursor always starts at 0 and the token is empty.
		if (params.length >= 5) {
			requestUsers((String) params[1], 0, ((Integer) params[2]).intValue(), ((Integer) params[3]).intValue(), "", ((Integer) params[4]).intValue());
		} else if (params.length >= 4) {
			requestUsers((String) params[1], 0, ((Integer) params[2]).intValue(), 10, "", ((Integer) params[3]).intValue());
		} else {
			requestUsers((String) params[1], 0, ((Integer) params[2]).intValue(), 10, "", 0);
		}
	}

	@Override
	public void onLoadSuccess(UserListResponse response) {
		if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 20509).isSupported) {
			return;
		}
		super.onLoadSuccess(response);
		List<SearchAggregate> aggregates = response.userList;
		// This reads userList before the emptiness check, so the reply must carry a list.
		Logger.i("doSearch", new StringBuilder("Search User: list size is ").append(aggregates.size()).toString());
		boolean isEmpty = AdUtils.isEmpty(aggregates);
		this.isEmpty = isEmpty;
		if (!isEmpty) {
			for (SearchAggregate aggregate : aggregates) {
				// Each user is tagged with this task's requestId so later actions can be tied to
				// the request.
				aggregate.userInfo.setRequestId(this.requestId);
			}
			switch (this.loadType) {
				case 1:
					// For loadType 1 the reply becomes the paging state. Its userList is replaced
					// by an empty list, while the users themselves go to setItems through the
					// local reference.
					this.lastResponse = response;
					this.lastResponse.userList = new ArrayList();
					setItems(aggregates);
					return;
				case 4:
					appendItems(aggregates);
					// An appended page keeps hasMore only while both the stored state and the
					// reply allow it, and the cursor moves forward to the reply's cursor.
					this.lastResponse.hasMore = response.hasMore && this.lastResponse.hasMore;
					this.lastResponse.cursor = response.cursor;
					return;
				default:
					return;
			}
		}
		// Empty replies: loadType 1 clears the items and ends paging, and loadType 4 may end
		// paging. Other load types are ignored.
		switch (this.loadType) {
			case 1:
				this.lastResponse = response;
				clearItems();
				if (this.lastResponse == null) {
					return;
				}
				this.lastResponse.hasMore = false;
				return;
			case 4:
				if (this.lastResponse == null) {
					return;
				}
				// For example, a stored true and a reply false give false, and the old cursor is
				// kept because it is only advanced while more pages remain.
				this.lastResponse.hasMore = response.hasMore && this.lastResponse.hasMore;
				if (this.lastResponse.hasMore) {
					this.lastResponse.cursor = response.cursor;
					return;
				}
				return;
			default:
				return;
		}
	}

	public void requestUsers(final String keyword, final int cursor, final int type, final int count, final String token, final int source) {
		if (PatchProxy.proxy(new Object[]{keyword, Integer.valueOf(cursor), Integer.valueOf(type), Integer.valueOf(count), token, Integer.valueOf(source)}, this, changeQuickRedirect, false, 20508).isSupported) {
			return;
		}
		this.keyword = keyword;
		// The task is posted with message tag 0.
		TaskManager.getInstance().submit(this.handler, new Callable() {
			
			public static ChangeQuickRedirect changeQuickRedirect;
			
			@Override
			public Object call() throws InterruptedException {
				PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20506);
				if (patchProxyResult.isSupported) {
					return patchProxyResult.result;
				}
				// The cursor is widened to long, and count comes before type in this call.
				// searchId and searchFrom are read when the task runs, not when it is submitted.
				return SearchApi.searchUsers(keyword, (long) cursor, count, type, UserSearchTask.this.searchId, UserSearchTask.this.searchFrom, token, source);
			}
			
		}, 0);
	}
	/**
	 * Empty by default; it is passed unchanged as the search source argument of each user search.
	 */
	public String searchFrom = "";
}
