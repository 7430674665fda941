package app.feed.authorfollow

import android.view.View
import android.widget.ImageView
import app.image.cache.ImageCache
import app.image.cache.ImageCallback
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.feed.quick.presenter.FeedRightDiggPresenter
import java.lang.ref.WeakReference

/**
 * Runs once per post. Each run starts a new async load and replaces the drawable on imageView.
 */
class LikeExplodeAnimator(val presenter: FeedRightDiggPresenter, val view: View, val imageView: ImageView) : Runnable {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun run() {
        if (!PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 16083).isSupported) {
            // The callback may arrive after the view is reused. Nothing here checks that the
            // target is still the same item.
            ImageCache.getInstance().getImageAsync("anim_likes_explode", object : ImageCallback {
                override fun onImageLoaded(image: com.facebook.keyframes.model.KFImage?, key: String?) {
                    if (!PatchProxy.proxy(arrayOf<Any?>(image, key), this, changeQuickRedirect, false, 16082).isSupported) {

                        val builder = d.i.k.d_2()
                        builder.b = 60
                        builder.a = image
                        // Fails fast when the cache returns no image, before anything is applied
                        // to the views.
                        if (builder.a == null) {
                            throw IllegalArgumentException("No KFImage provided!")
                        }
                        val drawable = d.i.k.b_2(builder)
                        // Snaps the view back to full scale in 1 ms, cancelling any pending shrink
                        // before the overlay plays.
                        view.animate().scaleX(1.0f).scaleY(1.0f).setDuration(1).start()

                        imageView.setLayerType(1, null)//禁止硬件加速
                        imageView.setImageDrawable(drawable)
                        // Starts fully transparent, so the drawable is attached but invisible
                        // until something raises imageAlpha.
                        imageView.imageAlpha = 0
                        drawable.l.let {
                            // This flag is cleared before the two calls and set to true
                            // afterwards. Keep that order.
                            it.l = false
                            it.b()
                            it.c()
                            drawable.l.l = true
                        }
                        val keyframeCallback = presenter.keyframeCallback
                        // Only a weak reference is held, so the drawable does not keep the
                        // presenter's callback alive.
                        drawable.w = WeakReference(keyframeCallback)
                    }
                }
            })
        }

    }

}
