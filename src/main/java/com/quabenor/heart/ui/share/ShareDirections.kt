/*
 * Builds the navigation actions for the share screen as NavDirections objects, each pairing an
 * action id with a Bundle of arguments that a NavController consumes. Two nested data classes
 * carry a ShareHeartbeatInfo under the key "info", and the companion's global actions forward
 * their parameters to GlobalNavActionsWrapper and return its result unchanged. The outer class has
 * a private constructor, so callers only reach these directions through the companion factories.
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

class ShareDirections private constructor() {
  /**
   * Holds info until navigation reads arguments; as a data class, two instances with equal info
   * compare equal.
   */
  data class ToShareHeartbeatMessageFragment(
    val info: ShareHeartbeatInfo
  ) : NavDirections {
    override val actionId: Int = R.id.toShareHeartbeatMessageFragment

    override val arguments: Bundle
      get() {
        // A fresh Bundle is built on every read of arguments, so changing a returned Bundle does
        // not affect later reads.
        val result = Bundle()
        // The test is on the declared class, not the instance, so the same branch runs on every
        // call; Parcelable is checked first, so a type implementing both interfaces is stored as
        // Parcelable. The key "info" matches the one ShareHeartbeatMessageFragmentArgs.fromBundle
        // reads.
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

  /**
   * Argument handling is identical to ToShareHeartbeatMessageFragment; only actionId differs, so
   * the same info can be sent through either action.
   */
  data class ToShareHeartbeatMessageFragmentPopUp(
    val info: ShareHeartbeatInfo
  ) : NavDirections {
    override val actionId: Int = R.id.toShareHeartbeatMessageFragmentPopUp

    override val arguments: Bundle
      get() {
        val result = Bundle()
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

  /**
   * The Boolean flags default to false so callers may omit them; the ids and argument keys of
   * these global actions come from GlobalNavActionsWrapper, not from this class.
   */
  companion object {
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
     * Both factories return the nested data classes typed as NavDirections, so callers pass them
     * straight to navigation without naming the concrete class.
     */
    fun toShareHeartbeatMessageFragment(info: ShareHeartbeatInfo): NavDirections =
        ShareDirections.ToShareHeartbeatMessageFragment(info)

    fun toShareHeartbeatMessageFragmentPopUp(info: ShareHeartbeatInfo): NavDirections =
        ShareDirections.ToShareHeartbeatMessageFragmentPopUp(info)
  }
}
