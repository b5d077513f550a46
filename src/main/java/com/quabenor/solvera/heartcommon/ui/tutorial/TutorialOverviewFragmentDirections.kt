/*
 * Lists the navigation actions that leave the tutorial overview. Four are plain action IDs with no
 * arguments. The battery action is the ToBatteryTutorial value, which carries the fromConnection
 * flag.
 */
package com.quabenor.solvera.heartcommon.ui.tutorial

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import res.R

class TutorialOverviewFragmentDirections private constructor() {
  data class ToBatteryTutorial(
    val fromConnection: Boolean
  ) : NavDirections {
    override val actionId: Int = R.id.to_battery_tutorial

    /**
     * A new Bundle is built on each read. It uses the key "fromConnection", the same key that
     * TutorialBatteryStep1FragmentArgs.fromBundle looks up, so the flag set here can be read
     * there.
     */
    override val arguments: Bundle
      get() {
        val __result = Bundle()
        __result.putBoolean("fromConnection", this.fromConnection)
        return __result
      }
  }

  companion object {
    @JvmStatic
    fun toRecordTutorial(): NavDirections = ActionOnlyNavDirections(R.id.to_record_tutorial)

    @JvmStatic
    fun toSendAskForHeartbeatTutorial(): NavDirections =
        ActionOnlyNavDirections(R.id.to_send_ask_for_heartbeat_tutorial)

    @JvmStatic
    fun toConnectTutorial(): NavDirections = ActionOnlyNavDirections(R.id.to_connect_tutorial)

    @JvmStatic
    fun toBatteryTutorial(fromConnection: Boolean): NavDirections =
        ToBatteryTutorial(fromConnection)

    @JvmStatic
    fun toFeelingHeartbeatTutorial(): NavDirections =
        ActionOnlyNavDirections(R.id.to_feeling_heartbeat_tutorial)
  }
}
