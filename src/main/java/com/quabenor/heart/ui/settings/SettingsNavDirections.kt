/*
 * Gathers the NavDirections for a settings screen. It has the global routes, each forwarding its
 * arguments unchanged to GlobalNavActions and returning that result, plus three local actions
 * whose IDs name the device, help and user settings destinations. The class holds no state and
 * cannot be instantiated, so all access goes through the companion. The global part matches
 * SettingsLegalNavDirections and SettingsUsernameNavDirections line for line, so a change to a
 * GlobalNavActions signature has to be carried into all three.
 */
package com.quabenor.heart.ui.settings

import com.quabenor.solvera.GlobalNavActions
import com.quabenor.heart.ui.recording.models.CustomizeHeartbeatInfo
import com.quabenor.heart.ui.share.models.ShareHeartbeatInfo
import androidx.navigation.NavDirections
import androidx.navigation.ActionOnlyNavDirections

/**
 * With the constructor private, the class serves only as a namespace for its companion functions.
 */
class SettingsNavDirections private constructor() {
  companion object {
    fun actionGlobalLibraryFragment(toPendingLibraryPage: Boolean = false): NavDirections =
        GlobalNavActions.actionGlobalLibraryFragment(toPendingLibraryPage)

    /**
     * fromConnection defaults to false, so actionGlobalTutorial() and actionGlobalTutorial(false)
     * build the same route.
     */
    fun actionGlobalTutorial(fromConnection: Boolean = false):
        NavDirections = GlobalNavActions.actionGlobalTutorial(fromConnection)

    fun actionGlobalConnectIntro(): NavDirections =
        GlobalNavActions.actionGlobalConnectIntro()

    fun actionGlobalCustomizeHeartbeat(info: CustomizeHeartbeatInfo): NavDirections =
        GlobalNavActions.actionGlobalCustomizeHeartbeat(info)

    fun actionGlobalDfu(): NavDirections = GlobalNavActions.actionGlobalDfu()

    fun actionGlobalHeartbeatDetail(localId: Int, title: String): NavDirections =
        GlobalNavActions.actionGlobalHeartbeatDetail(localId, title)

    fun actionGlobalHeartbeatPagerFragment(): NavDirections =
        GlobalNavActions.actionGlobalHeartbeatPagerFragment()

    fun actionGlobalReceiveHeartbeat(serverId: String): NavDirections =
        GlobalNavActions.actionGlobalReceiveHeartbeat(serverId)

    fun actionGlobalRecording(): NavDirections = GlobalNavActions.actionGlobalRecording()

    fun actionGlobalRequestHeartbeatSent(): NavDirections =
        GlobalNavActions.actionGlobalRequestHeartbeatSent()

    fun actionGlobalSettings(): NavDirections = GlobalNavActions.actionGlobalSettings()

    fun actionGlobalShareHeartbeat(info: ShareHeartbeatInfo): NavDirections =
        GlobalNavActions.actionGlobalShareHeartbeat(info)

    fun actionGlobalWakeUp(retryAfterDfu: Boolean): NavDirections =
        GlobalNavActions.actionGlobalWakeUp(retryAfterDfu)

    fun actionGlobalWear(pattern: IntArray): NavDirections =
        GlobalNavActions.actionGlobalWear(pattern)

    fun actionGlobalWear2(pattern: IntArray): NavDirections =
        GlobalNavActions.actionGlobalWear2(pattern)

    fun toFeelingHeartbeatTutorial(): NavDirections =
        GlobalNavActions.toFeelingHeartbeatTutorial()

    /**
     * Each local action wraps a bare action ID with no arguments and resolves only from a
     * destination that declares that action in the nav graph.
     */
    fun toHeartSettingsDeviceFragment(): NavDirections = ActionOnlyNavDirections(R.id.to_heartSettingsDeviceFragment)

    fun toHeartSettingsHelpFragment(): NavDirections = ActionOnlyNavDirections(R.id.to_heartSettingsHelpFragment)

    fun toHeartSettingsUserFragment(): NavDirections = ActionOnlyNavDirections(R.id.to_heartSettingsUserFragment)
  }
}
