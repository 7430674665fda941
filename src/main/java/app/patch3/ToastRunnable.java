/*
 * Shows its message as a long toast through the application context when run, so toast display can
 * be posted as a task.
 */
package app.patch3;

import android.widget.Toast;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.app.AwemeApplication;

public class ToastRunnable implements Runnable {
	public static ChangeQuickRedirect changeQuickRedirect;
	public String message;

	public ToastRunnable(String message) {
		this.message = message;
	}

	@Override
	public void run() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17347).isSupported) {
			return;
		}
		// Must run on a thread with a Looper, because Toast requires one.
		Toast.makeText(AwemeApplication.getApplication(), this.message, Toast.LENGTH_LONG).show();
	}
}
