/*
 * Supplies the NavDirections used to leave the request-heartbeat screen. The local action to the
 * error screen is built directly from a resource ID. Every global action is obtained from
 * MainNavDirectionsFacade, with its parameters passed through unchanged. The private constructor
 * leaves the companion functions as the only entry points, and their results are meant to be
 * handed to a NavController. Defaults for the library and tutorial flags are applied here, before
 * the call reaches the facade.
 */
package com.quabenor.heart.ui.request.send

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.quabenor.solvera.MainNavDirectionsFacade
import com.quabenor.heart.R
import com.quabenor.heart.ui.recording.models.CustomizeHeartbeatInfo
import com.quabenor.heart.ui.share.models.ShareHeartbeatInfo

class RequestHeartbeatFragmentDirections private constructor() {

    companion object {

        /**
         * ActionOnlyNavDirections carries no arguments, so the error screen receives an empty
         * argument bundle.
         */
        fun actionRequestHeartbeatFragmentToRequestHeartbeatErrorFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_requestHeartbeatFragment_to_requestHeartbeatErrorFragment)

        // Global actions are forwarded to the main navigation graph's directions.
        fun actionGlobalConnectIntro(): NavDirections =
            MainNavDirectionsFacade.actionGlobalConnectIntro()

        fun actionGlobalCustomizeHeartbeat(info: CustomizeHeartbeatInfo): NavDirections =
            MainNavDirectionsFacade.actionGlobalCustomizeHeartbeat(info)

        fun actionGlobalDfu(): NavDirections =
            MainNavDirectionsFacade.actionGlobalDfu()

        fun actionGlobalHeartbeatDetail(localId: Int, title: String): NavDirections =
            MainNavDirectionsFacade.actionGlobalHeartbeatDetail(localId, title)

        fun actionGlobalHeartbeatPagerFragment(): NavDirections =
            MainNavDirectionsFacade.actionGlobalHeartbeatPagerFragment()

        /**
         * When callers omit the flag, false is what reaches the facade.
         */
        fun actionGlobalLibraryFragment(toPendingLibraryPage: Boolean = false): NavDirections =
            MainNavDirectionsFacade.actionGlobalLibraryFragment(toPendingLibraryPage)

        fun actionGlobalReceiveHeartbeat(serverId: String): NavDirections =
            MainNavDirectionsFacade.actionGlobalReceiveHeartbeat(serverId)

        fun actionGlobalRecording(): NavDirections =
            MainNavDirectionsFacade.actionGlobalRecording()

        fun actionGlobalRequestHeartbeatSent(): NavDirections =
            MainNavDirectionsFacade.actionGlobalRequestHeartbeatSent()

        fun actionGlobalSettings(): NavDirections =
            MainNavDirectionsFacade.actionGlobalSettings()

        fun actionGlobalShareHeartbeat(info: ShareHeartbeatInfo): NavDirections =
            MainNavDirectionsFacade.actionGlobalShareHeartbeat(info)

        /**
         * When the flag is omitted, false is forwarded, just as for the library action.
         */
        fun actionGlobalTutorial(fromConnection: Boolean = false): NavDirections =
            MainNavDirectionsFacade.actionGlobalTutorial(fromConnection)

        /**
         * Unlike the library and tutorial flags, this one has no default, so every caller must
         * choose a value.
         */
        fun actionGlobalWakeUp(retryAfterDfu: Boolean): NavDirections =
            MainNavDirectionsFacade.actionGlobalWakeUp(retryAfterDfu)

        fun actionGlobalWear(pattern: IntArray): NavDirections =
            MainNavDirectionsFacade.actionGlobalWear(pattern)

        fun actionGlobalWear2(pattern: IntArray): NavDirections =
            MainNavDirectionsFacade.actionGlobalWear2(pattern)

        fun toFeelingHeartbeatTutorial(): NavDirections =
            MainNavDirectionsFacade.toFeelingHeartbeatTutorial()
    }
}
