/*
 * Turns comment publishing outcomes, page loads, refreshes and load-more failures into adapter
 * updates, loading-layout states and toasts for one aweme's comment list. Every handler reaches
 * the CommentAdapter through getAdapter, which unwraps the RecyclerView's WrapperAdapter, so that
 * adapter pair must be attached before any callback fires. The adapter's item list and footer
 * state are the shared state the callbacks keep changing. Each overriding method with a body, plus
 * getAdapter and copyComments, first asks PatchProxy whether a patch handles the call and returns
 * early, or returns the patch's result, if so.
 */
package app.comment.publish;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.comment.ui.CommentLoadingLayout;
import com.ss.android.ugc.aweme.profile.api.UserManager;

import app.net.ToastUtils;
import app.common.widget.dialog.prompt.GeoPromptDialog;
import app.image.fresco.loader.TerminalMonitor;
import app.api.exception.server.ApiException;
import app.analytics.event2.ReportMarker;
import app.feed.track.holder.BaseAwemeAdapter;
import app.feed.track.holder.BaseCardAdapter;
import app.main.core.car.module.common.callback.AwemeCallback;
import app.comment.adapter.CommentAdapter;
import app.player.prestart.AwemeManager;
import app.main.core.car.module.recycler.wrapper.WrapperAdapter;
import app.main.core.car.module.social.callback.DataLoadCallback;
import app.comment.event.CommentEvent;
import app.video.time.ReplyDataManager;
import app.comment.model.CommentItem;
import app.main.core.car.module.social.toast.CommentToast;
import app.main.core.car.module.social.toast.ConfirmClickListener;
import app.main.core.dialog.DialogHelper;

import f.v.t;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class CommentListPresenter implements ReportMarker, AwemeCallback<CommentItem>, DataLoadCallback, BaseCardAdapter.AdapterListener {
	/**
	 * Patch redirect checked by every PatchProxy.proxy call on this class; when the proxy result
	 * is not supported, the original body runs.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;

	public String awemeId;
	public Context context;
	public CommentLoadingLayout loadingLayout;
	public RecyclerView recyclerView;
	public ReplyDataManager dataLoader;

	/**
	 * Only stores references. Nothing is loaded or drawn here, so the callbacks below do all the
	 * work.
	 */
	public CommentListPresenter(Context context, String awemeId, CommentLoadingLayout loadingLayout, RecyclerView recyclerView, ReplyDataManager dataLoader) {
		this.awemeId = awemeId;

		this.context = context;
		this.loadingLayout = loadingLayout;
		this.recyclerView = recyclerView;
		this.dataLoader = dataLoader;
	}

	@Override
	public void onPublishFailed(Exception error) {
		if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 12391).isSupported) {
			return;
		}
		int failedMessage = R.string.comment_failed;
		// Everything below runs only when no patch claims CommentToast's static handler for this
		// context, error and fallback message; a patched handler replaces all of the toasts and
		// logging.
		if (!PatchProxy.proxy(new Object[]{context, error, new Integer(failedMessage)}, null,
				CommentToast.changeQuickRedirect, true, 13971).isSupported) {
			if (error instanceof ApiException) {
				ApiException apiError = (ApiException) error;
				// error code 2155 is not reported to the user
				if (apiError.getErrorCode() != 2155) {
					// Code 1001 shows a dialog that joins the server message with the phone-bound
					// notice instead of a toast, and is not sent to the monitor log; dialog
					// failures are swallowed so they cannot escape the callback.
					if (apiError.getErrorCode() == 1001) {
						try {
							GeoPromptDialog.Builder builder = DialogHelper.newBuilder(context);
							String message = apiError.getErrorMsg() + ","
									+ context.getString(R.string.msg_phone_binded_to_another_account);
							builder.params.message = message;
							builder.setPositiveButton(R.string.ok, ConfirmClickListener.INSTANCE).show();
						} catch (Exception ignored) {}
					} else {
						// The server prompt wins over the error message, and a toast is chosen by
						// code only when both are empty; for code 8 with a logged-in user nothing
						// is shown.
						if (!TextUtils.isEmpty(apiError.getPrompt())) {
							CommentToast.showTextToast(context, apiError.getPrompt());
						} else if (!TextUtils.isEmpty(apiError.getErrorMsg())) {
							CommentToast.showTextToast(context, apiError.getErrorMsg());
						} else if (apiError.getErrorCode() == 8) {
							if (!UserManager.inst().isLogin()) {
								CommentToast.showToast(context, R.string.user_not_login);
							}
						} else if (apiError.getErrorCode() == 100) {
							CommentToast.showToast(context, R.string.comment_dupliacted);
						} else {
							CommentToast.showToast(context, failedMessage);
						}
						// Every ApiException that reaches this point is logged with its code,
						// prompt and message under the comment/publish url, whichever toast was
						// shown.
						try {
							JSONObject object = new JSONObject();
							object.put("url", "comment/publish");
							object.put("errorCode", apiError.getErrorCode());
							object.put("prompt", apiError.getPrompt());
							object.put("errorDesc", apiError.getErrorMsg());
							TerminalMonitor.monitorCommonLog("api_error_web_return_log", "", object);
						} catch (Exception jsonError) {
							jsonError.printStackTrace();
						}
					}
				}
			} else {
				// Errors that are not ApiException always get the generic failure toast and log
				// only the exception's string form.
				CommentToast.showToast(context, failedMessage);
				try {
					JSONObject object = new JSONObject();
					object.put("url", "comment/publish");
					object.put("errorDesc", error.toString());
					TerminalMonitor.monitorCommonLog("api_error_web_return_log", "", object);
				} catch (Exception jsonError) {
					jsonError.printStackTrace();
				}
			}
		}
	}

	@Override
	public void onCommentPublished(CommentItem comment) {
		if (PatchProxy.proxy(new Object[]{comment}, this, changeQuickRedirect, false, 12382).isSupported) {
			return;
		}
		// The new comment goes to the top of the adapter's list, creating the list when it is
		// null, unless a patch claims the adapter's insert method.
		CommentAdapter adapter = (CommentAdapter) getAdapter();
		if (!PatchProxy.proxy(new Object[]{comment, new Integer(0)}, adapter, BaseAwemeAdapter.changeQuickRedirect, false, 14529).isSupported) {
			if (adapter.mItems == null) {
				adapter.mItems = new ArrayList<>();
			}
			adapter.mItems.add(0, comment);
			adapter.notifyItemInserted(0);
		}
		// The footer is switched on in its no-more state, so a list that was empty before now ends
		// with a footer row.
		adapter.setFooterEnabled(true);
		adapter.showLoadMoreEmpty();
		// The first visible row and its top edge are captured before the full rebind; after the
		// insert that row sits one position lower, so scrolling to position + 1 at the saved top
		// keeps it in place. Example: row 3 at top -20 becomes row 4, restored at offset -20. The
		// cast assumes a LinearLayoutManager.
		final LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
		final int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
		Rect startRect = null;
		if (firstVisiblePosition != RecyclerView.NO_POSITION) {
			View startView = layoutManager.findViewByPosition(firstVisiblePosition);
			if (startView != null) {
				startRect = new Rect();
				startView.getHitRect(startRect);
			}
		}
		adapter.notifyDataSetChanged();
		if (firstVisiblePosition != RecyclerView.NO_POSITION && startRect != null) {
			layoutManager.scrollToPositionWithOffset(firstVisiblePosition + 1, startRect.top);
		}
		// The list is then moved to position 0 so the new comment is in view.
		recyclerView.scrollToPosition(0);
		ToastUtils.showToast(context, R.string.comment_success);
		// The per-aweme comment count is bumped and the layout forced to its content state, which
		// covers a list that was showing its empty state before this comment.
		AwemeManager.getInstance().incrementCommentCount(awemeId);
		// Loading states used here: 0 shown, 1 loading, 2 empty, 3 error.
		loadingLayout.setState(0);
		m.b.a.c.b().g(new CommentEvent(3, awemeId));
	}

	@Override
	public void onPreLoad() {
	}

	@Override
	public void onLoadStart() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12381).isSupported) {
			return;
		}
		loadingLayout.setState(1);
	}

	@Override
	public void onLoadError(Exception error) {
		if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 12386).isSupported) {
			return;
		}
		CommentAdapter adapter = (CommentAdapter) getAdapter();
		// The footer is dropped before the error state so no load-more row stays under the error
		// view; the rebind happens only when the footer was on.
		if (adapter.footerEnabled) {
			adapter.setFooterEnabled(false);
			adapter.notifyDataSetChanged();
		}
		loadingLayout.setState(3);
	}

	@Override
	public void onCancel(Exception error) {
	}

	@Override
	public void onCacheLoaded(List<CommentItem> cache, boolean hasMore) {
	}

	@Override
	public void onDataLoaded(List<CommentItem> comments, boolean hasMore) {
		if (PatchProxy.proxy(new Object[]{comments, Byte.valueOf(hasMore ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 12398).isSupported) {
			return;
		}
		CommentAdapter adapter = (CommentAdapter) getAdapter();
		// A null or empty page ends paging even if hasMore is true; otherwise hasMore picks
		// between the end marker and a ready load-more footer. Example: 20 items with hasMore
		// false shows the end marker.
		if (comments == null || comments.isEmpty() || !hasMore) {
			adapter.showLoadMoreEmpty();
		} else {
			adapter.resetLoadMoreState();
		}
		adapter.appendData(comments);
	}

	@Override
	public void onLoadEmpty() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12387).isSupported) {
			return;
		}
		CommentAdapter adapter = (CommentAdapter) getAdapter();
		// Same footer teardown as onLoadError, ending in the empty state instead of the error
		// state.
		if (adapter.footerEnabled) {
			adapter.setFooterEnabled(false);
			adapter.notifyDataSetChanged();
		}
		loadingLayout.setState(2);
	}

	/**
	 * Returns the adapter wrapped inside the RecyclerView's WrapperAdapter, or null when no
	 * adapter is set; callers cast the result and use it without a null check.
	 */
	public final RecyclerView.Adapter getAdapter() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12392);
		if (result.isSupported) {
			return (RecyclerView.Adapter) result.result;
		}
		WrapperAdapter wrapperAdapter = (WrapperAdapter) recyclerView.getAdapter();
		return wrapperAdapter == null ? null : wrapperAdapter.innerAdapter;
	}

	@Override
	public void onRefreshLoaded(List<CommentItem> comments, boolean hasMore) {
		if (PatchProxy.proxy(new Object[]{comments, Byte.valueOf(hasMore ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 12394).isSupported) {
			return;
		}
		CommentAdapter adapter = (CommentAdapter) getAdapter();
		// A refresh replaces the whole list, whereas onDataLoaded appends, and re-enables the
		// footer that error or empty handling may have turned off; the footer state is set before
		// the data.
		adapter.setFooterEnabled(true);
		if (!hasMore) {
			adapter.showLoadMoreEmpty();
		} else {
			adapter.resetLoadMoreState();
		}
		adapter.setData(comments);
		loadingLayout.setState(0);
	}

	@Override
	public void onIdle() {
	}

	/**
	 * Builds a new list holding the adapter's current items, so callers can change it without
	 * touching mItems; the result is never null and stays empty when the guard on mItems skips the
	 * copy.
	 */
	public final List<CommentItem> copyComments(CommentAdapter adapter) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{adapter}, this, changeQuickRedirect, false, 12388);
		if (result.isSupported) {
			return (List) result.result;
		}
		ArrayList<CommentItem> comments = new ArrayList<>();
		List<CommentItem> current = adapter.mItems;
		if (!t.Y(current)) {
			comments.addAll(current);
		}
		return comments;
	}

	/**
	 * A failed next-page fetch only marks the footer as errored; the items and the loading layout
	 * stay as they are.
	 */
	@Override
	public void onFetchError(Exception error) {
		if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 12389).isSupported) {
			return;
		}
		((CommentAdapter) getAdapter()).showLoadMoreError();
	}

	/**
	 * Puts the footer back into its ready load-more state after onFetchError marked it.
	 */
	@Override
	public void onRetry() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12393).isSupported) {
			return;
		}
		((CommentAdapter) getAdapter()).resetLoadMoreState();
	}
}
