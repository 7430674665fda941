/*
 * Animates a header layout's scroll offset back to zero over 250 ms, as a Runnable that can be
 * posted. The start value comes from a second layout's current scroll offset. Content with no
 * height yet is first measured with the header's last used measure specs. Start, end and cancel
 * listeners keep the header's mCurrentAnimation pointing at the running animator. When this one
 * starts, an earlier one is cancelled.
 */
package ui.header.loading

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import com.bytedance.ies.android.rifle.views.HeaderFrameLayout

class CollapseHeaderTask(
  val headerLayout: HeaderFrameLayout,
  val contentView: View,
  val scrollSource: HeaderFrameLayout,
) : Runnable {
  override fun run() {
    // Measure the content first if it has not been measured yet
    if (contentView.measuredHeight <= 0) {
      contentView.run { HeaderFrameLayout.measure(headerLayout, contentView, headerLayout.mWidthMeasureSpecUsed, headerLayout.mHeightMeasureSpecUsed) }
    }
    // ObjectAnimator drives the named property through its setter, and the update listener below
    // also writes each frame to scrollOffset directly. For example, an offset of 180 runs 180 down
    // to 0.
    val animation = ObjectAnimator.ofInt(headerLayout, "scrollOffset", scrollSource.scrollOffset, 0)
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
        // Cancelling the old animator runs its own onAnimationCancel, which sets mCurrentAnimation
        // to null, so this animator must be stored after that.
        current?.cancel()
        headerLayout.mCurrentAnimation = animation
      }

      override fun onAnimationEnd(animator: Animator) {
        // Clearing the field on end and on cancel leaves no finished animator for a later task to
        // cancel.
        headerLayout.mCurrentAnimation = null
      }

      override fun onAnimationCancel(animator: Animator) {
        headerLayout.mCurrentAnimation = null
      }
    })
    animation.start()
  }
}
