/*
 * Provides, through a companion factory on a non-instantiable class, a NavDirections for
 * action_completed_to_receiveReplyActivity that carries no arguments.
 */
package com.quabenor.solvera.fragments.v3.tutorial

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.quabenor.solvera.R

class TutorialV3SendTouchCompletedFragmentDirections private constructor() {
  companion object {
    fun actionCompletedToReceiveReplyActivity(): NavDirections = ActionOnlyNavDirections(R.id.action_completed_to_receiveReplyActivity)
  }
}
