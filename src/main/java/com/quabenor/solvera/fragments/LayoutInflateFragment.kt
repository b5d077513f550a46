/*
 * Inflates the waiting-for-partner overlay layout as this fragment's view, and keeps its binding
 * only between onCreateView and onDestroyView.
 */
package com.quabenor.solvera.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.WaitingForPartnerBinding3

@AndroidEntryPoint
class LayoutInflateFragment : WaitingForPartnerOverlayFragmentBase() {
    private var _binding: WaitingForPartnerBinding3? = null

    /**
     * Valid only while the view exists; reading it before onCreateView or after onDestroyView
     * throws NullPointerException.
     */
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = WaitingForPartnerBinding3.inflate(layoutInflater, container, false)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the destroyed view hierarchy be released while the fragment
        // instance lives on.
        _binding = null
    }

    companion object {
        val TAG = LayoutInflateFragment::class.simpleName
    }
}
