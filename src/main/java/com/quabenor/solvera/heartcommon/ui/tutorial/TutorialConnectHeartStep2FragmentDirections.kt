/*
 * Supplies the one navigation action from connect-heart tutorial step 2 to step 3. It is an
 * argument-free NavDirections that can be handed straight to NavController.navigate.
 */
package com.quabenor.solvera.heartcommon.ui.tutorial

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import res.R

class TutorialConnectHeartStep2FragmentDirections private constructor() {
  companion object {
    @JvmStatic
    fun actionTutorialConnectHeartStep2FragmentToTutorialConnectHeartStep3Fragment():
        NavDirections =
        ActionOnlyNavDirections(R.id.action_tutorialConnectHeartStep2Fragment_to_tutorialConnectHeartStep3Fragment)
  }
}
