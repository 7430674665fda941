package app.feed.ad.panel;

import androidx.viewpager2.widget.ViewPager2;

import com.bytedance.common.utility.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.feed.panel.BaseListFragmentPanel;

import d.s.a.executor.MainExecutor;

public class IdlePageListener extends ViewPager2.OnPageChangeCallback {
  public static ChangeQuickRedirect changeQuickRedirect;
  public final BaseListFragmentPanel panel;

  public IdlePageListener(BaseListFragmentPanel panel) {
    this.panel = panel;
  }

  @Override
  public void onPageScrollStateChanged(int state) {
    if (PatchProxy.proxy(new Object[]{state}, this, changeQuickRedirect, false, 15707).isSupported) {
      return;
    }
    // Only a scroll that reaches idle while the lazy job is not done queues the lazy job, 3000 ms
    // later; runLazyJob sets the flag once the job has run, so later idles do not queue it again.
    if (!panel.lazyJobDone && state == 0) {
      Logger.d("BaseListFragmentPanel", "idle post");
      MainExecutor.postDelayed(panel.lazyJobRunnable, 3000);
    }
  }
}
