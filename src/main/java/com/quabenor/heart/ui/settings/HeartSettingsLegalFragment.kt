/*
 * Shows a static legal-information layout with no listeners wired; the LegalInfoBinding exists
 * only between onCreateView and onDestroyView.
 */
package com.quabenor.heart.ui.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.LegalInfoBinding

class HeartSettingsLegalFragment : BaseHeartSettingsLegalFragment() {

    private var _binding: LegalInfoBinding? = null
    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = LegalInfoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // The binding is cleared before super.onDestroyView runs.
        _binding = null
        super.onDestroyView()
    }
}
