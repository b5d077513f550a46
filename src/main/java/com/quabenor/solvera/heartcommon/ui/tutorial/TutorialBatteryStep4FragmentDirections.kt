/*
 * Supplies the one navigation action from battery tutorial step 4 to step 5. It is an
 * argument-free NavDirections ready to pass to NavController.navigate.
 */
package com.quabenor.solvera.heartcommon.ui.tutorial

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import res.R

class TutorialBatteryStep4FragmentDirections private constructor() {
  companion object {
    @JvmStatic
    fun actionTutorialBatteryStep4FragmentToTutorialBatteryStep5Fragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_tutorialBatteryStep4Fragment_to_tutorialBatteryStep5Fragment)
  }
}
