/*
 * Overlay for picking one of five vibration balance levels from 0 to 4, with 2 as neutral. The
 * parent fragment must implement FineTuneVibrationListener. Each radio change reports the level
 * through fineVibrationChanged. The set button reports it through fineVibrationSet only when
 * VibrationValidator accepts it, then dismisses the overlay. newInstance stores the starting level
 * in arguments, and onViewCreated reads it to pre-check a radio.
 */
package com.quabenor.solvera.fragments.mypeople

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.VibrationSettingsBinding
import com.quabenor.solvera.R
import app.hardware.VibrationValidator

class FineTuningVibrationOverlayFragment : FineTuningVibrationOverlayFragmentBase() {

    private var _binding: VibrationSettingsBinding? = null
    private val binding get() = _binding!!

    private var listener: FineTuneVibrationListener? = null
    /**
     * Holds the selected level from 0 to 4. It stays 2 until a radio is checked, which first
     * happens through setPickerValue in onViewCreated.
     */
    private var fineVibration: Int = 2

    interface FineTuneVibrationListener {
        fun fineVibrationChanged(fineVibration: Int)
        fun fineVibrationSet(fineVibration: Int)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Only the parent fragment is checked, not the host activity, so attaching under any other
        // parent throws here.
        listener = (parentFragment as? FineTuneVibrationListener)
            ?: throw ClassCastException("$context must implement $TAG.FineTuneVibrationListener")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = VibrationSettingsBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.setButton.setOnClickListener {
            // A level the validator rejects is not reported, but the overlay still closes.
            if (VibrationValidator.isValidVibrationBalanceLevel(fineVibration)) {
                listener?.fineVibrationSet(fineVibration)
            }

            dismiss()
        }

        binding.radioGroup.setOnCheckedChangeListener { _, id ->
            clearAllText()

            // Only the checked button keeps a label because the others were just cleared. For
            // example, checking top medium labels that button alone and sets the level to 1.
            when (id) {
                R.id.radio_vibration_top_strong -> {
                    binding.radioVibrationTopStrong.text = getString(R.string.strong)
                    fineVibration = 0
                }
                R.id.radio_vibration_top_medium -> {
                    binding.radioVibrationTopMedium.text = getString(R.string.medium)
                    fineVibration = 1
                }
                R.id.radio_vibration_bottom_medium -> {
                    binding.radioVibrationBottomMedium.text = getString(R.string.medium)
                    fineVibration = 3
                }
                R.id.radio_vibration_bottom_strong -> {
                    binding.radioVibrationBottomStrong.text = getString(R.string.strong)
                    fineVibration = 4
                }
                R.id.radio_vibration_neutral -> {
                    binding.radioVibrationNeutral.text = getString(R.string.neutral)
                    fineVibration = 2
                }
            }

            // Fires on every check change, including the one setPickerValue triggers below, so the
            // listener hears the initial level before any user input.
            listener?.fineVibrationChanged(fineVibration)
        }

        // Missing arguments fall back to neutral 2.
        setPickerValue(arguments?.getInt(INITIAL_LEVEL) ?: 2)
    }

    private fun setPickerValue(value: Int) {
        // Values outside 0..4 select neutral, and checking a button runs the radio group listener
        // registered above.
        when (value) {
            0 -> binding.radioVibrationTopStrong.isChecked = true
            1 -> binding.radioVibrationTopMedium.isChecked = true
            2 -> binding.radioVibrationNeutral.isChecked = true
            3 -> binding.radioVibrationBottomMedium.isChecked = true
            4 -> binding.radioVibrationBottomStrong.isChecked = true
            else -> binding.radioVibrationNeutral.isChecked = true
        }
    }

    private fun clearAllText() {
        binding.radioVibrationTopStrong.text = null
        binding.radioVibrationTopMedium.text = null
        binding.radioVibrationNeutral.text = null
        binding.radioVibrationBottomMedium.text = null
        binding.radioVibrationBottomStrong.text = null
    }

    companion object {

        val TAG: String = FineTuningVibrationOverlayFragment::class.java.simpleName
        private const val INITIAL_LEVEL = "initialLevel"

        /**
         * Passes the starting level through arguments, so it is still available when the fragment
         * is recreated.
         */
        fun newInstance(initialLevel: Int): FineTuningVibrationOverlayFragment {
            return FineTuningVibrationOverlayFragment().apply {
                arguments = Bundle().apply { putInt(INITIAL_LEVEL, initialLevel) }
            }
        }
    }
}
