/*
 * Builds the two navigation actions out of the private space start screen: one goes straight to
 * the passcode step and one goes to the email step. Neither carries arguments.
 */
package com.quabenor.solvera.fragments

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.quabenor.solvera.R

class PrivateSpaceSetupStartFragmentDirections private constructor() {
  companion object {
    fun actionStartFragmentToPrivateSpaceSetupPasscodeFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_startFragment_to_privateSpaceSetupPasscodeFragment)
    fun actionStartFragmentToPrivateSpaceSetupEmailFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_startFragment_to_privateSpaceSetupEmailFragment)
  }
}
