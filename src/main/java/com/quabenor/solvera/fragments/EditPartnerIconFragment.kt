/*
 * Lets the user pick a bond icon for a partner. Each pick goes to the view model by its enum name,
 * and once the view exists the stored icon name is loaded and the matching picker entry is
 * preselected. The binding exists only between onCreateView and onDestroyView.
 */
package com.quabenor.solvera.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.ui.binding.PartnerIconPickBinding
import com.quabenor.solvera.BondConstants.BondIcon
import com.quabenor.solvera.viewmodels.EditPartnerIconViewModel
import kotlinx.coroutines.launch

class EditPartnerIconFragment : InjectableEditPartnerIconFragment() {

    private var partnerIcon: BondIcon? = null

    private var _binding: PartnerIconPickBinding? = null

    /**
     * Throws if read outside that window, including after onDestroyView.
     */
    private val binding get() = _binding!!

    /**
     * Reads the partner's bond from the MyPeopleSelectIcon route.
     */
    private val viewModel: EditPartnerIconViewModel by viewModels()

    companion object {
        val TAG = EditPartnerIconFragment::class.simpleName
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = PartnerIconPickBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the reference so views are not held after destruction.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each pick is sent as the enum constant's name string.
        binding.partnerIconPicker.setOnPartnerIconListener { newPartnerIcon ->
            partnerIcon = newPartnerIcon
            viewModel.updateIcon(newPartnerIcon.name)
        }

        // Hide the next button.
        binding.nextButton.visibility = View.GONE

        // Fetch bond icon of partner and set it to the picker component.
        viewLifecycleOwner.lifecycleScope.launch {
            // Runs in the view's lifecycle scope, so it is cancelled when the view is destroyed.
            val partnerIconName = viewModel.getPartnerBondIcon()
            if (partnerIconName != null) {
                // A stored name with no matching constant leaves the picker unchanged.
                BondIcon.values().firstOrNull { it.name == partnerIconName }?.let {
                    binding.partnerIconPicker.setPartnerIcon(it)
                }
            }
        }
    }
}
