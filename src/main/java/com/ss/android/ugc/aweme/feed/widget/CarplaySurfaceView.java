/*
 * A SurfaceView used in the video play flow that registers a CarplaySurfaceCallback on its holder
 * and keeps a public Surface reference, logging its lifecycle under the VideoPlayFlow tag. Within
 * this class the surface field is only read and cleared: releaseSurface, reached through the
 * static wrapper, releases it and nulls it. Every method first offers the call to the Robust
 * PatchProxy, and when the patch reports the call supported, the original body is skipped.
 */
package com.ss.android.ugc.aweme.feed.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.bytedance.common.utility.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.follow.animation.CarplaySurfaceCallback;
import lib.text.util.builder.ErrorLogger;

public class CarplaySurfaceView extends SurfaceView {
    public Surface surface;
    public SurfaceHolder.Callback surfaceListener;
    public static ChangeQuickRedirect changeQuickRedirect;
    public boolean surfaceValid;

    public CarplaySurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        // If a patch takes over the constructor, the holder gets no callback from here at all.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16444).isSupported) {
            Logger.d("VideoPlayFlow", "CarplaySurfaceView init() + " + this);
            getHolder().addCallback(new CarplaySurfaceCallback(this));
        }
    }

    public static void releaseSurface(final CarplaySurfaceView voidView) {
        if (!PatchProxy.proxy(new Object[] { voidView }, null, changeQuickRedirect, true, 16443).isSupported) {
            voidView.releaseSurface();
        }
    }

    private void releaseSurface() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16442).isSupported) {
            // After the first release the field is null, so later calls return here instead of
            // releasing twice.
            if (this.surface == null) {
                return;
            }
            Logger.d("VideoPlayFlow", ErrorLogger.newBuilder("releaseSurface :").append(this.surface).toString());
            this.surface.release();
            this.surface = null;
        }
    }

    public Surface getSurface() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16445);
        if (result.isSupported) {
            return (Surface) result.result;
        }
        Logger.d("VideoPlayFlow", ErrorLogger.newBuilder("CarplaySurfaceView getSurface : ").append(this.surface).toString());
        return this.surface;
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        if (!PatchProxy.proxy(new Object[]{Integer.valueOf(visibility)}, this, changeQuickRedirect, false, 16446).isSupported) {
            super.onWindowVisibilityChanged(visibility);
            ErrorLogger.debugLog("onWindowVisibilityChanged visible:",visibility, "VideoPlayFlow");
            // 0 is View.VISIBLE; on becoming visible the view only logs a resume, behind its own
            // patch hook so that step can be replaced separately.
            if (visibility == 0) {
                if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16447).isSupported) {
                    Logger.d("VideoPlayFlow", "resume()");
                }
            }
        }
    }

    public void setSurfaceListener(SurfaceHolder.Callback callback) {
        this.surfaceListener = callback;
    }
}
