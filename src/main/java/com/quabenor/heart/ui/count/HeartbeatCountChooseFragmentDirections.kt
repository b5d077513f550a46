/*
 * Lists the navigation actions available from the heartbeat count choose screen. Most factories
 * pass their parameters unchanged to MainNavDirections. The local factory,
 * toHeartbeatCountTutorial, wraps a TutorialStep in the private ToHeartbeatCountTutorial class.
 * Whenever arguments is read, that class puts the step into a Bundle under "step". It picks
 * Parcelable or Serializable storage at run time from TutorialStep's class. NavController.navigate
 * reads actionId and arguments from the returned object.
 */
package com.quabenor.heart.ui.count

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.quabenor.solvera.MainNavDirections
import com.quabenor.solvera.R
import com.quabenor.solvera.heartcommon.ui.count.TutorialStep
import com.quabenor.heart.ui.recording.models.CustomizeHeartbeatInfo
import com.quabenor.heart.ui.share.models.ShareHeartbeatInfo
import java.io.Serializable

class HeartbeatCountChooseFragmentDirections private constructor() {
    /**
     * As a data class, two instances with equal steps compare equal. Because it is private, only
     * toHeartbeatCountTutorial can create one.
     */
    private data class ToHeartbeatCountTutorial(
        val step: TutorialStep
    ) : NavDirections {
        override val actionId: Int get() = R.id.to_heartbeat_count_tutorial

        /**
         * This getter builds a new Bundle on every read instead of caching one.
         */
        override val arguments: Bundle get() {
            val result = Bundle()
            // Parcelable is tried first, so a type that implements both interfaces is stored as
            // Parcelable. An enum TutorialStep is Serializable and takes the second branch.
            if (Parcelable::class.java.isAssignableFrom(TutorialStep::class.java)) {
                result.putParcelable("step", this.step as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(TutorialStep::class.java)) {
                result.putSerializable("step", this.step as Serializable)
            } else {
                // This branch is reached only when TutorialStep is neither type. The exception is
                // thrown when arguments is read, not when the directions object is created.
                throw UnsupportedOperationException(TutorialStep::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
    }

    companion object {
        fun toFeelingHeartbeatTutorial(): NavDirections = MainNavDirections.toFeelingHeartbeatTutorial()

        fun actionGlobalConnectIntro(): NavDirections = MainNavDirections.actionGlobalConnectIntro()

        fun actionGlobalCustomizeHeartbeat(info: CustomizeHeartbeatInfo): NavDirections =
                MainNavDirections.actionGlobalCustomizeHeartbeat(info)

        fun actionGlobalDfu(): NavDirections = MainNavDirections.actionGlobalDfu()

        fun actionGlobalHeartbeatDetail(localId: Int, title: String): NavDirections =
                MainNavDirections.actionGlobalHeartbeatDetail(localId, title)

        fun actionGlobalHeartbeatPagerFragment(): NavDirections =
                MainNavDirections.actionGlobalHeartbeatPagerFragment()

        fun actionGlobalLibraryFragment(toPendingLibraryPage: Boolean = false): NavDirections =
                MainNavDirections.actionGlobalLibraryFragment(toPendingLibraryPage)

        fun actionGlobalReceiveHeartbeat(serverId: String): NavDirections =
                MainNavDirections.actionGlobalReceiveHeartbeat(serverId)

        fun actionGlobalRecording(): NavDirections = MainNavDirections.actionGlobalRecording()

        fun actionGlobalRequestHeartbeatSent(): NavDirections =
                MainNavDirections.actionGlobalRequestHeartbeatSent()

        fun actionGlobalSettings(): NavDirections = MainNavDirections.actionGlobalSettings()

        fun actionGlobalShareHeartbeat(info: ShareHeartbeatInfo):
                NavDirections = MainNavDirections.actionGlobalShareHeartbeat(info)

        fun actionGlobalTutorial(fromConnection: Boolean = false): NavDirections =
                MainNavDirections.actionGlobalTutorial(fromConnection)

        fun actionGlobalWakeUp(retryAfterDfu: Boolean): NavDirections =
                MainNavDirections.actionGlobalWakeUp(retryAfterDfu)

        fun actionGlobalWear(pattern: IntArray): NavDirections =
                MainNavDirections.actionGlobalWear(pattern)

        fun actionGlobalWear2(pattern: IntArray): NavDirections =
                MainNavDirections.actionGlobalWear2(pattern)

        /**
         * The step is kept as passed and is only written into a Bundle later, when arguments is
         * read.
         */
        fun toHeartbeatCountTutorial(step: TutorialStep): NavDirections =
                ToHeartbeatCountTutorial(step)
    }
}
