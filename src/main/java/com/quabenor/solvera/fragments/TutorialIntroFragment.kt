package com.quabenor.solvera.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.EncounterWaitingBinding

/**
 * The encounters page of a partner who is not bonded yet, while the user has several partners:
 * it explains that encounters show once the bond is made.
 */
class TutorialIntroFragment : HiltEncounterWaitingFragment() {

    private var _binding: EncounterWaitingBinding? = null

    /**
     * Valid only between onCreateView and onDestroyView.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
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
