/*
 * Bridges SurfaceHolder events of a CarplaySurfaceView to the view's optional surfaceListener and
 * keeps the view's surface and surfaceValid fields in step. On creation it calls releaseSurface,
 * takes the holder's Surface only when the view holds none, marks the surface valid and forwards
 * the event. On destruction it marks the surface invalid, forwards the event, then calls
 * releaseSurface. Each callback first lets PatchProxy handle the call and returns early when the
 * result isSupported.
 */
package app.follow.animation;

import android.view.SurfaceHolder;

import com.bytedance.common.utility.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.feed.widget.CarplaySurfaceView;

/**
 * SurfaceHolder回调
 *
 * @see android.view.SurfaceHolder.Callback
 */
public class CarplaySurfaceCallback implements SurfaceHolder.Callback {

    public static ChangeQuickRedirect changeQuickRedirect;
    public final CarplaySurfaceView surfaceView;

    public CarplaySurfaceCallback(CarplaySurfaceView surfaceView) {
        this.surfaceView = surfaceView;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(format), new Integer(width), new Integer(height)}, this, changeQuickRedirect, false, 16439).isSupported) {
            return;
        }
        // Size changes are only forwarded; the view's own fields are left as they are.
        if (this.surfaceView.surfaceListener != null) {
            this.surfaceView.surfaceListener.surfaceChanged(holder, format, width, height);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (PatchProxy.proxy(new Object[]{holder}, this, changeQuickRedirect, false, 16440).isSupported) {
            return;
        }
        CarplaySurfaceView.releaseSurface(this.surfaceView);
        // A surface still held after releaseSurface is kept, so the holder's Surface is adopted
        // only when the field is null.
        if (this.surfaceView.surface == null) {
            this.surfaceView.surface = holder.getSurface();
            Logger.d("VideoPlayFlow", "surfaceCreated ： " + this.surfaceView.surface + ", this = " + this.surfaceView);
        }
        this.surfaceView.surfaceValid = true;
        if (this.surfaceView.surfaceListener != null) {
            this.surfaceView.surfaceListener.surfaceCreated(holder);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (PatchProxy.proxy(new Object[]{holder}, this, changeQuickRedirect, false, 16441).isSupported) {
            return;
        }
        // surfaceValid is cleared before the listener runs, so anything the listener reaches
        // already sees the surface as invalid; releaseSurface runs only after the listener
        // returns.
        this.surfaceView.surfaceValid = false;
        if (this.surfaceView.surfaceListener != null) {
            this.surfaceView.surfaceListener.surfaceDestroyed(holder);
        }
        CarplaySurfaceView.releaseSurface(this.surfaceView);
    }
}
