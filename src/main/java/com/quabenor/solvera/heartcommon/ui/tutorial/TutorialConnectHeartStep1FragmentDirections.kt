/*
 * Supplies the one navigation action from connect-heart tutorial step 1 to step 2. It is an
 * argument-free NavDirections that can be handed straight to NavController.navigate.
 */
package com.quabenor.solvera.heartcommon.ui.tutorial

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import res.R

class TutorialConnectHeartStep1FragmentDirections private constructor() {
  companion object {
    @JvmStatic
    fun actionTutorialConnectHeartStep1FragmentToTutorialConnectHeartStep2Fragment():
        NavDirections =
        ActionOnlyNavDirections(R.id.action_tutorialConnectHeartStep1Fragment_to_tutorialConnectHeartStep2Fragment)
  }
}
