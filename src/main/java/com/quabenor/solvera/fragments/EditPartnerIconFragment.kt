package com.quabenor.solvera.fragments

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import com.quabenor.solvera.R
import com.quabenor.solvera.databinding.FragmentSelectPartnerIconBinding
import com.quabenor.solvera.enums.PartnerIcon
import com.quabenor.solvera.viewmodels.MyPeopleViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

class EditPartnerIconFragment : BaseBindingFragment<FragmentSelectPartnerIconBinding>(R.layout.fragment_select_partner_icon) {

    private var partnerIcon: PartnerIcon? = null

    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Shared with the other destinations of the my_people graph; the factory must be injected
     * before this is first read.
     */
    private val myPeopleViewModel by navGraphViewModels<MyPeopleViewModel>(R.id.my_people) { viewModelFactory }

    val args: EditPartnerIconFragmentArgs by navArgs()

    companion object {
        val TAG = EditPartnerIconFragment::class.simpleName
    }

    override fun getViewBinding(container: ViewGroup?) =
        FragmentSelectPartnerIconBinding.inflate(layoutInflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.partnerIconPicker.setOnPartnerIconListener { newPartnerIcon ->
            partnerIcon = newPartnerIcon
            // There is no confirm step, so every pick is saved at once under the enum constant's
            // name.
            myPeopleViewModel.updateIcon(args.partnerNumber, newPartnerIcon.name)
        }

        // Hide the next button.
        binding.nextButton.visibility = View.GONE

        // Fetch bond icon of partner and set it to the picker component.
        lifecycleScope.launch {
            // A null name leaves the picker on its own default.
            val partnerIconName = myPeopleViewModel.getPartnerBondIcon(args.partnerNumber)
            if (partnerIconName != null) {
                // The stored name must match a constant name exactly; an unknown name also leaves
                // the picker unchanged.
                PartnerIcon.values().firstOrNull { it.name == partnerIconName }?.let {
                    binding.partnerIconPicker.setPartnerIcon(it)
                }
            }
        }
    }
}
