/*
 * Inflates a static layout with no listeners or state: onCreateView builds the binding and returns
 * its root, onDestroyView drops it, and the base class injects on attach.
 */
package com.quabenor.solvera.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.LegalInfoBinding

/**
 * The legal information screen of the help settings (Destination.Legal).
 */
class TransitionScreenFragment : TransitionScreenFragmentBase() {

    private var _binding: LegalInfoBinding? = null

    /**
     * Valid only between onCreateView and onDestroyView.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = LegalInfoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the destroyed view tree is not held; the next onCreateView inflates a fresh
        // binding.
        _binding = null
    }
}
