/*
 * Builds and starts a bubble popup's show or hide animation when posted to the bubble layout's
 * message queue. It first puts the scale pivot at the arrow edge that matches the popup's gravity.
 * It then plays scaleX, scaleY and alpha together on the popup's animatorSet. BubblePopup.animate
 * creates that set just before posting this runnable. On hide, the end callback hides the layout,
 * notifies the dismiss listener and finishes the window through dismissNow.
 */
package ui.bubble

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.view.Gravity
import android.view.View
import android.view.animation.OvershootInterpolator
import android.view.animation.PathInterpolator
import anim.interpolator.ElasticInterpolator

class BubbleAnimator(
    val anchor: BubblePopup,
    val bubbleLayout: BubbleLayout,
    val show: Boolean
) : Runnable {
    override fun run() {
        // dismissNow sets animatorSet to null. A run that arrives after an immediate dismissal
        // therefore does nothing.
        if (anchor.animatorSet == null) {
            return
        }
        var arrowX = 0f
        var arrowY = 0f
        // Other gravities, including 0, leave the pivot at 0,0. Example: gravity LEFT with the
        // layout at x 100 and width 200 gives arrowX 300, the right edge that faces the anchor.
        when (anchor.gravity) {
            Gravity.LEFT -> {
                arrowX = bubbleLayout.x + bubbleLayout.measuredWidth
                arrowY =
                    bubbleLayout.y + BubblePopup.getBubbleLayout(anchor).getBubbleOffset()
            }
            Gravity.RIGHT -> {
                arrowX = bubbleLayout.x
                arrowY =
                    bubbleLayout.y + BubblePopup.getBubbleLayout(anchor).getBubbleOffset()
            }
            Gravity.TOP -> {
                arrowX = bubbleLayout.x + BubblePopup.getBubbleLayout(anchor).getBubbleOffset()
                arrowY = bubbleLayout.y + bubbleLayout.measuredHeight
            }
            Gravity.BOTTOM -> {
                arrowX = bubbleLayout.x + BubblePopup.getBubbleLayout(anchor).getBubbleOffset()
                arrowY = bubbleLayout.y
            }
        }
        bubbleLayout.pivotY = arrowY
        bubbleLayout.pivotX = arrowX
        val linearInterpolator = PathInterpolator(0f, 0f, 1f, 1.0f)
        val interpolator = PathInterpolator(0.3f, 0.0f, 0.9f, 0.6f)
        // Showing fades in linearly over 90 ms while scaling from 0.5 with the elastic curve over
        // 420 ms. Hiding runs all three animations for 120 ms and shrinks only to 0.8 before the
        // layout is hidden.
        val alphaAnimator = ObjectAnimator.ofFloat(
            bubbleLayout,
            "alpha",
            if (show) 0f else 1f,
            if (show) 1f else 0f
        )
        alphaAnimator.interpolator = if (show) linearInterpolator else interpolator
        alphaAnimator.duration = if (show) 90 else 120
        val scaleXAnimator = ObjectAnimator.ofFloat(
            bubbleLayout,
            "scaleX",
            if (show) 0.5f else 1f,
            if (show) 1f else 0.8f
        )
        scaleXAnimator.interpolator = if (show) ElasticInterpolator(0.81f) else interpolator
        scaleXAnimator.duration = if (show) 420 else 120
        val scaleYAnimator = ObjectAnimator.ofFloat(
            bubbleLayout,
            "scaleY",
            if (show) 0.5f else 1f,
            if (show) 1f else 0.8f
        )
        scaleYAnimator.interpolator = if (show) ElasticInterpolator(0.81f) else interpolator
        scaleYAnimator.duration = if (show) 420 else 120
        // initBubbleLayout leaves the layout GONE, so it must be visible before the animation
        // starts.
        bubbleLayout.visibility = View.VISIBLE
        anchor.animatorSet?.play(scaleXAnimator)?.with(scaleYAnimator)?.with(alphaAnimator)
        // Each run adds a listener to the fresh set. On hide, dismissNow removes the listeners and
        // cancels the set only after the layout is hidden and the listener is told.
        anchor.animatorSet?.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                if (!show) {
                    bubbleLayout.visibility = View.GONE
                    anchor.dismissListener?.onDismiss()
                    anchor.dismissNow()
                }
            }

            override fun onAnimationStart(animation: Animator) {
                super.onAnimationStart(animation)
                if (show) {
                    anchor.showListener?.onShow()
                    bubbleLayout.visibility = View.VISIBLE
                }
            }
        })
        // An interpolator set on the AnimatorSet applies to all three children and replaces the
        // per-animator choices above.
        if (anchor.overshoot) {
            anchor.animatorSet?.interpolator = OvershootInterpolator(1.0f)
        }
        anchor.animatorSet?.start()
    }
}
