/*
 * Shows a Lottie animation while a list is empty and hides it otherwise, playing it once before
 * hiding when asked. bindAnimation looks up the view and starts loading the composition from
 * assets. The loaded result is stored in a companion field shared by every holder, so later calls
 * set it directly instead of loading by file name. hideAnimated sets isHiding and the end listener
 * clears it. While it is set, a non-zero count in updateVisibility leaves the view alone, so the
 * hide animation can finish.
 */
package app.follow.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.OnCompositionLoadedListener
import com.ss.android.ugc.aweme.base.ui.AnimationImageView

class FollowAnimationHolder(private val rootView: View, private val resId: Int) :
    AnimationControl {
    private var animationView: AnimationImageView = rootView.findViewById(resId)
    private var isHiding = false

    /*
     * itemCount为0时显示动画并从头开始播放；
     * 否则在没有进行隐藏动画时将动画view设为不可见
     */
    override fun updateVisibility(itemCount: Int, dataType: Int) {
        animationView.clearAnimation()
        if (itemCount == 0) {
            // Until the asynchronous load has stored a composition, the asset is set by its file
            // name.
            if (composition == null) {
                animationView.setAnimation("anim_follow_people.json")
            } else {
                animationView.setComposition(composition!!)
            }
            animationView.visibility = View.VISIBLE
            // This rewinds to the first frame. Only hideAnimated starts playback.
            animationView.progress = 0F
            return
        }
        if (isHiding) {
            return
        }
        animationView.visibility = View.INVISIBLE
    }


    /*
     * 重新获取动画view，使用lottie加载动画
     * 加载出的composition会缓存住，之后直接使用
     */
    override fun bindAnimation() {
        animationView = rootView.findViewById(resId)
        rootView.context.let {
            // The result arrives through compositionLoadListener, which writes the companion
            // field, so on the first bind the check below may still see null.
            LottieComposition.Factory.fromAssetFileName(
                it,
                "anim_follow_people.json",
                compositionLoadListener
            )
        }
        composition?.let {
            animationView.setComposition(it)
        }
        // Plays once, so onAnimationEnd in hideAnimated is reached and the view gets hidden.
        animationView.loop(false)
    }

    /*
     * 播放动画，结束后隐藏view并重置隐藏状态
     */
    override fun hideAnimated() {
        animationView.playAnimation()
        val listener = object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                animationView.visibility = View.GONE
                isHiding = false
            }
        }
        animationView.addAnimatorListener(listener)
        // Set after playback starts. It stays true until onAnimationEnd clears it.
        isHiding = true
    }

    /*
     * 缓存加载出来的composition，之后直接setComposition
     */
    object compositionLoadListener : OnCompositionLoadedListener {
        /**
         * A null result is ignored, so an earlier cached composition stays in place.
         */
        override fun onCompositionLoaded(loadedComposition: LottieComposition?) {
            loadedComposition?.let {
                composition = it
            }
        }
    }

    companion object {
        /**
         * Shared by all holders and filled by the first successful load.
         */
        var composition: LottieComposition? = null
    }

}
