/*
 * Builds the NavDirections the dashboard hands to a NavController. Two local actions carry their
 * arguments in a Bundle, and one local action carries none. Every actionGlobal function forwards
 * its arguments unchanged to the MainNavDirections function of the same name and returns that
 * result. The class holds no state, and each call returns a new directions object.
 */
package com.quabenor.heart.ui.dashboard

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.quabenor.solvera.MainNavDirections
import com.quabenor.solvera.R
import com.quabenor.heart.ui.recording.models.CustomizeHeartbeatInfo
import com.quabenor.heart.ui.share.models.ShareHeartbeatInfo

/**
 * The private constructor leaves the companion functions as the only way in.
 */
class DashboardHeartFragmentDirections private constructor() {
    public companion object {
        /**
         * This is a local action with no arguments, so an ActionOnlyNavDirections with an empty
         * argument Bundle is enough.
         */
        public fun toFeelingHeartbeatTutorial(): NavDirections =
            ActionOnlyNavDirections(R.id.action_to_feelingHeartbeatTutorial)

        /**
         * The id is wrapped in HeartbeatCountAction, which stores it under the key "localId".
         */
        public fun toHeartbeatCountFragment(localId: Int): NavDirections =
            HeartbeatCountAction(localId)

        /**
         * The parameter finishActivityOnBack ends up under the capitalized key
         * "FinishActivityOnBack", so the destination must read that exact spelling. Leaving it out
         * gives true.
         */
        public fun toGoToBuyHeartFragment(finishActivityOnBack: Boolean = true):
            NavDirections = GoToBuyHeartAction(finishActivityOnBack)

        /**
         * From here on, each function only forwards to MainNavDirections and adds no id or
         * argument of its own.
         */
        public fun actionGlobalWakeUp(retryAfterDfu: Boolean): NavDirections =
            MainNavDirections.actionGlobalWakeUp(retryAfterDfu)

        public fun actionGlobalTutorial(fromConnection: Boolean = false): NavDirections =
            MainNavDirections.actionGlobalTutorial(fromConnection)

        public fun actionGlobalLibraryFragment(toPendingLibraryPage: Boolean = false): NavDirections =
            MainNavDirections.actionGlobalLibraryFragment(toPendingLibraryPage)

        public fun actionGlobalDfu(): NavDirections = MainNavDirections.actionGlobalDfu()

        public fun actionGlobalSettings(): NavDirections = MainNavDirections.actionGlobalSettings()

        public fun actionGlobalHeartbeatPagerFragment(): NavDirections =
            MainNavDirections.actionGlobalHeartbeatPagerFragment()

        public fun actionGlobalHeartbeatDetail(localId: Int, title: String): NavDirections =
            MainNavDirections.actionGlobalHeartbeatDetail(localId, title)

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

        public fun actionGlobalWear(pattern: IntArray): NavDirections =
            MainNavDirections.actionGlobalWear(pattern)

        public fun actionGlobalWear2(pattern: IntArray): NavDirections =
            MainNavDirections.actionGlobalWear2(pattern)
    }

    /**
     * Being a data class, two actions built with the same localId are equal and hash alike.
     */
    public data class HeartbeatCountAction(
        public val localId: Int,
    ) : NavDirections {
        public override val actionId: Int = R.id.action_to_heartbeatCountFragment

        /**
         * A fresh Bundle is built on every read. For example, localId 42 gives a Bundle holding
         * "localId" = 42.
         */
        public override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putInt("localId", this.localId)
                return result
            }

        /**
         * Replaces the data class default string with one named after the target fragment.
         */
        override fun toString(): String = "ToHeartbeatCountFragment(localId=$localId)"
    }

    public data class GoToBuyHeartAction(
        public val FinishActivityOnBack: Boolean = true,
    ) : NavDirections {
        public override val actionId: Int = R.id.action_to_goToBuyHeartFragment

        /**
         * A new Bundle is built on each read. The default gives "FinishActivityOnBack" = true.
         */
        public override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putBoolean("FinishActivityOnBack", this.FinishActivityOnBack)
                return result
            }

        override fun toString(): String =
            "ToGoToBuyHeartFragment(FinishActivityOnBack=$FinishActivityOnBack)"
    }
}
