/*
 * Shows the first screen of the private space setup and, when its setup button is tapped, moves on
 * to either the passcode step or the email step through the Navigation component. The view model
 * comes from the activity's ViewModelProvider in onCreate, so it is the same instance other
 * fragments of that activity get. It is read only later, when the button is tapped.
 */
package com.quabenor.solvera.fragments

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.quabenor.solvera.R
import app.ui.binding.PrivateSpaceSetupBinding
import com.quabenor.solvera.viewmodels.PrivateSpaceSetupViewModel
import javax.inject.Inject

class PrivateSpaceSetupStartFragment : BaseBindingFragment<PrivateSpaceSetupBinding>(R.layout.fragment_private_space_setup_start) {
    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var privateSpaceSetupViewModel: PrivateSpaceSetupViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.let {
            // The activity is the owner here, not the fragment, so the instance outlives
            // navigation between screens of the same activity. The injected factory must already
            // be set at this point, or the lateinit access throws.
            privateSpaceSetupViewModel = ViewModelProvider(
                it,
                viewModelFactory,
            )[PrivateSpaceSetupViewModel::class.java]
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Go straight to the passcode setup if the user has an email, else ask for one first
        binding.buttonSetup.setOnClickListener {
            // hasEmail is read at tap time, not when the view is created, so a change made in the
            // shared view model before the tap decides the route.
            val action = if (privateSpaceSetupViewModel.hasEmail) {
                // navigate to fragment
                PrivateSpaceSetupStartFragmentDirections.actionStartFragmentToPrivateSpaceSetupPasscodeFragment()
            } else {
                // navigate to fragment
                PrivateSpaceSetupStartFragmentDirections.actionStartFragmentToPrivateSpaceSetupEmailFragment()
            }
            findNavController().navigate(action)
        }
    }

    /*
     * reference to class binding
     * */
    override fun getViewBinding(container: ViewGroup?): PrivateSpaceSetupBinding {
        return PrivateSpaceSetupBinding.inflate(layoutInflater, container, false)
    }

    companion object {
        val TAG: String = PrivateSpaceSetupStartFragment::class.java.simpleName
    }
}
