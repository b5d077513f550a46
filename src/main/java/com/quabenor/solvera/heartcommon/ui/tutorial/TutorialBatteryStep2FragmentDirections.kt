/*
 * Supplies the one navigation action from battery tutorial step 2 to step 3. It is an
 * argument-free NavDirections ready to pass to NavController.navigate.
 */
package com.quabenor.solvera.heartcommon.ui.tutorial

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import res.R

class TutorialBatteryStep2FragmentDirections private constructor() {
  companion object {
    @JvmStatic
    fun actionTutorialBatteryStep2FragmentToTutorialBatteryStep3Fragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_tutorialBatteryStep2Fragment_to_tutorialBatteryStep3Fragment)
  }
}
