/*
 * Adapts TextureView callbacks for a KeepSurfaceTextureView so the view can hold one
 * SurfaceTexture and its Surface across attach and detach, forwarding each event to the view's
 * optional surfaceTextureListener. When the texture becomes available, the listener stores it and
 * wraps it in a Surface only if none is held. On destruction it clears surfaceAttached and
 * releases the view only when the outer listener agrees. Size and frame updates are forwarded
 * unchanged. Each method lets PatchProxy handle the call first and returns its result when
 * isSupported.
 */
package app.follow.animation;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.feed.widget.KeepSurfaceTextureView;

/**
 * TextureView的监听
 * @see android.view.TextureView.SurfaceTextureListener
 */
public class KeepSurfaceTextureListener implements TextureView.SurfaceTextureListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final KeepSurfaceTextureView textureView;

    public KeepSurfaceTextureListener(KeepSurfaceTextureView textureView) {
        this.textureView = textureView;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        if (PatchProxy.proxy(new Object[]{surfaceTexture, new Integer(width), new Integer(height)}, this, changeQuickRedirect, false, 16470).isSupported) {
            return;
        }
        KeepSurfaceTextureView.releaseView(this.textureView);
        // If the view still holds a SurfaceTexture after releaseView, that older one is kept and
        // the new argument is not stored.
        if (this.textureView.surfaceTexture == null) {
            this.textureView.surfaceTexture = surfaceTexture;
            this.textureView.surface = new Surface(this.textureView.surfaceTexture);
        }
        this.textureView.surfaceAttached = true;
        if (this.textureView.surfaceTextureListener != null) {
            // Passes the view's stored texture, which can differ from the surfaceTexture argument,
            // so the outer listener sees the one the view keeps.
            this.textureView.surfaceTextureListener.onSurfaceTextureAvailable(this.textureView.surfaceTexture, width, height);
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        // Starts as false, so with no outer listener the method returns false, which tells
        // TextureView not to release the SurfaceTexture itself.
        boolean destroyed = false;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{surfaceTexture}, this, changeQuickRedirect, false, 16472);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        this.textureView.surfaceAttached = false;
        // 只有外部监听同意销毁时才释放，否则保留 SurfaceTexture
        if (this.textureView.surfaceTextureListener != null) {
            if (this.textureView.surfaceTextureListener.onSurfaceTextureDestroyed(surfaceTexture)) {
                destroyed = true;
            }
        }
        // releaseView runs only on a true answer, matching the value handed back to TextureView.
        if (destroyed) {
            KeepSurfaceTextureView.releaseView(this.textureView);
        }
        return destroyed;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
        if (PatchProxy.proxy(new Object[]{surfaceTexture, new Integer(width), new Integer(height)}, this, changeQuickRedirect, false, 16471).isSupported) {
            return;
        }
        if (this.textureView.surfaceTextureListener != null) {
            this.textureView.surfaceTextureListener.onSurfaceTextureSizeChanged(surfaceTexture, width, height);
        }
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
        if (PatchProxy.proxy(new Object[]{surfaceTexture}, this, changeQuickRedirect, false, 16469).isSupported) {
            return;
        }
        if (this.textureView.surfaceTextureListener != null) {
            this.textureView.surfaceTextureListener.onSurfaceTextureUpdated(surfaceTexture);
        }
    }
}
