package app.search.intermediate.ui

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * The search page's events between its fragments (activity scope): a tab switch set here reaches
 * the tab pager that observes it.
 */
class EventViewModel : ViewModel() {
    val tabSwitch = MutableLiveData<TabSwitchEvent?>()

    companion object {
        /** Calls onEvent with each tab switch while the fragment's view, the given one, lives. */
        @JvmStatic
        fun observeTabSwitch(view: View, fragment: Fragment, onEvent: (TabSwitchEvent?) -> Unit) {
            val activity = view.context as? FragmentActivity ?: fragment.requireActivity()
            ViewModelProvider(activity).get(EventViewModel::class.java).tabSwitch.observe(
                fragment.viewLifecycleOwner,
                Observer { onEvent(it) }
            )
        }
    }
}
