package com.quabenor.solvera

import com.quabenor.heart.ui.recording.models.CustomizeHeartbeatInfo
import com.quabenor.heart.ui.share.models.ShareHeartbeatInfo
import l1.K_2

/**
 * Cannot be instantiated; every member passes its arguments through to MainNavDirections and
 * returns the K_2 it builds, with no extra logic.
 */
class GlobalNavActionsRelay private constructor() {
    companion object {
        fun actionGlobalLibraryFragment(
            toPendingLibraryPage: Boolean = false,
        ): K_2 =
            MainNavDirections.actionGlobalLibraryFragment(toPendingLibraryPage)

        /**
         * When the caller leaves fromConnection out, false is what MainNavDirections receives.
         */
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
         * Neither localId nor title is validated before forwarding, so zero, negative or empty
         * values reach MainNavDirections unchanged.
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

        fun actionGlobalWear(
            pattern: IntArray,
        ): K_2 =
            MainNavDirections.actionGlobalWear(pattern)

        /**
         * Nothing checks the pattern here; an empty array goes through to MainNavDirections.
         */
        fun actionGlobalWear2(
            pattern: IntArray,
        ): K_2 =
            MainNavDirections.actionGlobalWear2(pattern)

        fun toFeelingHeartbeatTutorial(): K_2 = MainNavDirections.toFeelingHeartbeatTutorial()
    }
}
