/*
 * Supplies the one navigation action from record-heartbeat tutorial step 2 to step 3. It is an
 * argument-free NavDirections that can be handed straight to NavController.navigate.
 */
package com.quabenor.solvera.heartcommon.ui.tutorial

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import res.R

class TutorialRecordHeartbeatStep2FragmentDirections private constructor() {
  companion object {
    @JvmStatic
    fun actionTutorialRecordHeartbeatStep2FragmentToTutorialRecordHeartbeatStep3Fragment():
        NavDirections =
        ActionOnlyNavDirections(R.id.action_tutorialRecordHeartbeatStep2Fragment_to_tutorialRecordHeartbeatStep3Fragment)
  }
}
