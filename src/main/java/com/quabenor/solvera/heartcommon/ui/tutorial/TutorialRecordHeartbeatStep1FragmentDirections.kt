/*
 * Supplies the one navigation action from record-heartbeat tutorial step 1 to step 2. It is an
 * argument-free NavDirections that can be handed straight to NavController.navigate.
 */
package com.quabenor.solvera.heartcommon.ui.tutorial

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import res.R

class TutorialRecordHeartbeatStep1FragmentDirections private constructor() {
  companion object {
    @JvmStatic
    fun actionTutorialRecordHeartbeatStep1FragmentToTutorialRecordHeartbeatStep2Fragment():
        NavDirections =
        ActionOnlyNavDirections(R.id.action_tutorialRecordHeartbeatStep1Fragment_to_tutorialRecordHeartbeatStep2Fragment)
  }
}
