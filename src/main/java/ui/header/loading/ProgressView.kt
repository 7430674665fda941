/*
 * A 36 dp square progress bar that serves as a LoadingIndicator; show and hide switch it between
 * VISIBLE and GONE.
 */
package ui.header.loading

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import app.net.UIUtils
import bullet.container.delegate.LoadingIndicator

class ProgressView(context: Context) : ProgressBar(context), LoadingIndicator {
	init {
		// The MATCH_PARENT sizes are replaced just below by pixel sizes converted from 36 dp.
		val lp = FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
		lp.width = UIUtils.dip2Px(context, 36f).toInt()
		lp.height = UIUtils.dip2Px(context, 36f).toInt()
		layoutParams = lp
	}

	override fun show() {
		visibility = View.VISIBLE
	}

	override fun hide() {
		// GONE, unlike INVISIBLE, also releases the view's layout space.
		visibility = View.GONE
	}
}
