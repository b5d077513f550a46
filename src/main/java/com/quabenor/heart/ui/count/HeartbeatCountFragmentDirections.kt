/*
 * Builds the NavDirections that lead away from the heartbeat count screen. The companion creates
 * two local directions for choosing and for the tutorial, and hands every other call to
 * MainNavDirections with the same arguments and defaults. Each local class pairs a fixed action id
 * with a Bundle that is built fresh on each read of arguments.
 */
package com.quabenor.heart.ui.count

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.quabenor.solvera.MainNavDirections
import com.quabenor.solvera.heartcommon.ui.count.TutorialStep
import com.quabenor.heart.ui.recording.models.CustomizeHeartbeatInfo
import com.quabenor.heart.ui.share.models.ShareHeartbeatInfo
import java.io.Serializable

/**
 * The private constructor means this class is used only through its companion.
 */
class HeartbeatCountFragmentDirections private constructor() {
    companion object {
        /**
         * localId is stored as a plain Int under "localId", and any value, including zero or a
         * negative, passes through unchanged.
         */
        fun toHeartbeatCountChoose(localId: Int): NavDirections = ToHeartbeatCountChoose(localId)

        fun toHeartbeatCountTutorial(step: TutorialStep): NavDirections = ToHeartbeatCountTutorial(step)

        /**
         * This function and every one after it in the companion return what MainNavDirections
         * gives, passing parameters through unchanged.
         */
        fun toFeelingHeartbeatTutorial(): NavDirections = MainNavDirections.toFeelingHeartbeatTutorial()

        /**
         * A call with no argument passes false, the same default that HeartbeatCountFlowDirections
         * uses.
         */
        fun actionGlobalLibraryFragment(toPendingLibraryPage: Boolean = false): NavDirections =
            MainNavDirections.actionGlobalLibraryFragment(toPendingLibraryPage)

        fun actionGlobalTutorial(fromConnection: Boolean = false): NavDirections =
            MainNavDirections.actionGlobalTutorial(fromConnection)

        fun actionGlobalConnectIntro(): NavDirections = MainNavDirections.actionGlobalConnectIntro()

        fun actionGlobalCustomizeHeartbeat(info: CustomizeHeartbeatInfo): NavDirections =
            MainNavDirections.actionGlobalCustomizeHeartbeat(info)

        fun actionGlobalDfu(): NavDirections =
            MainNavDirections.actionGlobalDfu()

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

        fun actionGlobalWear(pattern: IntArray): NavDirections =
            MainNavDirections.actionGlobalWear(pattern)

        fun actionGlobalWear2(pattern: IntArray): NavDirections =
            MainNavDirections.actionGlobalWear2(pattern)
    }

    /**
     * Equality and hashCode depend only on localId.
     */
    data class ToHeartbeatCountChoose(
        val localId: Int,
    ) : NavDirections {
        override val actionId: Int get() = R.id.to_heartbeat_count_choose

        /**
         * The argument is a primitive, so putInt needs no type check, unlike the tutorial
         * direction below.
         */
        override val arguments: Bundle get() {
            val result = Bundle()
            result.putInt("localId", this.localId)
            return result
        }
    }

    data class ToHeartbeatCountTutorial(
        val step: TutorialStep,
    ) : NavDirections {
        /**
         * This uses the same action id and the same "step" key as ToHeartbeatCountTutorial in
         * HeartbeatCountFlowDirections, so both build matching Bundles for the same step.
         */
        override val actionId: Int get() = R.id.to_heartbeat_count_tutorial

        override val arguments: Bundle get() {
            val result = Bundle()
            // The test checks the declared TutorialStep class. Parcelable wins when both
            // interfaces apply, and an enum, being Serializable, goes to putSerializable.
            if (Parcelable::class.java.isAssignableFrom(TutorialStep::class.java)) {
                result.putParcelable("step", this.step as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(TutorialStep::class.java)) {
                result.putSerializable("step", this.step as Serializable)
            } else {
                // This is thrown only at the moment arguments is read, and only if TutorialStep is
                // neither Parcelable nor Serializable.
                throw UnsupportedOperationException(TutorialStep::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
    }
}
