/*
 * Exposes, under the receive screen's name, the global navigation actions. Each one delegates to
 * the same-named MainNavDirections factory and passes its arguments through unchanged. The private
 * constructor and companion object make the class a static holder that is never instantiated.
 * Callers in the receive screen can build NavDirections without referring to MainNavDirections
 * directly.
 */
package com.quabenor.heart.ui.receive

import androidx.navigation.NavDirections
import com.quabenor.solvera.MainNavDirections
import com.quabenor.heart.ui.recording.models.CustomizeHeartbeatInfo
import com.quabenor.heart.ui.share.models.ShareHeartbeatInfo

class ReceiveFragmentDirections private constructor() {
  companion object {
    fun actionGlobalWear2(pattern: IntArray): NavDirections =
        MainNavDirections.actionGlobalWear2(pattern)

    fun actionGlobalHeartbeatPagerFragment(): NavDirections =
        MainNavDirections.actionGlobalHeartbeatPagerFragment()

    fun actionGlobalRecording(): NavDirections = MainNavDirections.actionGlobalRecording()

    fun actionGlobalHeartbeatDetail(
        localId: Int,
        title: String
    ): NavDirections = MainNavDirections.actionGlobalHeartbeatDetail(localId, title)

    fun actionGlobalConnectIntro(): NavDirections = MainNavDirections.actionGlobalConnectIntro()

    fun actionGlobalReceiveHeartbeat(serverId: String): NavDirections =
        MainNavDirections.actionGlobalReceiveHeartbeat(serverId)

    /**
     * fromConnection defaults to false, so callers may omit it, and the value is passed on as
     * given.
     */
    fun actionGlobalTutorial(fromConnection: Boolean = false): NavDirections =
        MainNavDirections.actionGlobalTutorial(fromConnection)

    /**
     * toPendingLibraryPage defaults to false, so a plain call goes to the library without
     * requesting the pending page.
     */
    fun actionGlobalLibraryFragment(toPendingLibraryPage: Boolean = false): NavDirections =
        MainNavDirections.actionGlobalLibraryFragment(toPendingLibraryPage)

    fun actionGlobalShareHeartbeat(info: ShareHeartbeatInfo): NavDirections =
        MainNavDirections.actionGlobalShareHeartbeat(info)

    fun actionGlobalRequestHeartbeatSent(): NavDirections =
        MainNavDirections.actionGlobalRequestHeartbeatSent()

    fun actionGlobalWear(pattern: IntArray): NavDirections = MainNavDirections.actionGlobalWear(pattern)

    fun actionGlobalWakeUp(retryAfterDfu: Boolean): NavDirections =
        MainNavDirections.actionGlobalWakeUp(retryAfterDfu)

    fun actionGlobalCustomizeHeartbeat(info: CustomizeHeartbeatInfo):
        NavDirections = MainNavDirections.actionGlobalCustomizeHeartbeat(info)

    fun actionGlobalDfu(): NavDirections = MainNavDirections.actionGlobalDfu()

    fun toFeelingHeartbeatTutorial(): NavDirections =
        MainNavDirections.toFeelingHeartbeatTutorial()

    fun actionGlobalSettings(): NavDirections = MainNavDirections.actionGlobalSettings()
  }
}
