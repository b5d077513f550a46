/*
 * Exposes global navigation actions as static factories, each returning a NavDirections built by
 * MainNavDirections with its arguments passed through unchanged. Callers hand the result to a
 * navigation controller, which resolves the action id and delivers the arguments. The ids and keys
 * are therefore decided entirely by MainNavDirections. Unlike the other library direction classes,
 * this one defines no action of its own.
 */
package com.quabenor.heart.ui.library

import androidx.navigation.NavDirections
import com.quabenor.solvera.MainNavDirections
import com.quabenor.heart.ui.recording.models.CustomizeHeartbeatInfo
import com.quabenor.heart.ui.share.models.ShareHeartbeatInfo

/**
 * The constructor is private, so the companion methods are the only way to use this class.
 */
class LibraryGlobalDirections private constructor() {
  companion object {
    fun actionGlobalRecording(): NavDirections = MainNavDirections.actionGlobalRecording()

    fun actionGlobalShareHeartbeat(info: ShareHeartbeatInfo): NavDirections =
        MainNavDirections.actionGlobalShareHeartbeat(info)

    fun actionGlobalReceiveHeartbeat(serverId: String): NavDirections =
        MainNavDirections.actionGlobalReceiveHeartbeat(serverId)

    /**
     * The pattern IntArray is passed along as given, and this factory neither checks nor copies
     * it.
     */
    fun actionGlobalWear(pattern: IntArray): NavDirections =
        MainNavDirections.actionGlobalWear(pattern)

    fun actionGlobalWear2(pattern: IntArray): NavDirections =
        MainNavDirections.actionGlobalWear2(pattern)

    fun actionGlobalConnectIntro(): NavDirections = MainNavDirections.actionGlobalConnectIntro()

    fun actionGlobalDfu(): NavDirections = MainNavDirections.actionGlobalDfu()

    fun actionGlobalWakeUp(retryAfterDfu: Boolean): NavDirections =
        MainNavDirections.actionGlobalWakeUp(retryAfterDfu)

    /**
     * fromConnection defaults to false, so callers may leave it out.
     */
    fun actionGlobalTutorial(fromConnection: Boolean = false): NavDirections =
        MainNavDirections.actionGlobalTutorial(fromConnection)

    fun actionGlobalHeartbeatPagerFragment(): NavDirections =
        MainNavDirections.actionGlobalHeartbeatPagerFragment()

    fun actionGlobalHeartbeatDetail(localId: Int, title: String): NavDirections =
        MainNavDirections.actionGlobalHeartbeatDetail(localId, title)

    fun actionGlobalRequestHeartbeatSent(): NavDirections =
        MainNavDirections.actionGlobalRequestHeartbeatSent()

    fun actionGlobalCustomizeHeartbeat(info: CustomizeHeartbeatInfo): NavDirections =
        MainNavDirections.actionGlobalCustomizeHeartbeat(info)

    fun actionGlobalSettings(): NavDirections = MainNavDirections.actionGlobalSettings()

    /**
     * toPendingLibraryPage defaults to false when omitted.
     */
    fun actionGlobalLibraryFragment(toPendingLibraryPage: Boolean = false): NavDirections =
        MainNavDirections.actionGlobalLibraryFragment(toPendingLibraryPage)

    fun toFeelingHeartbeatTutorial(): NavDirections =
        MainNavDirections.toFeelingHeartbeatTutorial()
  }
}
