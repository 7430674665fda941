package app.image.fresco.loader

import androidx.fragment.app.Fragment

/**
 * Base of the sign-in pages: a fragment that names its page for the event logs and tells whether
 * it is still in front of the user.
 */
abstract class BaseFragment : Fragment() {

    open fun getPageName(): String = ""

    open fun getPageType(): Int = 0

    /** Sends the show events of the mixes the page shows; a page without mixes sends none. */
    open fun reportCompilationShow() {}

    /** Added to an activity that is not finishing, with its view still there. */
    val isActive: Boolean
        get() = isAdded && activity?.isFinishing == false && view != null
}
