/*
 * Shows a confirmation screen after pairing. Its next button pops the back stack, and whenever the
 * fragment stops, by that button or any other route, it posts CONNECTED_COMPLETED = true under the
 * CONNECTING_BUNDLE request key to a listener registered through the fragment result API.
 */
package com.quabenor.solvera.heartcommon.ui.connecting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import app.databinding.BluetoothPairedBinding
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController

class BluetoothPairedFragment : BluetoothPairedFragmentBase() {

    private var _binding: BluetoothPairedBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = BluetoothPairedBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onStop() {
        // Posting in onStop sends the result on every stop, including system back or the app going
        // to the background, not only after the button is tapped.
        setFragmentResult("CONNECTING_BUNDLE", bundleOf("CONNECTED_COMPLETED" to true))
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.apply {
            btnHeartNext.setOnClickListener {
                findNavController().popBackStack()
            }
        }
    }

}
