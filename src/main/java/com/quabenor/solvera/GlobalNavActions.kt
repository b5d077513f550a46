package com.quabenor.solvera

import com.quabenor.heart.ui.recording.models.CustomizeHeartbeatInfo
import com.quabenor.heart.ui.share.models.ShareHeartbeatInfo
import l1.K_2

/**
 * Holds static members only: the private constructor blocks instances, and each function forwards
 * its arguments unchanged to MainNavDirections.
 */
class GlobalNavActions private constructor() {
    companion object {
        /**
         * Omitting the flag passes false to MainNavDirections.
         */
        fun actionGlobalLibraryFragment(
            toPendingLibraryPage: Boolean = false,
        ): K_2 =
            MainNavDirections.actionGlobalLibraryFragment(toPendingLibraryPage)

        fun actionGlobalTutorial(
            fromConnection: Boolean = false,
        ): K_2 =
            MainNavDirections.actionGlobalTutorial(fromConnection)

        fun actionGlobalConnectIntro(): K_2 = MainNavDirections.actionGlobalConnectIntro()

        fun actionGlobalCustomizeHeartbeat(
            info: CustomizeHeartbeatInfo,
        ): K_2 =
            MainNavDirections.actionGlobalCustomizeHeartbeat(info)

        fun actionGlobalDfu(): K_2 = MainNavDirections.actionGlobalDfu()

        /**
         * localId and title are not checked here; an empty title is forwarded as it is.
         */
        fun actionGlobalHeartbeatDetail(
            localId: Int,
            title: String,
        ): K_2 =
            MainNavDirections.actionGlobalHeartbeatDetail(localId, title)

        fun actionGlobalHeartbeatPagerFragment(): K_2 =
            MainNavDirections.actionGlobalHeartbeatPagerFragment()

        fun actionGlobalReceiveHeartbeat(
            serverId: String,
        ): K_2 =
            MainNavDirections.actionGlobalReceiveHeartbeat(serverId)

        fun actionGlobalRecording(): K_2 = MainNavDirections.actionGlobalRecording()

        fun actionGlobalRequestHeartbeatSent(): K_2 =
            MainNavDirections.actionGlobalRequestHeartbeatSent()

        fun actionGlobalSettings(): K_2 = MainNavDirections.actionGlobalSettings()

        fun actionGlobalShareHeartbeat(
            info: ShareHeartbeatInfo,
        ): K_2 =
            MainNavDirections.actionGlobalShareHeartbeat(info)

        fun actionGlobalWakeUp(
            retryAfterDfu: Boolean,
        ): K_2 =
            MainNavDirections.actionGlobalWakeUp(retryAfterDfu)

        /**
         * The pattern is not checked for length or contents; an empty array is passed through
         * unchanged.
         */
        fun actionGlobalWear(
            pattern: IntArray,
        ): K_2 =
            MainNavDirections.actionGlobalWear(pattern)

        fun actionGlobalWear2(
            pattern: IntArray,
        ): K_2 =
            MainNavDirections.actionGlobalWear2(pattern)

        fun toFeelingHeartbeatTutorial(): K_2 = MainNavDirections.toFeelingHeartbeatTutorial()
    }
}
