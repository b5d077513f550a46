/*
 * Exposes the same global navigation factories and signatures as GlobalNavActions and
 * GlobalNavActionsRelay, wrapped across lines differently. Each function forwards its arguments to
 * MainNavDirections and returns the NavDirections it gets back unchanged. There is no state and no
 * required call order.
 */
package com.quabenor.solvera

import com.quabenor.heart.ui.recording.models.CustomizeHeartbeatInfo
import com.quabenor.heart.ui.share.models.ShareHeartbeatInfo
import androidx.navigation.NavDirections

/**
 * The private constructor blocks instances, so all access goes through the companion, for example
 * GlobalNavActionsWrapper.actionGlobalDfu().
 */
class GlobalNavActionsWrapper private constructor() {
    companion object {
        fun actionGlobalLibraryFragment(
            toPendingLibraryPage: Boolean = false,
        ): NavDirections = MainNavDirections.actionGlobalLibraryFragment(
            toPendingLibraryPage,
        )

        /**
         * fromConnection defaults to false, so actionGlobalTutorial() and
         * actionGlobalTutorial(false) build the same directions.
         */
        fun actionGlobalTutorial(
            fromConnection: Boolean = false,
        ): NavDirections = MainNavDirections.actionGlobalTutorial(
            fromConnection,
        )

        fun actionGlobalConnectIntro(): NavDirections = MainNavDirections.actionGlobalConnectIntro()

        /**
         * The info object is passed whole as the action's single argument, and the same holds for
         * ShareHeartbeatInfo below.
         */
        fun actionGlobalCustomizeHeartbeat(
            info: CustomizeHeartbeatInfo,
        ): NavDirections = MainNavDirections.actionGlobalCustomizeHeartbeat(info)

        fun actionGlobalDfu(): NavDirections = MainNavDirections.actionGlobalDfu()

        fun actionGlobalHeartbeatDetail(
            localId: Int,
            title: String,
        ): NavDirections = MainNavDirections.actionGlobalHeartbeatDetail(localId, title)

        fun actionGlobalHeartbeatPagerFragment(): NavDirections = MainNavDirections.actionGlobalHeartbeatPagerFragment()

        fun actionGlobalReceiveHeartbeat(
            serverId: String,
        ): NavDirections = MainNavDirections.actionGlobalReceiveHeartbeat(serverId)

        fun actionGlobalRecording(): NavDirections = MainNavDirections.actionGlobalRecording()

        fun actionGlobalRequestHeartbeatSent(): NavDirections = MainNavDirections.actionGlobalRequestHeartbeatSent()

        fun actionGlobalSettings(): NavDirections = MainNavDirections.actionGlobalSettings()

        fun actionGlobalShareHeartbeat(
            info: ShareHeartbeatInfo,
        ): NavDirections = MainNavDirections.actionGlobalShareHeartbeat(info)

        fun actionGlobalWakeUp(
            retryAfterDfu: Boolean,
        ): NavDirections = MainNavDirections.actionGlobalWakeUp(retryAfterDfu)

        fun actionGlobalWear(
            pattern: IntArray,
        ): NavDirections = MainNavDirections.actionGlobalWear(pattern)

        /**
         * Takes the same IntArray as actionGlobalWear but targets a separate generated action.
         */
        fun actionGlobalWear2(
            pattern: IntArray,
        ): NavDirections = MainNavDirections.actionGlobalWear2(pattern)

        fun toFeelingHeartbeatTutorial(): NavDirections = MainNavDirections.toFeelingHeartbeatTutorial()
    }
}
