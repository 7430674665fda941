/*
 * Plays the like-explode keyframe animation when run. run requests the "anim_likes_explode" image
 * from ImageCache asynchronously, and the callback builds a drawable capped at 60 fps. The
 * callback then puts view back to full scale, installs the drawable in imageView and plays it for
 * one loop with the presenter's keyframeCallback as listener.
 */
package app.feed.authorfollow

import android.view.View
import android.widget.ImageView
import app.image.cache.ImageCache
import app.image.cache.ImageCallback
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.feed.quick.presenter.FeedRightDiggPresenter
import com.facebook.keyframes.KeyframesDrawableBuilder

class LikeExplodeAnimator(val presenter: FeedRightDiggPresenter, val view: View, val imageView: ImageView) : Runnable {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun run() {
        if (!PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 16083).isSupported) {
            ImageCache.getInstance().getImageAsync("anim_likes_explode", object : ImageCallback {
                override fun onImageLoaded(image: com.facebook.keyframes.model.KFImage?, key: String?) {
                    if (!PatchProxy.proxy(arrayOf<Any?>(image, key), this, changeQuickRedirect, false, 16082).isSupported) {

                        val builder = KeyframesDrawableBuilder().withMaxFrameRate(60).withImage(image)
                        // Skips the animation when the cache returns no image, before anything is applied
                        // to the views.
                        if (image == null) {
                            return
                        }
                        val drawable = builder.build()
                        // A 1 ms animation to scale 1.0 restores view's size almost at once.
                        view.animate().scaleX(1.0f).scaleY(1.0f).setDuration(1).start()

                        imageView.setLayerType(1, null)//禁止硬件加速
                        imageView.setImageDrawable(drawable)
                        // With imageAlpha 0 the drawable is drawn fully transparent, and this
                        // class never raises it.
                        imageView.imageAlpha = 0
                        // Plays the animation once.
                        drawable.startAnimation()
                        drawable.stopAnimationAtLoopEnd()
                        val keyframeCallback = presenter.keyframeCallback
                        // The drawable holds the listener weakly, so it does not keep the
                        // presenter's callback alive.
                        drawable.setAnimationListener(keyframeCallback)
                    }
                }
            })
        }

    }

}
