package com.quabenor.solvera

import com.quabenor.heart.ui.recording.models.CustomizeHeartbeatInfo
import com.quabenor.heart.ui.share.models.ShareHeartbeatInfo
import l1.K_2

/**
 * Static forwarding only: the private constructor prevents instances, and each call hands its
 * arguments straight to MainNavDirections.
 */
class GlobalNavActionsWrapper private constructor() {
    companion object {
        /**
         * The default of false is what MainNavDirections gets when the argument is omitted.
         */
        fun actionGlobalLibraryFragment(
            toPendingLibraryPage: Boolean = false,
        ): K_2 = MainNavDirections.actionGlobalLibraryFragment(
            toPendingLibraryPage,
        )

        fun actionGlobalTutorial(
            fromConnection: Boolean = false,
        ): K_2 = MainNavDirections.actionGlobalTutorial(
            fromConnection,
        )

        fun actionGlobalConnectIntro(): K_2 = MainNavDirections.actionGlobalConnectIntro()

        fun actionGlobalCustomizeHeartbeat(
            info: CustomizeHeartbeatInfo,
        ): K_2 = MainNavDirections.actionGlobalCustomizeHeartbeat(info)

        fun actionGlobalDfu(): K_2 = MainNavDirections.actionGlobalDfu()

        fun actionGlobalHeartbeatDetail(
            localId: Int,
            title: String,
        ): K_2 = MainNavDirections.actionGlobalHeartbeatDetail(localId, title)

        fun actionGlobalHeartbeatPagerFragment(): K_2 = MainNavDirections.actionGlobalHeartbeatPagerFragment()

        /**
         * serverId is forwarded without checks, so an empty string reaches MainNavDirections as it
         * is.
         */
        fun actionGlobalReceiveHeartbeat(
            serverId: String,
        ): K_2 = MainNavDirections.actionGlobalReceiveHeartbeat(serverId)

        fun actionGlobalRecording(): K_2 = MainNavDirections.actionGlobalRecording()

        fun actionGlobalRequestHeartbeatSent(): K_2 = MainNavDirections.actionGlobalRequestHeartbeatSent()

        fun actionGlobalSettings(): K_2 = MainNavDirections.actionGlobalSettings()

        fun actionGlobalShareHeartbeat(
            info: ShareHeartbeatInfo,
        ): K_2 = MainNavDirections.actionGlobalShareHeartbeat(info)

        fun actionGlobalWakeUp(
            retryAfterDfu: Boolean,
        ): K_2 = MainNavDirections.actionGlobalWakeUp(retryAfterDfu)

        /**
         * The pattern array is not validated for length or values before it is forwarded.
         */
        fun actionGlobalWear(
            pattern: IntArray,
        ): K_2 = MainNavDirections.actionGlobalWear(pattern)

        fun actionGlobalWear2(
            pattern: IntArray,
        ): K_2 = MainNavDirections.actionGlobalWear2(pattern)

        fun toFeelingHeartbeatTutorial(): K_2 = MainNavDirections.toFeelingHeartbeatTutorial()
    }
}
