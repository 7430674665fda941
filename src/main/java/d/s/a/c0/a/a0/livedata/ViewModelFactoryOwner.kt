/*
 * Supplies the ViewModelProvider.Factory an implementer offers for building ViewModels.
 */
package d.s.a.c0.a.a0.livedata

import androidx.lifecycle.ViewModelProvider

interface ViewModelFactoryOwner {
    val viewModelFactory: ViewModelProvider.Factory
}
