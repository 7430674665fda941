/*
 * Fragment whose viewModelFactory and default factory both come from FeedCollectVMFactory, so view
 * models created through it are built there.
 */
package app.feed.quick.viewmodel.data

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import d.s.a.c0.a.a0.livedata.ViewModelFactoryOwner

class FeedCollectFragment : Fragment(), ViewModelFactoryOwner {

    override val viewModelFactory: ViewModelProvider.Factory
        get() = defaultViewModelProviderFactory

    /**
     * Returns a new factory on each call.
     */
    override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory {
        return FeedCollectVMFactory()
    }

    override fun onDetach() {
        super.onDetach()
    }
}
