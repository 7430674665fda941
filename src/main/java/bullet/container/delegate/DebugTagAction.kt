/*
 * Runs when a load finishes. It first tells the container and its listener that the components are
 * ready, then, in debug tag mode only, shows or refreshes a text tag in the container's
 * bottom-left corner. The tag text combines the debug type, the instance's debug tag and the
 * render mode.
 */
package bullet.container.delegate

import android.net.Uri
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.kit.bridge.BulletInstance
import bullet.container.delegate.component.DebugTagProvider
import bullet.container.delegate.component.ViewComponent
import bullet.container.delegate.render.RenderMode
import com.bytedance.ies.bullet.ui.common.BulletContainerView
import com.bytedance.ies.bullet.ui.common.DebugTagTextView
import com.bytedance.ies.bullet.ui.common.R
import kotlin.jvm.functions.Function3

class DebugTagAction(val container: BulletContainerView, val uri: Uri) : Function3<BulletInstance, List<ViewComponent<out View>>, Boolean, Unit> {
    override fun invoke(instance: BulletInstance, list: List<ViewComponent<out View>>, async: Boolean) {
        // The container itself is told before its listener, so the listener sees the container
        // after its own handling.
        container.onComponentsReady(list, uri, instance, async)
        container.listener?.onComponentsReady(list, uri, instance, async)
        // The block is skipped when debugInfo is null or when either debug or debugTagMode is
        // false.
        container.debugInfo?.takeIf { it.debug && it.debugTagMode }?.apply {
            // look for an existing debug tag among the children after the first one
            var tag: DebugTagTextView? = null
            // tag is reassigned on each pass and the loop breaks on the first match, so it ends as
            // null when no child is a DebugTagTextView.
            for (index in 1 until container.childCount) {
                tag = container.getChildAt(index) as? DebugTagTextView
                if (tag != null) break
            }
            if (tag == null) {
                // Inflated with a null parent, so the layout params set below decide its size and
                // position.
                tag = LayoutInflater.from(container.context).inflate(R.layout.bullet_debug_tag_view, null) as? DebugTagTextView
                val lp = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                lp.gravity = Gravity.LEFT or Gravity.BOTTOM
                // The same dimension serves as both the left and the bottom margin.
                val margin = container.resources.getDimensionPixelSize(R.dimen.bullet_debug_tab_view_margin)
                lp.leftMargin = margin
                lp.bottomMargin = margin
                container.addView(tag, lp)
            }

            tag?.run {
                // Read once into a local before building the prefix.
                val debugType = debugType

                // A null or empty debugType gives no prefix, while a value X gives "X - ".
                val text = if (debugType.isNullOrEmpty()) "" else "$debugType - "

                // A missing RenderMode and modes other than PRE_RENDER and REUSE both give an
                // empty suffix.
                val modeStr = container.getProviderFactory().get(RenderMode::class.java)?.let {
                    when(it) {
                        RenderMode.PRE_RENDER -> "(PreRender)"
                        RenderMode.REUSE -> "(ReUse)"
                        else -> ""
                    }
                } ?: ""
                // The text is built as prefix, then the instance's debug tag, then the mode. For
                // example, debugType X, tag T and REUSE give "X - T(ReUse)".
                setText(StringBuilder(text).append((instance as? DebugTagProvider)?.getDebugTag()).append(modeStr).toString())
            }
        }
    }
}
