package com.quabenor.solvera.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.EncounterWaitingBinding

/**
 * Encounters page of a partner who has not accepted the bond yet: encounters open once bonded.
 */
class TutorialIntroFragment : HiltEncounterWaitingFragment() {

    private var _binding: EncounterWaitingBinding? = null

    /**
     * Valid only between onCreateView and onDestroyView.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = EncounterWaitingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
