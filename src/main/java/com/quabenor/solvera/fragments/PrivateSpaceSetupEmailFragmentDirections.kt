/*
 * Builds the one navigation action from the private space email step to its passcode step, as an
 * action id with no arguments.
 */
package com.quabenor.solvera.fragments

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.quabenor.solvera.R

class PrivateSpaceSetupEmailFragmentDirections private constructor() {
  companion object {
    fun actionPrivateSpaceSetupEmailFragmentToPrivateSpaceSetupPasscodeFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_privateSpaceSetupEmailFragment_to_privateSpaceSetupPasscodeFragment)
  }
}
