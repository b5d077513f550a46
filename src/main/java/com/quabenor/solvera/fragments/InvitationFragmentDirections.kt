/*
 * Builds the three navigation actions out of the invitation screen: to the partner colour step,
 * the error screen and the success screen. Each is only an action id wrapped in
 * ActionOnlyNavDirections, with no arguments.
 */
package com.quabenor.solvera.fragments

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.quabenor.solvera.R

class InvitationFragmentDirections private constructor() {
  companion object {
    fun actionInvitationFragmentToSelectPartnerColorFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_invitationFragment_to_selectPartnerColorFragment)
    fun actionInvitationFragmentToInvitationErrorFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_invitationFragment_to_invitationErrorFragment)
    fun actionInvitationFragmentToInvitationSuccessFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_invitationFragment_to_invitationSuccessFragment)
  }
}
