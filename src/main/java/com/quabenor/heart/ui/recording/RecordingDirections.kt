/*
 * Builds the navigation actions available from the recording screen. The global actions return
 * whatever MainNavDirections produces for the same arguments. The two local actions return data
 * classes defined here, each pairing a fixed action id from R with a Bundle that holds the
 * CustomizeHeartbeatInfo under "info". That Bundle is built again on every read of arguments, and
 * equal info values give equal direction objects.
 */
package com.quabenor.heart.ui.recording

import android.os.Bundle
import android.os.Parcelable
import com.quabenor.solvera.MainNavDirections
import com.quabenor.solvera.R
import com.quabenor.heart.ui.recording.models.CustomizeHeartbeatInfo
import com.quabenor.heart.ui.share.models.ShareHeartbeatInfo
import androidx.navigation.NavDirections

/**
 * Offers the same global actions as FinalPreviewHeartbeatFragmentDirections, plus two local actions that carry a
 * CustomizeHeartbeatInfo.
 */
class RecordingDirections private constructor() {
    /**
     * Callers reach these as RecordingDirections.x(...) because the private constructor blocks
     * instantiation.
     */
    companion object {
        /**
         * Omitting toPendingLibraryPage is the same as passing false.
         */
        fun actionGlobalLibraryFragment(toPendingLibraryPage: Boolean = false): NavDirections =
            MainNavDirections.actionGlobalLibraryFragment(toPendingLibraryPage)

        fun actionGlobalTutorial(fromConnection: Boolean = false): NavDirections =
            MainNavDirections.actionGlobalTutorial(fromConnection)

        fun actionGlobalConnectIntro(): NavDirections =
            MainNavDirections.actionGlobalConnectIntro()

        /**
         * This global action also takes a CustomizeHeartbeatInfo, but it goes through
         * MainNavDirections rather than the local classes below.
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

        /**
         * This function hands on the same IntArray reference without copying it.
         */
        fun actionGlobalWear(pattern: IntArray): NavDirections =
            MainNavDirections.actionGlobalWear(pattern)

        fun actionGlobalWear2(pattern: IntArray): NavDirections =
            MainNavDirections.actionGlobalWear2(pattern)

        fun toFeelingHeartbeatTutorial(): NavDirections =
            MainNavDirections.toFeelingHeartbeatTutorial()

        /**
         * The return type is NavDirections, so callers see only actionId and arguments, not the
         * concrete class.
         */
        fun toFinalPreviewHeartbeatFragment(info: CustomizeHeartbeatInfo):
        NavDirections = ToFinalPreviewHeartbeatFragment(info)

        /**
         * It builds its Bundle the same way as the final-preview action and differs only in
         * actionId.
         */
        fun toShareCountFragment(info: CustomizeHeartbeatInfo): NavDirections =
            ToShareCountFragment(info)
    }

    /**
     * As a data class, two instances with equal info are equal and share a hashCode.
     */
    data class ToFinalPreviewHeartbeatFragment(
        val info: CustomizeHeartbeatInfo
    ) : NavDirections {
        /**
         * The id is fixed per class. Navigating with it works only where the current destination's
         * graph defines that action.
         */
        override val actionId: Int = R.id.to_finalPreviewHeartbeatFragment

        @Suppress("CAST_NEVER_SUCCEEDS")
        override val arguments: Bundle
            get() {
                // The getter makes a new Bundle on each access, so changes to one returned Bundle
                // do not carry over to the next.
                val result = Bundle()
                // Parcelable is checked before Serializable, matching RecordingColorFragmentArgs,
                // so the receiving side finds the same storage form.
                if (Parcelable::class.java.isAssignableFrom(CustomizeHeartbeatInfo::class.java)) {
                    result.putParcelable("info", this.info as Parcelable)
                } else if (java.io.Serializable::class.java.isAssignableFrom(
                        CustomizeHeartbeatInfo::class.java
                    )
                ) {
                    result.putSerializable("info", this.info as java.io.Serializable)
                } else {
                    // Construction always succeeds. The failure for an unsupported type appears
                    // only when arguments is read, usually during navigation.
                    throw UnsupportedOperationException(CustomizeHeartbeatInfo::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    data class ToShareCountFragment(
        val info: CustomizeHeartbeatInfo
    ) : NavDirections {
        /**
         * This differs from ToFinalPreviewHeartbeatFragment only in this action id.
         */
        override val actionId: Int = R.id.to_shareCountFragment

        @Suppress("CAST_NEVER_SUCCEEDS")
        override val arguments: Bundle
            get() {
                // Each access builds a fresh Bundle, just as in the final-preview action.
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(CustomizeHeartbeatInfo::class.java)) {
                    result.putParcelable("info", this.info as Parcelable)
                } else if (java.io.Serializable::class.java.isAssignableFrom(
                        CustomizeHeartbeatInfo::class.java
                    )
                ) {
                    result.putSerializable("info", this.info as java.io.Serializable)
                } else {
                    // As above, this throws on each read of arguments, not when the object is
                    // created.
                    throw UnsupportedOperationException(CustomizeHeartbeatInfo::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }
}
