/*
 * Wraps a view to expose its context as host or Context and to obtain fragment-scoped view models.
 */
package app.ui.binding

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import d.s.a.c0.a.a0.layout.UiModuleManager
import d.s.a.c0.a.a0.livedata.KeyedStore
import d.s.a.c0.a.a0.livedata.ViewModelFactoryOwner
import f.l.a.e_2

/**
 * 持有绑定的View，提供宿主、Context、UiManager与ViewModel
 *
 */
class QueryContext constructor(private val view: View) {

    /**
     * Reading throws unless assigned, and BaseBinding assigns it only for a non-null manager.
     */
    lateinit var uiManager: UiModuleManager

    fun <T : e_2> getHost(): T {
        return view.context as T
    }

    fun getContext(): Context {
        return view.context
    }

    /**
     * The fragment must implement ViewModelFactoryOwner or the cast throws; its factory builds the
     * model.
     */
    fun <T : KeyedStore> getViewModel(clazz: Class<T>, fragment: Fragment): T =
        ViewModelProvider(fragment, (fragment as ViewModelFactoryOwner).viewModelFactory).get(
            clazz)
}
