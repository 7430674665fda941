package app.carplay.report

import android.content.Context
import androidx.fragment.app.FragmentManager
import java.lang.ref.WeakReference

/**
 * Removes a fragment tagged with the given name from the fragment manager
 * and passes the selected index to the callback.
 */
class FragmentDismisser(
    private val contextRef: WeakReference<Context>,
    private val fragmentManager: FragmentManager
) {

    var selectedIndex: Int = 0

    /**
     * Does nothing when no fragment has the tag, so the callback never fires and selectedIndex
     * keeps its value.
     */
    fun dismissFragment(tag: String, callback: DismissCallback? = null) {
        val target = fragmentManager.findFragmentByTag(tag)
        if (target != null) {
            fragmentManager.beginTransaction()
                .remove(target)
                .commit()
            // The callback sees the index before it is reset to 0 for the next dismissal.
            callback?.onResult(selectedIndex)
            selectedIndex = 0
        }
    }

    interface DismissCallback {
        fun onResult(index: Int)
    }
}
