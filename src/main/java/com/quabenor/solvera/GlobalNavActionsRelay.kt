/*
 * Provides the same global navigation factories as GlobalNavActions, with identical names,
 * parameters and defaults. Because the signatures match, call sites can switch between the two
 * objects unchanged. A new action in MainNavDirections is reachable through this object only once
 * a forwarding function is added here.
 */
package com.quabenor.solvera

import com.quabenor.heart.ui.recording.models.CustomizeHeartbeatInfo
import com.quabenor.heart.ui.share.models.ShareHeartbeatInfo
import androidx.navigation.NavDirections

/**
 * Cannot be instantiated; every member passes its arguments through to MainNavDirections and
 * returns the NavDirections it builds, with no extra logic.
 */
class GlobalNavActionsRelay private constructor() {
    companion object {
        /**
         * The Boolean defaults here and on actionGlobalTutorial keep zero-argument calls valid,
         * and changing a default changes the argument sent by every such call.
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
         * Arguments go in the order localId then title. Swapping them would not compile, since the
         * types differ.
         */
        fun actionGlobalHeartbeatDetail(
            localId: Int,
            title: String,
        ): NavDirections =
            MainNavDirections.actionGlobalHeartbeatDetail(localId, title)

        fun actionGlobalHeartbeatPagerFragment(): NavDirections =
            MainNavDirections.actionGlobalHeartbeatPagerFragment()

        /**
         * serverId is a String, while actionGlobalHeartbeatDetail takes an Int localId, so the two
         * identify a heartbeat by different keys.
         */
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

        /**
         * retryAfterDfu has no default, so every caller must state it.
         */
        fun actionGlobalWakeUp(
            retryAfterDfu: Boolean,
        ): NavDirections =
            MainNavDirections.actionGlobalWakeUp(retryAfterDfu)

        fun actionGlobalWear(
            pattern: IntArray,
        ): NavDirections =
            MainNavDirections.actionGlobalWear(pattern)

        fun actionGlobalWear2(
            pattern: IntArray,
        ): NavDirections =
            MainNavDirections.actionGlobalWear2(pattern)

        /**
         * This name lacks the actionGlobal prefix because it forwards to a generated function of
         * the same name.
         */
        fun toFeelingHeartbeatTutorial(): NavDirections = MainNavDirections.toFeelingHeartbeatTutorial()
    }
}
