/*
 * Supplies the one navigation action from send/ask heartbeat tutorial step 1 to step 2. It is an
 * argument-free NavDirections that can be passed to NavController.navigate.
 */
package com.quabenor.solvera.heartcommon.ui.tutorial

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import res.R

class TutorialSendAskHeartbeatStep1FragmentDirections private constructor() {
  companion object {
    @JvmStatic
    fun actionTutorialSendAskHeartbeatStep1FragmentToTutorialSendAskHeartbeatStep2Fragment():
        NavDirections =
        ActionOnlyNavDirections(R.id.action_tutorialSendAskHeartbeatStep1Fragment_to_tutorialSendAskHeartbeatStep2Fragment)
  }
}
