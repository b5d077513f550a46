/*
 * Supplies the navigation targets reachable from the received-request screen as NavDirections
 * factories. Every factory except toChooseHeartbeat passes its arguments unchanged to the
 * MainNavDirections factory of the same name, so these global actions stay defined in one place.
 * toChooseHeartbeat instead builds its directions locally from an action id. The private
 * constructor means callers reach these only through the companion.
 */
package com.quabenor.heart.ui.request.received

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.quabenor.solvera.MainNavDirections
import com.quabenor.solvera.R
import com.quabenor.heart.ui.recording.models.CustomizeHeartbeatInfo
import com.quabenor.heart.ui.share.models.ShareHeartbeatInfo

class RequestReceivedFragmentDirections private constructor() {
    companion object {
        /**
         * When the flag is omitted, false is passed explicitly to MainNavDirections, so calling
         * with no argument is the same as calling with false.
         */
        fun actionGlobalLibraryFragment(toPendingLibraryPage: Boolean = false):
                NavDirections = MainNavDirections.actionGlobalLibraryFragment(toPendingLibraryPage)

        /**
         * The default of false is forwarded explicitly, just as in actionGlobalLibraryFragment.
         */
        fun actionGlobalTutorial(fromConnection: Boolean = false): NavDirections =
            MainNavDirections.actionGlobalTutorial(fromConnection)

        fun actionGlobalConnectIntro(): NavDirections = MainNavDirections.actionGlobalConnectIntro()

        fun actionGlobalCustomizeHeartbeat(info: CustomizeHeartbeatInfo): NavDirections =
            MainNavDirections.actionGlobalCustomizeHeartbeat(info)

        fun actionGlobalDfu(): NavDirections = MainNavDirections.actionGlobalDfu()

        fun actionGlobalHeartbeatDetail(localId: Int, title: String): NavDirections =
            MainNavDirections.actionGlobalHeartbeatDetail(localId, title)

        fun actionGlobalHeartbeatPagerFragment(): NavDirections =
            MainNavDirections.actionGlobalHeartbeatPagerFragment()

        fun actionGlobalReceiveHeartbeat(serverId: String): NavDirections =
            MainNavDirections.actionGlobalReceiveHeartbeat(serverId)

        fun actionGlobalRecording(): NavDirections = MainNavDirections.actionGlobalRecording()

        fun actionGlobalRequestHeartbeatSent(): NavDirections =
            MainNavDirections.actionGlobalRequestHeartbeatSent()

        fun actionGlobalSettings(): NavDirections = MainNavDirections.actionGlobalSettings()

        fun actionGlobalShareHeartbeat(info: ShareHeartbeatInfo): NavDirections =
            MainNavDirections.actionGlobalShareHeartbeat(info)

        /**
         * This flag has no default, unlike the Boolean flags above, so every caller must choose a
         * value.
         */
        fun actionGlobalWakeUp(retryAfterDfu: Boolean): NavDirections =
            MainNavDirections.actionGlobalWakeUp(retryAfterDfu)

        /**
         * The array is handed over as given; this function makes no copy of it.
         */
        fun actionGlobalWear(pattern: IntArray): NavDirections =
            MainNavDirections.actionGlobalWear(pattern)

        /**
         * This takes the same IntArray argument shape as actionGlobalWear but targets a separate
         * action.
         */
        fun actionGlobalWear2(pattern: IntArray): NavDirections =
            MainNavDirections.actionGlobalWear2(pattern)

        /**
         * This is the only factory that skips MainNavDirections. ActionOnlyNavDirections carries
         * just R.id.toChooseHeartbeat and an empty argument Bundle.
         */
        fun toChooseHeartbeat(): NavDirections =
            ActionOnlyNavDirections(R.id.toChooseHeartbeat)

        fun toFeelingHeartbeatTutorial(): NavDirections =
            MainNavDirections.toFeelingHeartbeatTutorial()
    }
}
