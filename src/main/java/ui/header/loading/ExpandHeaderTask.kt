/*
 * Animates a header layout's scroll offset up to the content view's measured height over 250 ms,
 * as a Runnable that can be posted. The start value is a second layout's current scroll offset.
 * Content with no height yet is measured first, because the target depends on it. The header's
 * mCurrentAnimation tracks the running animator, and any earlier one is cancelled when this
 * starts.
 */
package ui.header.loading

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import com.bytedance.ies.android.rifle.views.HeaderFrameLayout

class ExpandHeaderTask(
  val headerLayout: HeaderFrameLayout,
  val contentView: View,
  val scrollSource: HeaderFrameLayout,
) : Runnable {
  override fun run() {
    // Measure the content first if it has not been measured yet
    if (contentView.measuredHeight <= 0) {
      contentView.run { HeaderFrameLayout.measure(headerLayout, contentView, headerLayout.mWidthMeasureSpecUsed, headerLayout.mHeightMeasureSpecUsed) }
    }
    // The target is the measured height, so the measure step above must come first. For example,
    // an offset of 40 and a height of 200 run from 40 to 200.
    val animation = ObjectAnimator.ofInt(headerLayout, "scrollOffset", scrollSource.scrollOffset, contentView.measuredHeight)
    animation.interpolator = AccelerateDecelerateInterpolator()
    animation.duration = 250
    animation.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
      override fun onAnimationUpdate(animator: ValueAnimator) {
        headerLayout.scrollOffset = animator.animatedValue as Int
      }
    })
    animation.addListener(object : AnimatorListenerAdapter() {
      override fun onAnimationStart(animator: Animator, isReverse: Boolean) {
        // Cancel current animation
        val current = headerLayout.mCurrentAnimation
        // Cancelling fires the old animator's cancel listener, which sets the field to null,
        // before this animator is stored.
        current?.cancel()
        headerLayout.mCurrentAnimation = animation
      }

      override fun onAnimationEnd(animator: Animator) {
        // A finished animation releases the shared field so later tasks find nothing to cancel.
        headerLayout.mCurrentAnimation = null
      }

      override fun onAnimationCancel(animator: Animator) {
        headerLayout.mCurrentAnimation = null
      }
    })
    animation.start()
  }
}
