/*
 * Exposes navigation actions for this screen as companion functions. The private constructor keeps
 * the class from being instantiated. Each function returns the NavDirections built by the
 * same-named AppNavDirections function and passes its arguments through unchanged.
 */
package com.quabenor.heart.ui.waiting

import androidx.navigation.NavDirections
import com.quabenor.solvera.AppNavDirections
import com.quabenor.heart.ui.recording.models.CustomizeHeartbeatInfo
import com.quabenor.heart.ui.share.models.ShareHeartbeatInfo

class WaitingHeartbeatFragmentDirections private constructor() {
  companion object {
    /**
     * When called without an argument, toPendingLibraryPage is false.
     */
    fun actionGlobalLibraryFragment(toPendingLibraryPage: Boolean = false): NavDirections =
        AppNavDirections.actionGlobalLibraryFragment(toPendingLibraryPage)

    /**
     * When called without an argument, fromConnection is false.
     */
    fun actionGlobalTutorial(fromConnection: Boolean = false): NavDirections =
        AppNavDirections.actionGlobalTutorial(fromConnection)

    fun actionGlobalConnectIntro(): NavDirections = AppNavDirections.actionGlobalConnectIntro()

    fun actionGlobalCustomizeHeartbeat(info: CustomizeHeartbeatInfo): NavDirections =
        AppNavDirections.actionGlobalCustomizeHeartbeat(info)

    fun actionGlobalDfu(): NavDirections = AppNavDirections.actionGlobalDfu()

    fun actionGlobalHeartbeatDetail(localId: Int, title: String): NavDirections =
        AppNavDirections.actionGlobalHeartbeatDetail(localId, title)

    fun actionGlobalHeartbeatPagerFragment(): NavDirections =
        AppNavDirections.actionGlobalHeartbeatPagerFragment()

    /**
     * The argument is a String server id, unlike the Int localId used by
     * actionGlobalHeartbeatDetail.
     */
    fun actionGlobalReceiveHeartbeat(serverId: String): NavDirections =
        AppNavDirections.actionGlobalReceiveHeartbeat(serverId)

    fun actionGlobalRecording(): NavDirections = AppNavDirections.actionGlobalRecording()

    fun actionGlobalRequestHeartbeatSent(): NavDirections = AppNavDirections.actionGlobalRequestHeartbeatSent()

    fun actionGlobalSettings(): NavDirections = AppNavDirections.actionGlobalSettings()

    fun actionGlobalShareHeartbeat(info: ShareHeartbeatInfo): NavDirections =
        AppNavDirections.actionGlobalShareHeartbeat(info)

    /**
     * Unlike the Boolean flags above, retryAfterDfu has no default, so every caller must pass it.
     */
    fun actionGlobalWakeUp(retryAfterDfu: Boolean): NavDirections =
        AppNavDirections.actionGlobalWakeUp(retryAfterDfu)

    /**
     * The pattern array is handed on as the same reference, not copied here.
     */
    fun actionGlobalWear(pattern: IntArray): NavDirections = AppNavDirections.actionGlobalWear(pattern)

    /**
     * Takes the same IntArray argument as actionGlobalWear but forwards it to a different
     * AppNavDirections function.
     */
    fun actionGlobalWear2(pattern: IntArray): NavDirections = AppNavDirections.actionGlobalWear2(pattern)

    fun toFeelingHeartbeatTutorial(): NavDirections = AppNavDirections.toFeelingHeartbeatTutorial()
  }
}
