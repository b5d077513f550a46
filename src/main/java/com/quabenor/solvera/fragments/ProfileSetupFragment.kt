package com.quabenor.solvera.fragments

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.quabenor.solvera.viewmodels.ProfileSetupPairedViewModel
import com.quabenor.solvera.viewmodels.TutorialIndicatorViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.ProfileSetupBinding

@AndroidEntryPoint
class ProfileSetupFragment : HiltProfileSetupBraceletOnFragmentBase() {
    private var _binding: ProfileSetupBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    /**
     * Scoped to the host activity, so the next-step navigation is handled there, not in this
     * fragment.
     */
    private val activityViewModel: ProfileSetupPairedViewModel by activityViewModels()
    private val viewModel: TutorialIndicatorViewModel by viewModels()

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        _binding = ProfileSetupBinding.inflate(layoutInflater, container, false)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the binding is dropped to let the old view
        // hierarchy go.
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        // Turned green while started; onStop resets it so the next screen can set its own color.
        viewModel.activateTutorialBottomIndicator(Color.GREEN)
    }

    override fun onStop() {
        super.onStop()
        viewModel.disableColor()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.buttonProfileSetupNext.setOnClickListener {
            activityViewModel.goToVibrationFragment()
        }
    }

    companion object {
        val TAG = ProfileSetupFragment::class.java.simpleName
    }
}
