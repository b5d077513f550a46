/*
 * Lets the final-preview screen request global navigation actions without referring to
 * MainNavDirections directly. A caller picks a function, supplies the destination's arguments, and
 * passes the returned NavDirections to a NavController. The class keeps no state, so the calls can
 * be made in any order and any number of times.
 */
package com.quabenor.heart.ui.recording

import com.quabenor.solvera.MainNavDirections
import com.quabenor.heart.ui.recording.models.CustomizeHeartbeatInfo
import com.quabenor.heart.ui.share.models.ShareHeartbeatInfo
import androidx.navigation.NavDirections

/**
 * Never instantiated. The private constructor leaves only the companion's factories, and each one
 * forwards its arguments unchanged to MainNavDirections.
 */
class FinalPreviewHeartbeatFragmentDirections private constructor() {
    /**
     * Callers reach these as FinalPreviewHeartbeatFragmentDirections.actionX(...) because the
     * class itself cannot be constructed.
     */
    companion object {
        /**
         * The default of false means a caller who omits the argument gets the same result as one
         * who passes false.
         */
        fun actionGlobalLibraryFragment(toPendingLibraryPage: Boolean = false): NavDirections =
            MainNavDirections.actionGlobalLibraryFragment(toPendingLibraryPage)

        /**
         * As with the library action, omitting fromConnection is the same as passing false.
         */
        fun actionGlobalTutorial(fromConnection: Boolean = false): NavDirections =
            MainNavDirections.actionGlobalTutorial(fromConnection)

        fun actionGlobalConnectIntro(): NavDirections =
            MainNavDirections.actionGlobalConnectIntro()

        /**
         * The info object goes through as it is. Any conversion into a Bundle happens inside the
         * returned directions, not in this function.
         */
        fun actionGlobalCustomizeHeartbeat(info: CustomizeHeartbeatInfo): NavDirections =
            MainNavDirections.actionGlobalCustomizeHeartbeat(info)

        fun actionGlobalDfu(): NavDirections =
            MainNavDirections.actionGlobalDfu()

        /**
         * Both values are forwarded in the same order, localId first and title second.
         */
        fun actionGlobalHeartbeatDetail(localId: Int, title: String): NavDirections =
            MainNavDirections.actionGlobalHeartbeatDetail(localId, title)

        fun actionGlobalHeartbeatPagerFragment(): NavDirections =
            MainNavDirections.actionGlobalHeartbeatPagerFragment()

        fun actionGlobalReceiveHeartbeat(serverId: String): NavDirections =
            MainNavDirections.actionGlobalReceiveHeartbeat(serverId)

        fun actionGlobalRecording(): NavDirections =
            MainNavDirections.actionGlobalRecording()

        fun actionGlobalRequestHeartbeatSent(): NavDirections =
            MainNavDirections.actionGlobalRequestHeartbeatSent()

        fun actionGlobalSettings(): NavDirections =
            MainNavDirections.actionGlobalSettings()

        fun actionGlobalShareHeartbeat(info: ShareHeartbeatInfo): NavDirections =
            MainNavDirections.actionGlobalShareHeartbeat(info)

        fun actionGlobalWakeUp(retryAfterDfu: Boolean): NavDirections =
            MainNavDirections.actionGlobalWakeUp(retryAfterDfu)

        /**
         * This function hands on the same IntArray reference without copying it.
         */
        fun actionGlobalWear(pattern: IntArray): NavDirections =
            MainNavDirections.actionGlobalWear(pattern)

        /**
         * Takes the same kind of pattern as actionGlobalWear but forwards it to a different
         * MainNavDirections factory.
         */
        fun actionGlobalWear2(pattern: IntArray): NavDirections =
            MainNavDirections.actionGlobalWear2(pattern)

        /**
         * Forwards like the others, even though its name has no actionGlobal prefix.
         */
        fun toFeelingHeartbeatTutorial(): NavDirections =
            MainNavDirections.toFeelingHeartbeatTutorial()
    }
}
