/*
 * Supplies the one navigation action from battery tutorial step 1 to step 2. It is an
 * argument-free NavDirections ready to pass to NavController.navigate.
 */
package com.quabenor.solvera.heartcommon.ui.tutorial

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import res.R

class TutorialBatteryStep1FragmentDirections private constructor() {
  companion object {
    @JvmStatic
    fun actionTutorialBatteryStep1FragmentToTutorialBatteryStep2Fragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_tutorialBatteryStep1Fragment_to_tutorialBatteryStep2Fragment)
  }
}
