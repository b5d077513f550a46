/*
 * Gathers the navigation actions used from a library screen into one set of companion factories
 * that return NavDirections. All but one forward straight to MainNavDirections with their
 * arguments unchanged, so action ids and argument keys come from there. toRequestHeartbeat instead
 * builds its directions here from a resource id. Each call returns a new object for a navigation
 * controller to act on.
 */
package com.quabenor.heart.ui.library

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.quabenor.solvera.MainNavDirections
import com.quabenor.solvera.R
import com.quabenor.heart.ui.recording.models.CustomizeHeartbeatInfo
import com.quabenor.heart.ui.share.models.ShareHeartbeatInfo

/**
 * The constructor is private, so only the companion methods are reachable.
 */
class LibraryNavDirections private constructor() {
  companion object {
    fun actionGlobalRecording(): NavDirections = MainNavDirections.actionGlobalRecording()

    fun actionGlobalShareHeartbeat(info: ShareHeartbeatInfo): NavDirections =
        MainNavDirections.actionGlobalShareHeartbeat(info)

    fun actionGlobalReceiveHeartbeat(serverId: String): NavDirections =
        MainNavDirections.actionGlobalReceiveHeartbeat(serverId)

    fun actionGlobalWear(pattern: IntArray): NavDirections =
        MainNavDirections.actionGlobalWear(pattern)

    fun actionGlobalWear2(pattern: IntArray): NavDirections =
        MainNavDirections.actionGlobalWear2(pattern)

    fun actionGlobalConnectIntro(): NavDirections = MainNavDirections.actionGlobalConnectIntro()

    fun actionGlobalDfu(): NavDirections = MainNavDirections.actionGlobalDfu()

    fun actionGlobalWakeUp(retryAfterDfu: Boolean): NavDirections =
        MainNavDirections.actionGlobalWakeUp(retryAfterDfu)

    fun actionGlobalTutorial(fromConnection: Boolean = false): NavDirections =
        MainNavDirections.actionGlobalTutorial(fromConnection)

    fun actionGlobalHeartbeatPagerFragment(): NavDirections =
        MainNavDirections.actionGlobalHeartbeatPagerFragment()

    /**
     * localId and title are forwarded in that order, and both must be supplied because neither has
     * a default here.
     */
    fun actionGlobalHeartbeatDetail(localId: Int, title: String): NavDirections =
        MainNavDirections.actionGlobalHeartbeatDetail(localId, title)

    /**
     * ActionOnlyNavDirections holds just R.id.toRequestHeartbeat and an empty argument Bundle, so
     * the destination receives no arguments from this call.
     */
    fun toRequestHeartbeat(): NavDirections = ActionOnlyNavDirections(R.id.toRequestHeartbeat)

    fun actionGlobalRequestHeartbeatSent(): NavDirections =
        MainNavDirections.actionGlobalRequestHeartbeatSent()

    fun actionGlobalCustomizeHeartbeat(info: CustomizeHeartbeatInfo): NavDirections =
        MainNavDirections.actionGlobalCustomizeHeartbeat(info)

    fun actionGlobalSettings(): NavDirections = MainNavDirections.actionGlobalSettings()

    /**
     * Leaving out toPendingLibraryPage passes false on to MainNavDirections.
     */
    fun actionGlobalLibraryFragment(toPendingLibraryPage: Boolean = false): NavDirections =
        MainNavDirections.actionGlobalLibraryFragment(toPendingLibraryPage)

    fun toFeelingHeartbeatTutorial(): NavDirections =
        MainNavDirections.toFeelingHeartbeatTutorial()
  }
}
