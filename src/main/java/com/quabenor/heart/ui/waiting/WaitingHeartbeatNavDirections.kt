/*
 * Gives the waiting-heartbeat screen its set of navigation targets. Every function except one
 * passes its arguments unchanged to the matching AppNavDirections factory, so the global actions
 * are defined once and shared. The one exception builds an ActionOnlyNavDirections from a local
 * action id to reach the error screen. Nothing here holds state or checks arguments; callers hand
 * the result to navigation.
 */
package com.quabenor.heart.ui.waiting

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.quabenor.solvera.AppNavDirections
import com.quabenor.solvera.R
import com.quabenor.heart.ui.recording.models.CustomizeHeartbeatInfo
import com.quabenor.heart.ui.share.models.ShareHeartbeatInfo

/**
 * The private constructor blocks instances, so only the companion's functions are used.
 */
class WaitingHeartbeatNavDirections private constructor() {
    companion object {
        fun toFeelingHeartbeatTutorial() = AppNavDirections.toFeelingHeartbeatTutorial()

        /**
         * The flag defaults to false, so callers that leave it out get the same directions as an
         * explicit false.
         */
        fun actionGlobalLibraryFragment(toPendingLibraryPage: Boolean = false) =
            AppNavDirections.actionGlobalLibraryFragment(
                toPendingLibraryPage
            )

        fun actionGlobalConnectIntro() = AppNavDirections.actionGlobalConnectIntro()

        fun actionGlobalWear(pattern: IntArray) = AppNavDirections.actionGlobalWear(pattern)

        fun actionGlobalWear2(pattern: IntArray) = AppNavDirections.actionGlobalWear2(pattern)

        fun actionGlobalCustomizeHeartbeat(info: CustomizeHeartbeatInfo) =
            AppNavDirections.actionGlobalCustomizeHeartbeat(
                info
            )

        fun actionGlobalHeartbeatDetail(localId: Int, title: String) =
            AppNavDirections.actionGlobalHeartbeatDetail(localId, title)

        fun actionGlobalShareHeartbeat(info: ShareHeartbeatInfo) =
            AppNavDirections.actionGlobalShareHeartbeat(
                info
            )

        fun actionGlobalReceiveHeartbeat(serverId: String) =
            AppNavDirections.actionGlobalReceiveHeartbeat(
                serverId
            )

        fun actionGlobalWakeUp(retryAfterDfu: Boolean) =
            AppNavDirections.actionGlobalWakeUp(
                retryAfterDfu
            )

        fun actionGlobalDfu() = AppNavDirections.actionGlobalDfu()


        /**
         * This action carries no arguments, so ActionOnlyNavDirections with just the action id is
         * enough. The id must name an action in the navigation graph resource.
         */
        fun actionWaitingHeartbeatFragmentToWaitingHeartbeatErrorFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_waitingHeartbeatFragment_to_waitingHeartbeatErrorFragment)

        fun actionGlobalTutorial(fromConnection: Boolean = false) =
            AppNavDirections.actionGlobalTutorial(fromConnection)

        fun actionGlobalSettings() = AppNavDirections.actionGlobalSettings()

        fun actionGlobalHeartbeatPagerFragment() =
            AppNavDirections.actionGlobalHeartbeatPagerFragment()

        fun actionGlobalRequestHeartbeatSent() = AppNavDirections.actionGlobalRequestHeartbeatSent()

        fun actionGlobalRecording() = AppNavDirections.actionGlobalRecording()
    }

}
