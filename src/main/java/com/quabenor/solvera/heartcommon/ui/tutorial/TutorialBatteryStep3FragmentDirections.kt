/*
 * Supplies the one navigation action from battery tutorial step 3 to step 4. It is an
 * argument-free NavDirections ready to pass to NavController.navigate.
 */
package com.quabenor.solvera.heartcommon.ui.tutorial

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import res.R

class TutorialBatteryStep3FragmentDirections private constructor() {
  companion object {
    @JvmStatic
    fun actionTutorialBatteryStep3FragmentToTutorialBatteryStep4Fragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_tutorialBatteryStep3Fragment_to_tutorialBatteryStep4Fragment)
  }
}
