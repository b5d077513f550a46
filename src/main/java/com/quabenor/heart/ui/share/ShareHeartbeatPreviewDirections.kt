/*
 * Builds navigation actions for the share preview screen as NavDirections. One nested data class
 * passes a ShareHeartbeatInfo under key "info" with the toShareHeartbeatPreviewFragment action id.
 * The companion repeats the global actions that ShareDirections offers, each delegating to
 * GlobalNavActionsWrapper. The outer class cannot be instantiated, so callers use the companion
 * factories and hand the result to navigation, which reads actionId and arguments.
 */
package com.quabenor.heart.ui.share

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.quabenor.solvera.GlobalNavActionsWrapper
import com.quabenor.solvera.R
import com.quabenor.heart.ui.recording.models.CustomizeHeartbeatInfo
import com.quabenor.heart.ui.share.models.ShareHeartbeatInfo
import java.io.Serializable

class ShareHeartbeatPreviewDirections private constructor() {
  /**
   * Holds info until navigation reads arguments; data class equality makes directions with equal
   * info equal.
   */
  data class ToShareHeartbeatPreviewFragment(
    val info: ShareHeartbeatInfo
  ) : NavDirections {
    override val actionId: Int = R.id.toShareHeartbeatPreviewFragment

    override val arguments: Bundle
      get() {
        // Built afresh on each access, so no Bundle is shared between reads.
        val result = Bundle()
        // Parcelable wins over Serializable when the type implements both; the check is on the
        // class, so the branch never varies between calls, and a type with neither makes every
        // read of arguments throw UnsupportedOperationException.
        if (Parcelable::class.java.isAssignableFrom(ShareHeartbeatInfo::class.java)) {
          result.putParcelable("info", this.info as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ShareHeartbeatInfo::class.java)) {
          result.putSerializable("info", this.info as Serializable)
        } else {
          throw UnsupportedOperationException(ShareHeartbeatInfo::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  companion object {
    /**
     * These factories match the ones in ShareDirections, including the false defaults for the
     * Boolean flags, so a call behaves the same through either class.
     */
    fun actionGlobalLibraryFragment(toPendingLibraryPage: Boolean = false): NavDirections =
        GlobalNavActionsWrapper.actionGlobalLibraryFragment(toPendingLibraryPage)

    fun actionGlobalTutorial(fromConnection: Boolean = false): NavDirections =
        GlobalNavActionsWrapper.actionGlobalTutorial(fromConnection)

    fun actionGlobalConnectIntro(): NavDirections =
        GlobalNavActionsWrapper.actionGlobalConnectIntro()

    fun actionGlobalCustomizeHeartbeat(info: CustomizeHeartbeatInfo): NavDirections =
        GlobalNavActionsWrapper.actionGlobalCustomizeHeartbeat(info)

    fun actionGlobalDfu(): NavDirections = GlobalNavActionsWrapper.actionGlobalDfu()

    fun actionGlobalHeartbeatDetail(localId: Int, title: String): NavDirections =
        GlobalNavActionsWrapper.actionGlobalHeartbeatDetail(localId, title)

    fun actionGlobalHeartbeatPagerFragment(): NavDirections =
        GlobalNavActionsWrapper.actionGlobalHeartbeatPagerFragment()

    fun actionGlobalReceiveHeartbeat(serverId: String): NavDirections =
        GlobalNavActionsWrapper.actionGlobalReceiveHeartbeat(serverId)

    fun actionGlobalRecording(): NavDirections = GlobalNavActionsWrapper.actionGlobalRecording()

    fun actionGlobalRequestHeartbeatSent(): NavDirections =
        GlobalNavActionsWrapper.actionGlobalRequestHeartbeatSent()

    fun actionGlobalSettings(): NavDirections = GlobalNavActionsWrapper.actionGlobalSettings()

    fun actionGlobalShareHeartbeat(info: ShareHeartbeatInfo): NavDirections =
        GlobalNavActionsWrapper.actionGlobalShareHeartbeat(info)

    fun actionGlobalWakeUp(retryAfterDfu: Boolean): NavDirections =
        GlobalNavActionsWrapper.actionGlobalWakeUp(retryAfterDfu)

    fun actionGlobalWear(pattern: IntArray): NavDirections =
        GlobalNavActionsWrapper.actionGlobalWear(pattern)

    fun actionGlobalWear2(pattern: IntArray): NavDirections =
        GlobalNavActionsWrapper.actionGlobalWear2(pattern)

    fun toFeelingHeartbeatTutorial(): NavDirections =
        GlobalNavActionsWrapper.toFeelingHeartbeatTutorial()

    /**
     * Returns the nested data class typed as NavDirections; info reaches the destination only
     * through the Bundle its arguments getter builds.
     */
    fun toShareHeartbeatPreviewFragment(info: ShareHeartbeatInfo): NavDirections =
        ShareHeartbeatPreviewDirections.ToShareHeartbeatPreviewFragment(info)
  }
}
