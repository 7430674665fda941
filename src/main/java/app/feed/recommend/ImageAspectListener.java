/*
 * Callback for an image load that, in method b, resizes the stored view's width so that the view's
 * layout height and width follow the ratio of the f_2 object's b() to a(). The other callbacks
 * leave the view untouched. Method b runs its body only when the patch proxy does not take the
 * call.
 */
package app.feed.recommend;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import d.i.f.c.e_2;
import d.i.i.k.f_2;

public class ImageAspectListener implements e_2 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * View whose layout width is rewritten; its layout height is read and never changed.
     */
    public View imageView;

    public ImageAspectListener(View view, Context context) {
        this.imageView = view;
    }

    @Override // d.i.f.c.e_2
    public void a(String str, Object obj) {
        f_2 imageInfo = (f_2) obj;
    }

    @Override // d.i.f.c.e_2
    public void c(String str, Throwable th) {
    }

    @Override // d.i.f.c.e_2
    public void d(String str) {
    }

    @Override // d.i.f.c.e_2
    public void e(String str, Object obj) {
    }

    @Override // d.i.f.c.e_2
    public void f(String str, Throwable th) {
    }

    @Override // d.i.f.c.e_2
    public void b(String str, Object obj, Animatable animatable) {
        f_2 imageInfo = (f_2) obj;
        if (!PatchProxy.proxy(new Object[] { str, imageInfo, animatable }, this, changeQuickRedirect, false, 16373).isSupported) {
            if (imageInfo != null) {
                ViewGroup.LayoutParams layoutParams = this.imageView.getLayoutParams();
                // Width is the layout height divided by a() and multiplied by b(), computed in
                // float and then truncated. For example, height 300, a() 600 and b() 400 give 300
                // / 600 * 400 = 200.
                int width = (int) (((((float) layoutParams.height) * 1.0f) / ((float) imageInfo.a())) * ((float) imageInfo.b()));
                // Params are reset only when the width differs, so an unchanged size does not
                // request another layout.
                if (width != layoutParams.width) {
                    layoutParams.width = width;
                    this.imageView.setLayoutParams(layoutParams);
                }
            }
        }
    }
}
