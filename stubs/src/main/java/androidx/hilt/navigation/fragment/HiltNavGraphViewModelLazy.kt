// Stands in for androidx.hilt:hilt-navigation-fragment (not served by the registry): its one
// function, hiltNavGraphViewModels, which the heart screens use to share a view model across a
// navigation graph. Built from navigation-fragment's navGraphViewModels and Hilt's view model factory.
package androidx.hilt.navigation.fragment

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory

inline fun <reified VM : ViewModel> Fragment.hiltNavGraphViewModels(@IdRes navGraphId: Int): Lazy<VM> =
    navGraphViewModels(navGraphId) {
        HiltViewModelFactory.createInternal(
            requireActivity(),
            findNavController().getBackStackEntry(navGraphId).defaultViewModelProviderFactory
        )
    }
