/*
 * Provides the navigation destinations for the request-sending screens as companion functions,
 * each passing its arguments unchanged to MainNavDirectionsFacade and returning the NavDirections
 * it builds. Nothing here holds state, so the functions can be called in any order and any number
 * of times. Only a few parameters have default values, and those defaults are applied here before
 * forwarding.
 */
package com.quabenor.heart.ui.request.send

import androidx.navigation.NavDirections
import com.quabenor.solvera.MainNavDirectionsFacade
import com.quabenor.heart.ui.recording.models.CustomizeHeartbeatInfo
import com.quabenor.heart.ui.share.models.ShareHeartbeatInfo

/**
 * The private constructor leaves no way to create an instance, so the class serves only as a
 * holder for its companion functions.
 */
class RequestHeartbeatDirections private constructor() {
    companion object {

        fun actionGlobalCustomizeHeartbeat(info: CustomizeHeartbeatInfo): NavDirections =
            MainNavDirectionsFacade.actionGlobalCustomizeHeartbeat(info)

        fun actionGlobalReceiveHeartbeat(
            serverId: String,
        ): NavDirections = MainNavDirectionsFacade.actionGlobalReceiveHeartbeat(serverId)

        fun actionGlobalShareHeartbeat(info: ShareHeartbeatInfo): NavDirections =
            MainNavDirectionsFacade.actionGlobalShareHeartbeat(info)

        fun actionGlobalRequestHeartbeatSent(): NavDirections = MainNavDirectionsFacade.actionGlobalRequestHeartbeatSent()

        fun actionGlobalHeartbeatDetail(
            localId: Int,
            title: String,
        ): NavDirections = MainNavDirectionsFacade.actionGlobalHeartbeatDetail(
            localId,
            title,
        )

        /**
         * When fromConnection is omitted, false is forwarded.
         */
        fun actionGlobalTutorial(fromConnection: Boolean = false): NavDirections =
            MainNavDirectionsFacade.actionGlobalTutorial(fromConnection)

        fun toFeelingHeartbeatTutorial(): NavDirections = MainNavDirectionsFacade.toFeelingHeartbeatTutorial()

        /**
         * The pattern array is handed straight to the facade, and this function does no checking
         * of its length or contents.
         */
        fun actionGlobalWear(pattern: IntArray): NavDirections = MainNavDirectionsFacade.actionGlobalWear(
            pattern,
        )

        fun actionGlobalWear2(pattern: IntArray): NavDirections = MainNavDirectionsFacade.actionGlobalWear2(
            pattern,
        )

        fun actionGlobalConnectIntro(): NavDirections = MainNavDirectionsFacade.actionGlobalConnectIntro()
        fun actionGlobalSettings(): NavDirections = MainNavDirectionsFacade.actionGlobalSettings()
        fun actionGlobalRecording(): NavDirections = MainNavDirectionsFacade.actionGlobalRecording()
        fun actionGlobalHeartbeatPagerFragment(): NavDirections = MainNavDirectionsFacade.actionGlobalHeartbeatPagerFragment()
        /**
         * Callers that omit the flag get false, while the request flow passes true to land on the
         * pending page.
         */
        fun actionGlobalLibraryFragment(toPendingLibraryPage: Boolean = false): NavDirections = MainNavDirectionsFacade.actionGlobalLibraryFragment(toPendingLibraryPage)
        /**
         * retryAfterDfu has no default, unlike the other Boolean flags here, so every caller must
         * state it.
         */
        fun actionGlobalWakeUp(retryAfterDfu: Boolean): NavDirections = MainNavDirectionsFacade.actionGlobalWakeUp(retryAfterDfu)
        fun actionGlobalDfu(): NavDirections = MainNavDirectionsFacade.actionGlobalDfu()
    }
}
