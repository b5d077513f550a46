/*
 * Describes the navigation actions available from the recording screen. The single data class
 * pairs a fixed action id with a CustomizeHeartbeatInfo and writes it under the key "info". That
 * is the key RecordingMemoryHeartbeatFragmentArgs.fromBundle requires, so the destination can
 * rebuild its arguments from the Bundle produced here. The companion object supplies that
 * direction and otherwise forwards to MainNavDirections.
 */
package com.quabenor.heart.ui.recording

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.quabenor.solvera.MainNavDirections
import com.quabenor.solvera.R
import com.quabenor.heart.ui.recording.models.CustomizeHeartbeatInfo
import com.quabenor.heart.ui.share.models.ShareHeartbeatInfo
import java.io.Serializable

/**
 * The private constructor keeps callers on the companion functions.
 */
class RecordingNavDirections private constructor() {
  data class ToRecordingMemoryHeartbeatFragment(
    public val info: CustomizeHeartbeatInfo
  ) : NavDirections {
    public override val actionId: Int = R.id.to_recording_memory_heartbeat_fragment

    /**
     * A new Bundle is made on each read, and the Parcelable branch is tried first, so a type
     * implementing both interfaces is parcelled rather than serialized.
     */
    public override val arguments: Bundle
      get() {
        val __result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(CustomizeHeartbeatInfo::class.java)) {
          // Renaming this key would make RecordingMemoryHeartbeatFragmentArgs.fromBundle throw its
          // missing-argument IllegalArgumentException.
          __result.putParcelable("info", this.info as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CustomizeHeartbeatInfo::class.java)) {
          __result.putSerializable("info", this.info as Serializable)
        } else {
          // This is raised when arguments is read, not when the direction is constructed, if
          // CustomizeHeartbeatInfo implements neither interface.
          throw UnsupportedOperationException(CustomizeHeartbeatInfo::class.java.getName() +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return __result
      }
  }

  /**
   * These forward to MainNavDirections, so the shared actions can be reached from this
   * screen's directions.
   */
  public companion object {
    public fun toFeelingHeartbeatTutorial(): NavDirections =
        MainNavDirections.toFeelingHeartbeatTutorial()

    public fun actionGlobalReceiveHeartbeat(serverId: String): NavDirections =
        MainNavDirections.actionGlobalReceiveHeartbeat(serverId)

    public fun actionGlobalRequestHeartbeatSent(): NavDirections =
        MainNavDirections.actionGlobalRequestHeartbeatSent()

    public fun actionGlobalShareHeartbeat(info: ShareHeartbeatInfo): NavDirections =
        MainNavDirections.actionGlobalShareHeartbeat(info)

    public fun actionGlobalCustomizeHeartbeat(info: CustomizeHeartbeatInfo): NavDirections =
        MainNavDirections.actionGlobalCustomizeHeartbeat(info)

    public fun actionGlobalHeartbeatDetail(localId: Int, title: String):
        NavDirections = MainNavDirections.actionGlobalHeartbeatDetail(localId,
        title)

    public fun actionGlobalWakeUp(retryAfterDfu: Boolean): NavDirections =
        MainNavDirections.actionGlobalWakeUp(retryAfterDfu)

    /**
     * When omitted, fromConnection defaults to false, as toPendingLibraryPage does below; the
     * default is filled in here before forwarding.
     */
    public fun actionGlobalTutorial(fromConnection: Boolean = false): NavDirections =
        MainNavDirections.actionGlobalTutorial(fromConnection)

    public fun actionGlobalWear(pattern: IntArray): NavDirections =
        MainNavDirections.actionGlobalWear(pattern)

    public fun actionGlobalSettings(): NavDirections = MainNavDirections.actionGlobalSettings()

    public fun actionGlobalWear2(pattern: IntArray): NavDirections =
        MainNavDirections.actionGlobalWear2(pattern)

    public fun actionGlobalHeartbeatPagerFragment(): NavDirections =
        MainNavDirections.actionGlobalHeartbeatPagerFragment()

    public fun actionGlobalLibraryFragment(toPendingLibraryPage: Boolean = false): NavDirections =
        MainNavDirections.actionGlobalLibraryFragment(toPendingLibraryPage)

    public fun actionGlobalDfu(): NavDirections = MainNavDirections.actionGlobalDfu()

    public fun actionGlobalConnectIntro(): NavDirections =
        MainNavDirections.actionGlobalConnectIntro()

    public fun actionGlobalRecording(): NavDirections =
        MainNavDirections.actionGlobalRecording()

    /**
     * This is the only factory here that does not forward; it runs no checks, so the argument type
     * is checked only once arguments is read.
     */
    public fun toRecordingMemoryHeartbeatFragment(info: CustomizeHeartbeatInfo):
        NavDirections = ToRecordingMemoryHeartbeatFragment(info)
  }
}
