package com.quabenor.heart.ui.settings

import com.quabenor.solvera.GlobalNavActions
import com.quabenor.heart.ui.recording.models.CustomizeHeartbeatInfo
import com.quabenor.heart.ui.share.models.ShareHeartbeatInfo
import l1.K_2
import l1.a_2

/**
 * Navigation actions available from the legal settings screen. The private constructor leaves only
 * the companion functions. Every global action delegates to GlobalNavActions, so all screens build
 * it the same way.
 */
class SettingsLegalNavDirections private constructor() {
  companion object {
    fun actionGlobalLibraryFragment(toPendingLibraryPage: Boolean = false): K_2 =
        GlobalNavActions.actionGlobalLibraryFragment(toPendingLibraryPage)

    fun actionGlobalTutorial(fromConnection: Boolean = false):
        K_2 = GlobalNavActions.actionGlobalTutorial(fromConnection)

    fun actionGlobalConnectIntro(): K_2 =
        GlobalNavActions.actionGlobalConnectIntro()

    fun actionGlobalCustomizeHeartbeat(info: CustomizeHeartbeatInfo): K_2 =
        GlobalNavActions.actionGlobalCustomizeHeartbeat(info)

    fun actionGlobalDfu(): K_2 = GlobalNavActions.actionGlobalDfu()

    fun actionGlobalHeartbeatDetail(localId: Int, title: String): K_2 =
        GlobalNavActions.actionGlobalHeartbeatDetail(localId, title)

    fun actionGlobalHeartbeatPagerFragment(): K_2 =
        GlobalNavActions.actionGlobalHeartbeatPagerFragment()

    fun actionGlobalReceiveHeartbeat(serverId: String): K_2 =
        GlobalNavActions.actionGlobalReceiveHeartbeat(serverId)

    fun actionGlobalRecording(): K_2 = GlobalNavActions.actionGlobalRecording()

    fun actionGlobalRequestHeartbeatSent(): K_2 =
        GlobalNavActions.actionGlobalRequestHeartbeatSent()

    fun actionGlobalSettings(): K_2 = GlobalNavActions.actionGlobalSettings()

    fun actionGlobalShareHeartbeat(info: ShareHeartbeatInfo): K_2 =
        GlobalNavActions.actionGlobalShareHeartbeat(info)

    fun actionGlobalWakeUp(retryAfterDfu: Boolean): K_2 =
        GlobalNavActions.actionGlobalWakeUp(retryAfterDfu)

    fun actionGlobalWear(pattern: IntArray): K_2 =
        GlobalNavActions.actionGlobalWear(pattern)

    fun actionGlobalWear2(pattern: IntArray): K_2 =
        GlobalNavActions.actionGlobalWear2(pattern)

    fun toFeelingHeartbeatTutorial(): K_2 =
        GlobalNavActions.toFeelingHeartbeatTutorial()

    /**
     * The one local action, built from its destination id. The help screen's regulatory button
     * uses it.
     */
    fun toHeartSettingsLegalFragment(): K_2 = a_2(R.id.to_heartSettingsLegalFragment)
  }
}
