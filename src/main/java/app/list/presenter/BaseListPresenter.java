/*
 * Abstract list presenter that runs as a LifecycleFragment, handles WeakHandler messages, and
 * holds a ReportView listener for load-start, load-end and page-change notices.
 */
package app.list.presenter;

import app.player.prestart.LifecycleFragment;

import com.bytedance.common.utility.collection.WeakHandler;
import com.meituan.robust.ChangeQuickRedirect;

public abstract class BaseListPresenter extends LifecycleFragment implements WeakHandler.IHandler {
	public static ChangeQuickRedirect changeQuickRedirect;

	public ReportView listener;

	public interface ReportView {
		void onLoadStart();

		void onLoadEnd();

		void onPageChanged(int position);
	}

}
