package com.quabenor.heart.ui.recording

import com.quabenor.solvera.SolveRaNavDirections
import com.quabenor.heart.ui.recording.models.CustomizeHeartbeatInfo
import com.quabenor.heart.ui.share.models.ShareHeartbeatInfo
import l1.NavDirections

/**
 * Never instantiated. The private constructor leaves only the companion's factories, and each one
 * forwards its arguments unchanged to SolveRaNavDirections.
 */
class RecordingGlobalDirections private constructor() {
    companion object {
        /**
         * toPendingLibraryPage defaults to false, so callers that omit it pass false through.
         */
        fun actionGlobalLibraryFragment(toPendingLibraryPage: Boolean = false): NavDirections =
            SolveRaNavDirections.actionGlobalLibraryFragment(toPendingLibraryPage)

        /**
         * fromConnection defaults to false in the same way.
         */
        fun actionGlobalTutorial(fromConnection: Boolean = false): NavDirections =
            SolveRaNavDirections.actionGlobalTutorial(fromConnection)

        fun actionGlobalConnectIntro(): NavDirections =
            SolveRaNavDirections.actionGlobalConnectIntro()

        fun actionGlobalCustomizeHeartbeat(info: CustomizeHeartbeatInfo): NavDirections =
            SolveRaNavDirections.actionGlobalCustomizeHeartbeat(info)

        fun actionGlobalDfu(): NavDirections =
            SolveRaNavDirections.actionGlobalDfu()

        fun actionGlobalHeartbeatDetail(localId: Int, title: String): NavDirections =
            SolveRaNavDirections.actionGlobalHeartbeatDetail(localId, title)

        fun actionGlobalHeartbeatPagerFragment(): NavDirections =
            SolveRaNavDirections.actionGlobalHeartbeatPagerFragment()

        fun actionGlobalReceiveHeartbeat(serverId: String): NavDirections =
            SolveRaNavDirections.actionGlobalReceiveHeartbeat(serverId)

        fun actionGlobalRecording(): NavDirections =
            SolveRaNavDirections.actionGlobalRecording()

        fun actionGlobalRequestHeartbeatSent(): NavDirections =
            SolveRaNavDirections.actionGlobalRequestHeartbeatSent()

        fun actionGlobalSettings(): NavDirections =
            SolveRaNavDirections.actionGlobalSettings()

        fun actionGlobalShareHeartbeat(info: ShareHeartbeatInfo): NavDirections =
            SolveRaNavDirections.actionGlobalShareHeartbeat(info)

        /**
         * retryAfterDfu has no default, so every caller must choose it explicitly, unlike the
         * flags above.
         */
        fun actionGlobalWakeUp(retryAfterDfu: Boolean): NavDirections =
            SolveRaNavDirections.actionGlobalWakeUp(retryAfterDfu)

        /**
         * The pattern array goes through as given, with no check for length or content.
         */
        fun actionGlobalWear(pattern: IntArray): NavDirections =
            SolveRaNavDirections.actionGlobalWear(pattern)

        fun actionGlobalWear2(pattern: IntArray): NavDirections =
            SolveRaNavDirections.actionGlobalWear2(pattern)

        fun toFeelingHeartbeatTutorial(): NavDirections =
            SolveRaNavDirections.toFeelingHeartbeatTutorial()
    }
}
