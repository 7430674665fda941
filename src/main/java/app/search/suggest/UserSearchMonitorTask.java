/*
 * Wraps a UserSearchTask in a search callback and reports each outcome to QrLoginMonitor under the
 * key "monitor_search_user_v2": "success" on success, or "fail" with the exception on error.
 */
package app.search.suggest;

import app.qrlogin.monitor.QrLoginMonitor;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class UserSearchMonitorTask extends SearchCallback<UserSearchTask> {

	public static ChangeQuickRedirect changeQuickRedirect;

	public UserSearchMonitorTask() {
		super();
		this.attach(new UserSearchTask());
	}

	@Override
	public void onSuccess() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20513).isSupported) {
			return;
		}
		// The base handling runs first, so the monitor is notified only after the result has been
		// processed.
		super.onSuccess();
		QrLoginMonitor.INSTANCE.reportServiceResult("monitor_search_user_v2", "success");
	}

	@Override
	public void onError(Exception e) {
		if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 20515).isSupported) {
			return;
		}
		super.onError(e);
		QrLoginMonitor.INSTANCE.reportServiceException("monitor_search_user_v2", "fail", e);
	}

}
