/*
 * Supplies the navigation actions available from the share screen as NavDirections factory
 * functions on a companion object. No instance state is kept. Sixteen of the eighteen functions
 * pass their arguments straight to GlobalNavActionsWrapper, so that wrapper decides their
 * destination and how arguments are packed. Only the two share-result actions are built here, as
 * argument-free actions tied to this screen's own action ids.
 */
package com.quabenor.heart.ui.share

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.quabenor.solvera.GlobalNavActionsWrapper
import com.quabenor.solvera.R
import com.quabenor.heart.ui.recording.models.CustomizeHeartbeatInfo
import com.quabenor.heart.ui.share.models.ShareHeartbeatInfo

/**
 * The private constructor stops instances from being created, which leaves the companion functions
 * as the only entry points.
 */
class ShareFragmentDirections private constructor() {
    companion object {
        /**
         * Functions without a declared return type take whatever type the wrapper returns. The
         * ones declared as NavDirections fix that type, so if the wrapper's return type changes,
         * the mismatch appears here as a compile error.
         */
        fun actionGlobalConnectIntro() = GlobalNavActionsWrapper.actionGlobalConnectIntro()

        fun toFeelingHeartbeatTutorial() =
                GlobalNavActionsWrapper.toFeelingHeartbeatTutorial()

        /**
         * Callers may omit the flag, in which case false is forwarded.
         */
        fun actionGlobalLibraryFragment(toPendingLibraryPage: Boolean = false) =
                GlobalNavActionsWrapper.actionGlobalLibraryFragment(toPendingLibraryPage)

        fun actionGlobalTutorial(fromConnection: Boolean = false) =
                GlobalNavActionsWrapper.actionGlobalTutorial(fromConnection)

        fun actionGlobalRecording() = GlobalNavActionsWrapper.actionGlobalRecording()

        fun actionGlobalRequestHeartbeatSent() =
                GlobalNavActionsWrapper.actionGlobalRequestHeartbeatSent()

        fun actionGlobalHeartbeatPagerFragment() =
                GlobalNavActionsWrapper.actionGlobalHeartbeatPagerFragment()

        fun actionGlobalHeartbeatDetail(localId: Int, title: String): NavDirections =
            GlobalNavActionsWrapper.actionGlobalHeartbeatDetail(localId, title)

        /**
         * ActionOnlyNavDirections carries only the action id and an empty argument Bundle, so the
         * error destination receives no data from this screen.
         */
        fun toShareHeartbeatErrorFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.to_share_heartbeat_error_fragment)

        /**
         * Like the error action, this passes no arguments. The destination comes from the
         * navigation graph entry for this action id.
         */
        fun toShareHeartbeatSentFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.to_share_heartbeat_sent_fragment)

        fun actionGlobalDfu(): NavDirections = GlobalNavActionsWrapper.actionGlobalDfu()

        fun actionGlobalWear(pattern: IntArray): NavDirections =
            GlobalNavActionsWrapper.actionGlobalWear(pattern)

        fun actionGlobalWear2(pattern: IntArray): NavDirections =
            GlobalNavActionsWrapper.actionGlobalWear2(pattern)

        fun actionGlobalReceiveHeartbeat(serverId: String): NavDirections =
            GlobalNavActionsWrapper.actionGlobalReceiveHeartbeat(serverId)

        fun actionGlobalCustomizeHeartbeat(info: CustomizeHeartbeatInfo): NavDirections =
            GlobalNavActionsWrapper.actionGlobalCustomizeHeartbeat(info)

        fun actionGlobalSettings() =
            GlobalNavActionsWrapper.actionGlobalSettings()

        fun actionGlobalWakeUp(retryAfterDfu: Boolean) =
            GlobalNavActionsWrapper.actionGlobalWakeUp(retryAfterDfu)

        fun actionGlobalShareHeartbeat(info: ShareHeartbeatInfo) =
            GlobalNavActionsWrapper.actionGlobalShareHeartbeat(info)
    }
}
