/*
 * Shows the add-partner layout as the fragment's view and adds no behaviour of its own beyond what
 * MaxPartnersOverlayFragmentBase supplies.
 */
package com.quabenor.solvera.fragments.mypeople

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.AddPartnerBinding

class ContentFragment : MaxPartnersOverlayFragmentBase() {

    private var _binding: AddPartnerBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = AddPartnerBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding releases the view tree while the fragment object lives on, so any
        // binding access after this throws.
        _binding = null
    }

    companion object {
        val TAG: String = ContentFragment::class.java.simpleName
    }
}
