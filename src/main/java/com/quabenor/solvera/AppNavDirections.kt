/*
 * Exposes a companion of factory functions that each pass their arguments unchanged to the
 * matching MainNavDirections function and return its result, so callers get global navigation
 * actions from one entry point. Nothing is stored and no call order is required; the class only
 * groups the forwarding calls.
 */
package com.quabenor.solvera

import com.quabenor.heart.ui.recording.models.CustomizeHeartbeatInfo
import com.quabenor.heart.ui.share.models.ShareHeartbeatInfo

/**
 * The private constructor keeps the class from being instantiated, so all use goes through the
 * companion.
 */
class AppNavDirections private constructor() {
    companion object {
        /**
         * Calling with no argument passes false, the same default that actionGlobalTutorial uses
         * for fromConnection.
         */
        fun actionGlobalLibraryFragment(toPendingLibraryPage: Boolean = false) =
            MainNavDirections.actionGlobalLibraryFragment(toPendingLibraryPage)

        fun actionGlobalTutorial(fromConnection: Boolean = false) =
            MainNavDirections.actionGlobalTutorial(fromConnection)

        fun actionGlobalConnectIntro() = MainNavDirections.actionGlobalConnectIntro()

        fun actionGlobalCustomizeHeartbeat(info: CustomizeHeartbeatInfo) =
            MainNavDirections.actionGlobalCustomizeHeartbeat(info)

        fun actionGlobalDfu() = MainNavDirections.actionGlobalDfu()

        fun actionGlobalHeartbeatDetail(localId: Int, title: String) =
            MainNavDirections.actionGlobalHeartbeatDetail(localId, title)

        fun actionGlobalHeartbeatPagerFragment() =
            MainNavDirections.actionGlobalHeartbeatPagerFragment()

        fun actionGlobalReceiveHeartbeat(serverId: String) =
            MainNavDirections.actionGlobalReceiveHeartbeat(serverId)

        fun actionGlobalRecording() = MainNavDirections.actionGlobalRecording()

        fun actionGlobalRequestHeartbeatSent() = MainNavDirections.actionGlobalRequestHeartbeatSent()

        fun actionGlobalSettings() = MainNavDirections.actionGlobalSettings()

        fun actionGlobalShareHeartbeat(info: ShareHeartbeatInfo) =
            MainNavDirections.actionGlobalShareHeartbeat(info)

        fun actionGlobalWakeUp(retryAfterDfu: Boolean) =
            MainNavDirections.actionGlobalWakeUp(retryAfterDfu)

        /**
         * actionGlobalWear and actionGlobalWear2 take the same IntArray argument and differ only
         * in which MainNavDirections function they call.
         */
        fun actionGlobalWear(pattern: IntArray) = MainNavDirections.actionGlobalWear(pattern)

        fun actionGlobalWear2(pattern: IntArray) = MainNavDirections.actionGlobalWear2(pattern)

        fun toFeelingHeartbeatTutorial() = MainNavDirections.toFeelingHeartbeatTutorial()
    }
}
