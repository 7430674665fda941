/*
 * Measures how long an activity takes from creation until its registered layout view is first
 * visible with nonzero width, then posts that duration as an event. When enabled,
 * onActivityCreated starts tracking. A global layout listener on the decor view checks for the
 * view, and a main-thread timeout task removes the listener after timeoutMs. The fields startTime,
 * layoutListener, timeoutTask and trackedActivity are shared by these callbacks and reset by
 * onActivityDestroyed. Each new start overwrites them, so only one activity is tracked at a time.
 */
package app.trace2;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.fragment.app.Fragment;

import com.bytedance.apm.agent.tracing.AutoPageTraceHelper;

import app.pagetrace.auto.AutoPageInfo;
import app.pagetrace.auto.PageCompleteEvent;
import app.pagetrace.event.ActivityDurationEvent;
import app.trace2.layout.PageLayoutRegistry;
import app.util.main.AppExecutor;

import services.lifecycle.ActivityLifecycleCallback;

import java.lang.ref.WeakReference;

public class ActivityPageTracer implements ActivityLifecycleCallback {

  public boolean enabled;
  /**
   * Upper bound in ms, used both as the timeout task delay and as the limit on an accepted
   * duration; a cost at or above it is dropped.
   */
  public long timeoutMs;

  public Handler handler;
  /**
   * Creation time in ms. It is set to 0 once a measurement or a destroy consumes it, so later
   * layout passes report nothing.
   */
  public long startTime = -1;

  public String activityName;
  public ViewTreeObserver.OnGlobalLayoutListener layoutListener;
  public Runnable timeoutTask;

  private WeakReference<Activity> trackedActivity;

  public ActivityPageTracer() {
    // Main-looper handler, so the timeout runs on the UI thread where the view tree listeners are
    // called.
    this.handler = new Handler(Looper.getMainLooper());
  }

  @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
  public final void startPageTracking(final Activity activity) {
    startTime = System.currentTimeMillis();
    activityName = activity.getClass().getCanonicalName();
    final Integer layoutId = PageLayoutRegistry.getLayoutId(activityName);
    // Activities without a registered layout id are not traced, but startTime and activityName
    // have already been overwritten.
    if (layoutId == null) {
      return;
    }
    trackedActivity = new WeakReference<>(activity);

    final WeakReference<View> decorRef = new WeakReference<>(activity.getWindow().getDecorView());
    layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
      @Override
      public void onGlobalLayout() {

        if (decorRef.get() == null) {
          return;
        }
        View visibleView = decorRef.get().findViewById(layoutId);

        if (visibleView != null && visibleView.getVisibility() == View.VISIBLE
          && visibleView.getWidth() > 0) {

          ViewTreeObserver observer = decorRef.get().getViewTreeObserver();
          if (observer.isAlive()) {
            if (layoutListener != null) {
              observer.removeOnGlobalLayoutListener(layoutListener);
            }
          }
          if (timeoutTask != null) {
            handler.removeCallbacks(timeoutTask);
            timeoutTask = null;
          }
          layoutListener = null;
          if (startTime > 0) {
            long endTime = System.currentTimeMillis();
            long cost = endTime - startTime;
            startTime = 0;
            // Example: start 1000, end 1450 and timeoutMs 3000 give a cost of 450, which is
            // reported; a cost of 0 or below is discarded.
            if (cost < timeoutMs && cost > 0) {
              String pageInfo = activityName;
              AutoPageInfo peek = AutoPageTraceHelper.c.peek();
              // The page is marked complete only when the top entry of the auto page-trace stack
              // has the same name as this activity.
              if (peek != null && TextUtils.equals(pageInfo, peek.pageName)) {
                peek.endTime = endTime;
                AppExecutor.Holder.INSTANCE.post(new PageCompleteEvent());
              }
              //发送pageLoad耗时事件
              AppExecutor.Holder.INSTANCE.post(new ActivityDurationEvent(
                "activityOnCreateToViewShow", cost, activityName));
            }
          }
        }
      }
    };
    decorRef.get().getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    timeoutTask = new Runnable() {
      @Override
      public void run() {
        if (layoutListener != null && decorRef.get() != null) {
          decorRef.get().getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        }
      }
    };
    handler.postDelayed(timeoutTask, timeoutMs);
  }

  @Override
  public void onActivityCreated(Activity activity) {
    if (!enabled) {
      return;
    }
    try {
      startPageTracking(activity);
    } catch (Exception e) {
    }
  }

  @Override
  public void onActivityStarted(Activity activity) {

  }

  @Override
  public void onActivityResumed(Activity activity) {

  }

  @Override
  public void onActivityPaused(Activity activity) {

  }

  @Override
  public void onActivityStopped(Activity activity) {

  }

  @Override
  public void onFragmentAttached(Activity activity, Fragment fragment) {

  }

  @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
  @Override
  public void onActivityDestroyed(Activity activity) {
    // Ignores destroys of any activity other than the one last tracked; the comparison is by
    // reference identity.
    if (trackedActivity == null || trackedActivity.get() != activity) {
      return;
    }
    trackedActivity = null;
    startTime = 0;
    try {
      if (layoutListener != null) {
        activity.getWindow().getDecorView().getViewTreeObserver()
          .removeOnGlobalLayoutListener(layoutListener);
        layoutListener = null;
      }
      if (timeoutTask != null) {
        handler.removeCallbacks(timeoutTask);
        timeoutTask = null;
      }
    } catch (Exception e) {
    }
  }
}
