/*
 * Shows a help screen whose setup button navigates to the private space passcode destination
 * through the fragment's NavController. The binding exists only between onViewCreated and
 * onDestroyView. Reading binding outside that span throws IllegalStateException.
 */
package com.quabenor.solvera.fragments

import android.os.Bundle
import android.view.View
import com.quabenor.solvera.Destination
import com.quabenor.solvera.R
import androidx.navigation.fragment.findNavController
import app.ui.binding.PrivateSpaceSetupBinding

class PairingHelpFragment : HiltPrivateSpaceSetupStartFragmentBase(R.layout.private_space_setup) {

    companion object {
        val TAG: String = PairingHelpFragment::class.java.simpleName
    }

    val binding: PrivateSpaceSetupBinding
        get() = _binding ?: throw IllegalStateException("Cannot access View (before OnCreateView or after OnViewDestroyed)")
    private var _binding: PrivateSpaceSetupBinding? = null

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the binding does not keep the destroyed view hierarchy reachable.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        _binding = PrivateSpaceSetupBinding.bind(view)

        binding.buttonSetup.setOnClickListener {
            findNavController().navigate(Destination.PrivateSpaceSetupPasscode)
        }
    }
}
