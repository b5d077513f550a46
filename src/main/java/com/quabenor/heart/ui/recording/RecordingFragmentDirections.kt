package com.quabenor.heart.ui.recording

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.quabenor.solvera.SolveRaNavDirections
import com.quabenor.solvera.R
import com.quabenor.heart.ui.recording.models.CustomizeHeartbeatInfo
import com.quabenor.heart.ui.share.models.ShareHeartbeatInfo
import java.io.Serializable

/**
 * The private constructor leaves the companion's factory functions as the only way to use this
 * class.
 */
public class RecordingFragmentDirections private constructor() {
  /**
   * Private, so callers only ever get it as a NavDirections from toRecordingColorFragment.
   */
  private data class ToRecordingColorFragment(
    public val `info`: CustomizeHeartbeatInfo,
  ) : NavDirections {
    /**
     * Navigation resolves the destination from this action id, so it must match the declared
     * action.
     */
    public override val actionId: Int = R.id.toRecordingColorFragment

    /**
     * Each cast sits behind a runtime isAssignableFrom check, so only the cast for the interface
     * actually implemented runs.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    public override val arguments: Bundle
      get() {
        // A new Bundle is built on every read, so callers never share one.
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(CustomizeHeartbeatInfo::class.java)) {
          result.putParcelable("info", this.`info` as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CustomizeHeartbeatInfo::class.java)) {
          result.putSerializable("info", this.`info` as Serializable)
        } else {
          throw UnsupportedOperationException(CustomizeHeartbeatInfo::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * The global actions delegate to SolveRaNavDirections, so this screen navigates to them the
   * same way other screens do.
   */
  public companion object {
    public fun toFeelingHeartbeatTutorial(): NavDirections =
        SolveRaNavDirections.toFeelingHeartbeatTutorial()

    public fun actionGlobalHeartbeatPagerFragment(): NavDirections =
        SolveRaNavDirections.actionGlobalHeartbeatPagerFragment()

    /**
     * Defaults to false when no pending page is requested.
     */
    public fun actionGlobalLibraryFragment(toPendingLibraryPage: Boolean = false): NavDirections =
        SolveRaNavDirections.actionGlobalLibraryFragment(toPendingLibraryPage)

    public fun actionGlobalConnectIntro(): NavDirections =
        SolveRaNavDirections.actionGlobalConnectIntro()

    public fun actionGlobalDfu(): NavDirections = SolveRaNavDirections.actionGlobalDfu()

    public fun actionGlobalSettings(): NavDirections = SolveRaNavDirections.actionGlobalSettings()

    public fun actionGlobalReceiveHeartbeat(serverId: String): NavDirections =
        SolveRaNavDirections.actionGlobalReceiveHeartbeat(serverId)

    public fun actionGlobalShareHeartbeat(info: ShareHeartbeatInfo): NavDirections =
        SolveRaNavDirections.actionGlobalShareHeartbeat(info)

    public fun actionGlobalCustomizeHeartbeat(info: CustomizeHeartbeatInfo): NavDirections =
        SolveRaNavDirections.actionGlobalCustomizeHeartbeat(info)

    public fun actionGlobalTutorial(fromConnection: Boolean = false): NavDirections =
        SolveRaNavDirections.actionGlobalTutorial(fromConnection)

    public fun actionGlobalHeartbeatDetail(localId: Int, title: String): NavDirections =
        SolveRaNavDirections.actionGlobalHeartbeatDetail(localId, title)

    public fun actionGlobalWear(pattern: IntArray): NavDirections =
        SolveRaNavDirections.actionGlobalWear(pattern)

    public fun actionGlobalWear2(pattern: IntArray): NavDirections =
        SolveRaNavDirections.actionGlobalWear2(pattern)

    public fun actionGlobalWakeUp(retryAfterDfu: Boolean): NavDirections =
        SolveRaNavDirections.actionGlobalWakeUp(retryAfterDfu)

    public fun actionGlobalRequestHeartbeatSent(): NavDirections =
        SolveRaNavDirections.actionGlobalRequestHeartbeatSent()

    public fun actionGlobalRecording(): NavDirections =
        SolveRaNavDirections.actionGlobalRecording()

    public fun toRecordingColorFragment(info: CustomizeHeartbeatInfo): NavDirections =
        ToRecordingColorFragment(info)
  }
}
