/*
 * Builds alpha fade animators and visibility helpers for views. The create functions set the start
 * state and return animators that have not been started. setVisible picks between an instant
 * change and those fades, and ViewAnimUtils exposes the same calls for callers that pass the view
 * as an argument.
 */
package app.view.anim

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View

/**
 * Alpha is set to 0 and the view made VISIBLE before the animator exists, so it does not show at
 * full opacity first. The caller must start the animator.
 */
fun createFadeInAnimator(view: View, duration: Long): Animator {
    view.alpha = 0f
    view.visibility = View.VISIBLE
    val fadeInAnim = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f)
    fadeInAnim.duration = duration
    return fadeInAnim
}

/**
 * The fade always starts from 1, whatever the current alpha is. The end listener, which also runs
 * on cancel, sets the view GONE and puts alpha back to 1, so a later plain show is opaque.
 */
fun createFadeOutAnimator(view: View, duration: Long): Animator {
    view.alpha = 1f
    val fadeOutAnim = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f)
    fadeOutAnim.duration = duration
    fadeOutAnim.addListener(object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            view.visibility = View.GONE
            view.alpha = 1f
        }
    })
    return fadeOutAnim
}

/**
 * This sets visibility and never uses INVISIBLE.
 */
fun View.isVisible(v: Boolean) {
    visibility = if (v) View.VISIBLE else View.GONE
}

/**
 * For example, setVisible(false, true) fades the view out over 300 ms and then sets it GONE.
 */
fun View.setVisible(
    v: Boolean,
    animate: Boolean,
    duration: Long = 300L
) {
    if (!animate) {
        visibility = if (v) View.VISIBLE else View.GONE
    } else if (v) {
        showEaseInAnimation(duration)
    } else {
        showEaseOutAnimation(duration)
    }
}

fun View.showEaseInAnimation(
    duration: Long
) {
    val fadeInAnim = createFadeInAnimator(this, duration)
    fadeInAnim.start()
}


fun View.showEaseOutAnimation(
    duration: Long
) {
    val fadeOutAnim = createFadeOutAnimator(this, duration)
    fadeOutAnim.start()
}

fun fadeInViews(
    duration: Long,
    vararg views: View
) {
    val animList = ArrayList<Animator>(views.size)
    views.forEach { view ->
        animList.add(createFadeInAnimator(view, duration))
    }
    val animSet = AnimatorSet()
    // The set's duration overrides each child's duration, here with the same value. With no views,
    // an empty set is started.
    animSet.duration = duration
    animSet.playTogether(animList)
    animSet.start()
}

/**
 * The visibility helpers for callers that pass the view as an argument.
 */
object ViewAnimUtils {
    fun setVisible(view: View, visible: Boolean) = view.isVisible(visible)

    /**
     * This behaves the same as setVisible.
     */
    fun setVisibleOrGone(view: View, visible: Boolean) = view.isVisible(visible)

    /**
     * A null view does nothing.
     */
    fun setVisibleAnimated(view: View?, visible: Boolean, animate: Boolean, duration: Long) {
        view?.setVisible(visible, animate, duration)
    }

    @JvmStatic
    fun animateViewsVisibility(visible: Boolean, animate: Boolean, vararg views: View?) {
        views.forEach { it?.setVisible(visible, animate) }
    }

    @JvmStatic
    fun fadeInViews(duration: Int, vararg views: View) = app.view.anim.fadeInViews(duration.toLong(), *views)

    @JvmStatic
    fun showEaseInAnimation(view: View, duration: Long) = view.showEaseInAnimation(duration)
}
