/*
 * Holds a subclass's view binding for the life of the fragment's view. onCreateView asks
 * getViewBinding for it and returns its root. onDestroyView clears it, so binding throws
 * IllegalStateException outside that span.
 */
package com.quabenor.solvera.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/**
 * Fragment whose view is the binding getViewBinding inflates. binding is usable between
 * onCreateView and onDestroyView.
 */
abstract class BaseBindingFragment<VB : ViewBinding>(@LayoutRes contentLayoutId: Int) : Fragment(contentLayoutId) {

    private var _binding: VB? = null

    val binding: VB
        get() = _binding ?: throw IllegalStateException("Cannot access View (before OnCreateView or after OnDestroyView)")

    /**
     * Receives the parent container but no inflater, so implementations inflate on their own. The
     * returned root must not already be attached to container, because the fragment adds it
     * itself.
     */
    protected abstract fun getViewBinding(container: ViewGroup?): VB

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = getViewBinding(container)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
