/*
 * Pauses and resumes Fresco's shared image pipeline from RecyclerView scroll callbacks. Fast drags
 * and settling pause the pipeline, while slow drags and reaching idle resume it.
 */
package app.image.cache2;

import android.content.Context;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ScrollPauseListener extends RecyclerView.OnScrollListener {
    public int touchSlop;

    public ScrollPauseListener(Context context) {
        // The scaled touch slop in pixels is the vertical distance per callback that separates a
        // slow drag from a fast one.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop() ;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (PatchProxy.proxy(new Object[]{recyclerView, new Integer(newState)}, this, changeQuickRedirect, false, 16886).isSupported) {
            return;
        }
        super.onScrollStateChanged(recyclerView, newState);
        // Settling always ends in idle, so this is what resumes loading after a fling.
        if(newState == RecyclerView.SCROLL_STATE_IDLE){
            Fresco.getImagePipeline().resume();
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (PatchProxy.proxy(new Object[]{recyclerView, new Integer(dx), new Integer(dy)}, this, changeQuickRedirect, false, 16887).isSupported) {
            return;
        }
        super.onScrolled(recyclerView, dx, dy);
        // Only the vertical delta counts, with its sign dropped. With a touch slop of 24, dy of
        // -30 pauses loading, and a purely horizontal drag (dy 0) resumes it.
        int dy_sub = Math.abs(dy);
        // 滑动手势引起的
        if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_DRAGGING && dy_sub < touchSlop) {
            Fresco.getImagePipeline().resume();
        } else if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_DRAGGING && dy_sub >= touchSlop) {
            // 快速滑动引起的
            Fresco.getImagePipeline().pause();
        } else if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_SETTLING) {
            // 手指离开屏幕惯性滚动的过程中
            Fresco.getImagePipeline().pause();
        }
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
