package com.quabenor.solvera.fragments

import androidx.annotation.MainThread
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory

/**
 * Hilt API to retrieved a [ViewModel] scoped to a destination of the navigation graph whose [ViewModelProvider.Factory]
 * is provided via Hilt.
 *
 * @param T Type of the destination at the root of the graph used for scoping.
 */
@MainThread
inline fun <reified VM : ViewModel, reified T : Any> Fragment.hiltNavGraphViewModels(): Lazy<VM> {
    // Lazy, so the back stack entry is looked up on first ViewModel access, once navigation is set
    // up. A T that is not on the back stack throws.
    val backStackEntry by lazy {
        findNavController().getBackStackEntry<T>()
    }
    // Using the entry's store shares one ViewModel across the graph under T, for as long as that
    // entry lives.
    return createViewModelLazy(
        VM::class,
        { backStackEntry.viewModelStore },
        factoryProducer = {
            HiltViewModelFactory.createInternal(requireActivity(), backStackEntry.defaultViewModelProviderFactory)
        },
        extrasProducer = { backStackEntry.defaultViewModelCreationExtras }
    )
}
