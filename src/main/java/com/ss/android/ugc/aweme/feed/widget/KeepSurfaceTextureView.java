/*
 * A TextureView that keeps its SurfaceTexture and Surface so that output can be reattached when
 * its window becomes visible again. The constructor installs a KeepSurfaceTextureListener as the
 * real TextureView listener, while setSurfaceTextureListener only stores the caller's listener,
 * which this class calls itself after reattaching. releaseView and releaseSurfaces free both
 * objects and null the fields, and the visibility handler either reattaches the kept texture or
 * releases it.
 */
package com.ss.android.ugc.aweme.feed.widget;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.follow.animation.KeepSurfaceTextureListener;

public class KeepSurfaceTextureView extends TextureView {
    public SurfaceTexture surfaceTexture;
    public Surface surface;
    public static ChangeQuickRedirect changeQuickRedirect;
    public boolean surfaceAttached;
    public SurfaceTextureListener surfaceTextureListener;

    public static void releaseView(KeepSurfaceTextureView voidView) {
        if (!PatchProxy.proxy(new Object[]{voidView}, null, changeQuickRedirect, true, 16475).isSupported) {
            voidView.releaseSurfaces();
        }
    }

    public final void releaseSurfaces() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16473).isSupported) {
            // Each object is released and nulled on its own, so a repeat call or a call with only
            // one of them set still works.
            if (this.surfaceTexture != null) {
                this.surfaceTexture.release();
                this.surfaceTexture = null;
            }
            if (this.surface != null) {
                this.surface.release();
                this.surface = null;
            }
        }
    }

    public KeepSurfaceTextureView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16474).isSupported) {
            super.setSurfaceTextureListener(new KeepSurfaceTextureListener(this));
        }
    }

    public Surface getSurface() {
        return this.surface;
    }

    // When the window becomes visible again, reattach the kept SurfaceTexture or release it if unusable.
    @Override
    public void onWindowVisibilityChanged(int visibility) {
        if (!PatchProxy.proxy(new Object[]{Integer.valueOf(visibility)}, this, changeQuickRedirect, false, 16476).isSupported) {
            super.onWindowVisibilityChanged(visibility);
            if (visibility == 0) {
                if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16477).isSupported) {
                    // A missing texture, a missing surface or an invalid surface causes both to be
                    // dropped, since half a pair cannot be reattached.
                    if (this.surfaceTexture == null || this.surface == null || !this.surface.isValid()) {
                        releaseSurfaces();
                    } else if (!this.surfaceAttached) {
                        // A kept texture that differs from the current one is put back with
                        // setSurfaceTexture, and the stored listener is told about it with the
                        // view's current size. If the kept texture is already the current one,
                        // both objects are released instead. Once surfaceAttached is true, later
                        // visible events do nothing here.
                        if (this.surfaceTexture != getSurfaceTexture()) {
                            setSurfaceTexture(this.surfaceTexture);
                            this.surfaceAttached = true;
                            if (this.surfaceTextureListener != null) {
                                this.surfaceTextureListener.onSurfaceTextureAvailable(this.surfaceTexture, getWidth(), getHeight());
                                return;
                            }
                            return;
                        }
                        releaseSurfaces();
                    }
                }
            }
        }
    }

    @Override
    public void setSurfaceTextureListener(SurfaceTextureListener listener) {
        // Not calling super keeps the constructor's listener installed; the caller's listener is
        // only invoked from the reattach path above.
        this.surfaceTextureListener = listener;
    }
}
