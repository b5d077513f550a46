/*
 * Builds the navigation directions for the heartbeat count flow. The companion's factory methods
 * return NavDirections for a NavController to follow. Two of them create the nested data classes,
 * which pair a fixed action id with a Bundle holding their one argument under a fixed key. The
 * rest return whatever MainNavDirections gives for the same call. Each arguments getter builds a
 * fresh Bundle on every read and picks putParcelable or putSerializable from the argument's
 * declared class, throwing if that class is neither.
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
 * The private constructor leaves the companion as the only way in, and no instance of this class
 * can be made.
 */
class HeartbeatCountFlowDirections private constructor() {
    public companion object {
        /**
         * The step is written into a Bundle only when the returned object's arguments property is
         * read, so an unsupported TutorialStep type fails at that read and not at this call.
         */
        fun toHeartbeatCountTutorial(step: TutorialStep): NavDirections = ToHeartbeatCountTutorial(step)

        fun toFinalPreviewHeartbeatFragment(info: CustomizeHeartbeatInfo): NavDirections =
            ToFinalPreviewHeartbeatFragment(info)

        /**
         * Only toHeartbeatCountTutorial and toFinalPreviewHeartbeatFragment are built in this
         * class. Every other function here forwards to MainNavDirections and keeps its
         * default arguments.
         */
        fun toFeelingHeartbeatTutorial(): NavDirections = MainNavDirections.toFeelingHeartbeatTutorial()

        fun actionGlobalLibraryFragment(toPendingLibraryPage: Boolean = false): NavDirections =
            MainNavDirections.actionGlobalLibraryFragment(toPendingLibraryPage)

        fun actionGlobalTutorial(fromConnection: Boolean = false): NavDirections =
            MainNavDirections.actionGlobalTutorial(fromConnection)

        fun actionGlobalConnectIntro(): NavDirections =
            MainNavDirections.actionGlobalConnectIntro()

        /**
         * The info object is handed to MainNavDirections as it is, and no key or type check
         * happens in this class.
         */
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
     * As a data class, its equals and hashCode depend on step alone, so two instances built with
     * equal steps compare equal.
     */
    public data class ToHeartbeatCountTutorial(
        public val step: TutorialStep,
    ) : NavDirections {
        /**
         * R has no import and so comes from this package. This is the same id used by the tutorial
         * direction in HeartbeatCountFragmentDirections.
         */
        public override val actionId: Int get() = R.id.to_heartbeat_count_tutorial

        /**
         * A new Bundle is built on each read, so changes made to one returned Bundle do not show
         * up in later reads.
         */
        public override val arguments: Bundle get() {
            val result = Bundle()
            // The test checks the declared class TutorialStep, not the runtime object, so every
            // step takes the same branch. Parcelable is tried first, so a type that implements
            // both interfaces is stored with putParcelable.
            if (Parcelable::class.java.isAssignableFrom(TutorialStep::class.java)) {
                result.putParcelable("step", this.step as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(TutorialStep::class.java)) {
                // Java and Kotlin enums implement Serializable, so an enum type takes this branch.
                result.putSerializable("step", this.step as Serializable)
            } else {
                // This is reached only when the type implements neither interface, and it is
                // thrown when arguments is read.
                throw UnsupportedOperationException(TutorialStep::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
    }

    public data class ToFinalPreviewHeartbeatFragment(
        public val info: CustomizeHeartbeatInfo,
    ) : NavDirections {
        /**
         * The argument goes under the key "info", the same key that
         * HeartbeatCountShareFragmentArgs reads back.
         */
        public override val actionId: Int get() = R.id.to_final_preview_heartbeat_fragment

        public override val arguments: Bundle get() {
            val result = Bundle()
            // This makes the same Parcelable-first choice as ToHeartbeatCountTutorial, based on
            // the declared class of CustomizeHeartbeatInfo.
            if (Parcelable::class.java.isAssignableFrom(CustomizeHeartbeatInfo::class.java)) {
                result.putParcelable("info", this.info as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(CustomizeHeartbeatInfo::class.java)) {
                result.putSerializable("info", this.info as Serializable)
            } else {
                throw UnsupportedOperationException(CustomizeHeartbeatInfo::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
    }
}
