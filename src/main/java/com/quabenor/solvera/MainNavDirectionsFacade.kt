/*
 * Mirrors the companion of MainNavDirections function for function, forwarding each call with the
 * same arguments and returning its result unchanged. It holds no state and adds no logic, so
 * action ids and argument packing are changed in MainNavDirections.
 */
package com.quabenor.solvera

import androidx.navigation.NavDirections
import com.quabenor.heart.ui.recording.models.CustomizeHeartbeatInfo
import com.quabenor.heart.ui.share.models.ShareHeartbeatInfo

/**
 * The private constructor leaves only the companion functions reachable.
 */
class MainNavDirectionsFacade private constructor() {
  companion object {
    fun actionGlobalConnectIntro(): NavDirections =
        MainNavDirections.actionGlobalConnectIntro()

    fun actionGlobalCustomizeHeartbeat(info: CustomizeHeartbeatInfo):
        NavDirections =
        MainNavDirections.actionGlobalCustomizeHeartbeat(info)

    fun actionGlobalDfu(): NavDirections = MainNavDirections.actionGlobalDfu()

    fun actionGlobalHeartbeatDetail(localId: Int, title: String):
        NavDirections =
        MainNavDirections.actionGlobalHeartbeatDetail(localId, title)

    fun actionGlobalHeartbeatPagerFragment(): NavDirections =
        MainNavDirections.actionGlobalHeartbeatPagerFragment()

    /**
     * Default values are declared again here instead of being taken from MainNavDirections.
     * Leaving out toPendingLibraryPage or fromConnection yields false only while both files keep
     * the same default.
     */
    fun actionGlobalLibraryFragment(toPendingLibraryPage: Boolean = false):
        NavDirections =
        MainNavDirections.actionGlobalLibraryFragment(toPendingLibraryPage)

    fun actionGlobalReceiveHeartbeat(serverId: String):
        NavDirections =
        MainNavDirections.actionGlobalReceiveHeartbeat(serverId)

    fun actionGlobalRecording(): NavDirections = MainNavDirections.actionGlobalRecording()

    fun actionGlobalRequestHeartbeatSent(): NavDirections =
        MainNavDirections.actionGlobalRequestHeartbeatSent()

    fun actionGlobalSettings(): NavDirections = MainNavDirections.actionGlobalSettings()

    fun actionGlobalShareHeartbeat(info: ShareHeartbeatInfo):
        NavDirections = MainNavDirections.actionGlobalShareHeartbeat(info)

    fun actionGlobalTutorial(fromConnection: Boolean = false):
        NavDirections = MainNavDirections.actionGlobalTutorial(fromConnection)

    fun actionGlobalWakeUp(retryAfterDfu: Boolean): NavDirections =
        MainNavDirections.actionGlobalWakeUp(retryAfterDfu)

    /**
     * The IntArray is forwarded as the same reference, so changing its contents before arguments
     * is read changes what gets packed.
     */
    fun actionGlobalWear(pattern: IntArray): NavDirections =
        MainNavDirections.actionGlobalWear(pattern)

    fun actionGlobalWear2(pattern: IntArray): NavDirections =
        MainNavDirections.actionGlobalWear2(pattern)

    fun toFeelingHeartbeatTutorial(): NavDirections = MainNavDirections.toFeelingHeartbeatTutorial()
  }
}
