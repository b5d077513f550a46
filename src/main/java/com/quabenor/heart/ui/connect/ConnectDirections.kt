/*
 * Gives the connect screens one set of static navigation factories. One action, to_connect, is
 * built here as an ActionOnlyNavDirections with no arguments. Every other factory hands its
 * parameters unchanged to MainNavDirections. Each call returns a new NavDirections for the caller
 * to pass to NavController.navigate, and no state is kept between calls.
 */
package com.quabenor.heart.ui.connect

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.quabenor.solvera.MainNavDirections
import com.quabenor.solvera.R
import com.quabenor.heart.ui.recording.models.CustomizeHeartbeatInfo
import com.quabenor.heart.ui.share.models.ShareHeartbeatInfo

/**
 * The private constructor blocks instances, so every factory is reached through the companion
 * object.
 */
class ConnectDirections private constructor() {

    companion object {

        /**
         * ActionOnlyNavDirections supplies an empty argument bundle, so the destination behind
         * R.id.to_connect receives no arguments.
         */
        fun toConnect(): NavDirections = ActionOnlyNavDirections(R.id.to_connect)

        fun toFeelingHeartbeatTutorial(): NavDirections = MainNavDirections.toFeelingHeartbeatTutorial()

        fun actionGlobalConnectIntro(): NavDirections = MainNavDirections.actionGlobalConnectIntro()

        fun actionGlobalCustomizeHeartbeat(info: CustomizeHeartbeatInfo): NavDirections =
            MainNavDirections.actionGlobalCustomizeHeartbeat(info)

        fun actionGlobalDfu(): NavDirections = MainNavDirections.actionGlobalDfu()

        fun actionGlobalHeartbeatDetail(localId: Int, title: String): NavDirections =
            MainNavDirections.actionGlobalHeartbeatDetail(localId, title)

        fun actionGlobalHeartbeatPagerFragment(): NavDirections =
            MainNavDirections.actionGlobalHeartbeatPagerFragment()

        /**
         * Callers that leave out the flag pass false on to MainNavDirections.
         */
        fun actionGlobalLibraryFragment(toPendingLibraryPage: Boolean = false): NavDirections =
            MainNavDirections.actionGlobalLibraryFragment(toPendingLibraryPage)

        fun actionGlobalReceiveHeartbeat(serverId: String): NavDirections =
            MainNavDirections.actionGlobalReceiveHeartbeat(serverId)

        fun actionGlobalRecording(): NavDirections = MainNavDirections.actionGlobalRecording()

        fun actionGlobalRequestHeartbeatSent(): NavDirections =
            MainNavDirections.actionGlobalRequestHeartbeatSent()

        fun actionGlobalSettings(): NavDirections = MainNavDirections.actionGlobalSettings()

        fun actionGlobalShareHeartbeat(info: ShareHeartbeatInfo): NavDirections =
            MainNavDirections.actionGlobalShareHeartbeat(info)

        /**
         * As with the library action, leaving out fromConnection sends false.
         */
        fun actionGlobalTutorial(fromConnection: Boolean = false): NavDirections =
            MainNavDirections.actionGlobalTutorial(fromConnection)

        /**
         * Unlike the two flags above, retryAfterDfu has no default, so every caller must choose a
         * value.
         */
        fun actionGlobalWakeUp(retryAfterDfu: Boolean): NavDirections =
            MainNavDirections.actionGlobalWakeUp(retryAfterDfu)

        fun actionGlobalWear(pattern: IntArray): NavDirections = MainNavDirections.actionGlobalWear(pattern)

        fun actionGlobalWear2(pattern: IntArray): NavDirections = MainNavDirections.actionGlobalWear2(pattern)
    }
}
