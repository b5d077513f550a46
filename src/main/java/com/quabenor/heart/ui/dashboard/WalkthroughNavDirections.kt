/*
 * Gathers the navigation directions used by the walkthrough. One local action with no arguments
 * leads to the walkthrough pager, and every other function forwards to MainNavDirections. The
 * private constructor leaves only the stateless companion functions, and each returns a
 * NavDirections for a NavController to follow. Because both direction classes forward to
 * MainNavDirections, a change to one of its signatures has to be followed in both files.
 */
package com.quabenor.heart.ui.dashboard

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.quabenor.solvera.MainNavDirections
import com.quabenor.solvera.R
import com.quabenor.heart.ui.recording.models.CustomizeHeartbeatInfo
import com.quabenor.heart.ui.share.models.ShareHeartbeatInfo

class WalkthroughNavDirections private constructor() {
    public companion object {
        /**
         * This is the only function here that uses a local action id, and it carries no arguments.
         */
        public fun toWalkthroughPager(): NavDirections =
            ActionOnlyNavDirections(R.id.action_to_walkthroughPager)

        /**
         * Unlike DashboardHeartFragmentDirections, this goes through MainNavDirections rather than a local
         * action id.
         */
        public fun toFeelingHeartbeatTutorial(): NavDirections =
            MainNavDirections.toFeelingHeartbeatTutorial()

        /**
         * The global actions mirror DashboardHeartFragmentDirections one for one, so both graphs reach the
         * same destinations with the same arguments.
         */
        public fun actionGlobalWakeUp(retryAfterDfu: Boolean): NavDirections =
            MainNavDirections.actionGlobalWakeUp(retryAfterDfu)

        /**
         * Callers that leave out fromConnection send false to MainNavDirections.
         */
        public fun actionGlobalTutorial(fromConnection: Boolean = false): NavDirections =
            MainNavDirections.actionGlobalTutorial(fromConnection)

        /**
         * Leaving out toPendingLibraryPage sends false.
         */
        public fun actionGlobalLibraryFragment(toPendingLibraryPage: Boolean = false): NavDirections =
            MainNavDirections.actionGlobalLibraryFragment(toPendingLibraryPage)

        public fun actionGlobalDfu(): NavDirections = MainNavDirections.actionGlobalDfu()

        public fun actionGlobalSettings(): NavDirections = MainNavDirections.actionGlobalSettings()

        public fun actionGlobalHeartbeatPagerFragment(): NavDirections =
            MainNavDirections.actionGlobalHeartbeatPagerFragment()

        /**
         * The id and title are passed on in the same order, with no checks here.
         */
        public fun actionGlobalHeartbeatDetail(localId: Int, title: String): NavDirections =
            MainNavDirections.actionGlobalHeartbeatDetail(localId, title)

        /**
         * The server id string is forwarded untouched, including when it is empty.
         */
        public fun actionGlobalReceiveHeartbeat(serverId: String): NavDirections =
            MainNavDirections.actionGlobalReceiveHeartbeat(serverId)

        public fun actionGlobalRequestHeartbeatSent(): NavDirections =
            MainNavDirections.actionGlobalRequestHeartbeatSent()

        public fun actionGlobalRecording(): NavDirections = MainNavDirections.actionGlobalRecording()

        public fun actionGlobalCustomizeHeartbeat(info: CustomizeHeartbeatInfo): NavDirections =
            MainNavDirections.actionGlobalCustomizeHeartbeat(info)

        public fun actionGlobalShareHeartbeat(info: ShareHeartbeatInfo): NavDirections =
            MainNavDirections.actionGlobalShareHeartbeat(info)

        public fun actionGlobalConnectIntro(): NavDirections =
            MainNavDirections.actionGlobalConnectIntro()

        /**
         * The pattern array goes to MainNavDirections as given.
         */
        public fun actionGlobalWear(pattern: IntArray): NavDirections =
            MainNavDirections.actionGlobalWear(pattern)

        /**
         * Takes the same IntArray as actionGlobalWear but goes through the separate
         * actionGlobalWear2 action.
         */
        public fun actionGlobalWear2(pattern: IntArray): NavDirections =
            MainNavDirections.actionGlobalWear2(pattern)
    }
}
