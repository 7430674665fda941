/*
 * Generic RecyclerView holder that stores a bound item and an AnimatedImageView. Attach,
 * visibility, start and stop calls are forwarded to that image view, and each is skipped if
 * PatchProxy takes the call over.
 */
package app.feed.track.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.base.ui.AnimatedImageView;

public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    public T item;
    /**
     * Must be non-null before any of the forwarding methods below are called; nothing in this
     * class assigns it.
     */
    public AnimatedImageView imageView;
    public boolean attached;

    public BaseViewHolder(View view) {
        super(view);
    }


    public void setAttached(boolean z) {
        // The boolean is boxed as a Byte, 1 or 0, to go into the proxy's argument array.
        if (!PatchProxy.proxy(new Object[]{new Byte(z ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 14513).isSupported) {
            this.imageView.setAttached(z);
        }
    }

    public void setVisibleHint(boolean z) {
        if (!PatchProxy.proxy(new Object[]{new Byte(z ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 14514).isSupported) {
            this.imageView.setUserVisibleHint(z);
        }
    }


    /**
     * It does not free the image: it calls tryStartAnimation on the image view.
     */
    public void releaseImage() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14510).isSupported) {
            this.imageView.tryStartAnimation();
        }
    }



    public void stopAnimation() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14508).isSupported) {
            this.imageView.stopAnimation();
        }
    }


    /**
     * Subclasses fill the views from their item here.
     */
    public abstract void bindItem();
}
