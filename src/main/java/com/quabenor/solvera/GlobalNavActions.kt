/*
 * Exposes the app's global navigation actions as companion functions, and each one forwards its
 * arguments unchanged to the generated MainNavDirections. Each returns the resulting
 * NavDirections, which holds an action id and an argument Bundle for NavController.navigate.
 * Nothing here holds state or needs a call order. Default values on the two Boolean flags let
 * callers omit them.
 */
package com.quabenor.solvera

import com.quabenor.heart.ui.recording.models.CustomizeHeartbeatInfo
import com.quabenor.heart.ui.share.models.ShareHeartbeatInfo
import androidx.navigation.NavDirections

/**
 * With a private constructor the class is never instantiated, and callers use only the companion
 * members.
 */
class GlobalNavActions private constructor() {
    companion object {
        /**
         * Defaults to false, so callers that do not target the pending library page can pass no
         * arguments.
         */
        fun actionGlobalLibraryFragment(
            toPendingLibraryPage: Boolean = false,
        ): NavDirections =
            MainNavDirections.actionGlobalLibraryFragment(toPendingLibraryPage)

        fun actionGlobalTutorial(
            fromConnection: Boolean = false,
        ): NavDirections =
            MainNavDirections.actionGlobalTutorial(fromConnection)

        fun actionGlobalConnectIntro(): NavDirections = MainNavDirections.actionGlobalConnectIntro()

        fun actionGlobalCustomizeHeartbeat(
            info: CustomizeHeartbeatInfo,
        ): NavDirections =
            MainNavDirections.actionGlobalCustomizeHeartbeat(info)

        fun actionGlobalDfu(): NavDirections = MainNavDirections.actionGlobalDfu()

        /**
         * Both arguments are required; title is a non-null String.
         */
        fun actionGlobalHeartbeatDetail(
            localId: Int,
            title: String,
        ): NavDirections =
            MainNavDirections.actionGlobalHeartbeatDetail(localId, title)

        fun actionGlobalHeartbeatPagerFragment(): NavDirections =
            MainNavDirections.actionGlobalHeartbeatPagerFragment()

        fun actionGlobalReceiveHeartbeat(
            serverId: String,
        ): NavDirections =
            MainNavDirections.actionGlobalReceiveHeartbeat(serverId)

        fun actionGlobalRecording(): NavDirections = MainNavDirections.actionGlobalRecording()

        fun actionGlobalRequestHeartbeatSent(): NavDirections =
            MainNavDirections.actionGlobalRequestHeartbeatSent()

        fun actionGlobalSettings(): NavDirections = MainNavDirections.actionGlobalSettings()

        fun actionGlobalShareHeartbeat(
            info: ShareHeartbeatInfo,
        ): NavDirections =
            MainNavDirections.actionGlobalShareHeartbeat(info)

        fun actionGlobalWakeUp(
            retryAfterDfu: Boolean,
        ): NavDirections =
            MainNavDirections.actionGlobalWakeUp(retryAfterDfu)

        /**
         * actionGlobalWear and actionGlobalWear2 take the same IntArray but resolve to two
         * separate generated actions, so pick by destination, not by signature.
         */
        fun actionGlobalWear(
            pattern: IntArray,
        ): NavDirections =
            MainNavDirections.actionGlobalWear(pattern)

        fun actionGlobalWear2(
            pattern: IntArray,
        ): NavDirections =
            MainNavDirections.actionGlobalWear2(pattern)

        fun toFeelingHeartbeatTutorial(): NavDirections = MainNavDirections.toFeelingHeartbeatTutorial()
    }
}
