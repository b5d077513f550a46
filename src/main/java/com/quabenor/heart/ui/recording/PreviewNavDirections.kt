/*
 * Describes the navigation actions available from the preview screen. Each of the two data classes
 * pairs a fixed action id with one argument, and packs that argument into a new Bundle whenever
 * `arguments` is read. The companion object is the way callers obtain directions. It returns
 * either one of these local classes or the matching shared action from MainNavDirections. Nothing
 * is cached between calls, so each returned object is independent of the others.
 */
package com.quabenor.heart.ui.recording

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.quabenor.solvera.MainNavDirections
import com.quabenor.solvera.R
import com.quabenor.heart.ui.recording.models.CustomizeHeartbeatInfo
import com.quabenor.heart.ui.share.models.ShareHeartbeatInfo
import java.io.Serializable

/**
 * The private constructor keeps callers on the companion functions instead of instances of this
 * outer class.
 */
class PreviewNavDirections private constructor() {
  public data class ToEditMemoryAreaFragment(
    public val uri: Uri
  ) : NavDirections {
    /**
     * The action id is fixed per class, so two instances differ only in their argument; as a data
     * class, equality and hashCode follow that argument alone.
     */
    public override val actionId: Int = R.id.to_edit_memory_area_fragment

    /**
     * A new Bundle is built on every read, so changes made to one returned Bundle do not show up
     * in later reads.
     */
    public override val arguments: Bundle
      get() {
        val __result = Bundle()
        // android.net.Uri implements Parcelable, so this first branch is the one taken; the
        // Serializable and exception branches only matter for other argument types.
        if (Parcelable::class.java.isAssignableFrom(Uri::class.java)) {
          __result.putParcelable("uri", this.uri)
        } else if (Serializable::class.java.isAssignableFrom(Uri::class.java)) {
          __result.putSerializable("uri", this.uri as Serializable)
        } else {
          throw UnsupportedOperationException(Uri::class.java.getName() +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return __result
      }
  }

  public data class ToFirstPreviewHeartbeatFragment(
    public val info: CustomizeHeartbeatInfo
  ) : NavDirections {
    public override val actionId: Int = R.id.to_first_preview_heartbeat_fragment

    public override val arguments: Bundle
      get() {
        val __result = Bundle()
        // The type test runs on each read, and Parcelable is tested first, so a type implementing
        // both interfaces is always stored with putParcelable.
        if (Parcelable::class.java.isAssignableFrom(CustomizeHeartbeatInfo::class.java)) {
          __result.putParcelable("info", this.info as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CustomizeHeartbeatInfo::class.java)) {
          __result.putSerializable("info", this.info as Serializable)
        } else {
          // This is raised when arguments is read, not when the direction is constructed.
          throw UnsupportedOperationException(CustomizeHeartbeatInfo::class.java.getName() +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return __result
      }
  }

  /**
   * Shared actions are forwarded unchanged to MainNavDirections. Only the last two functions
   * build local directions.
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
     * Wraps info without any check; its Bundle is produced only later, when arguments is read, so
     * an unsupported argument type fails then rather than here.
     */
    public fun toFirstPreviewHeartbeatFragment(info: CustomizeHeartbeatInfo):
        NavDirections = ToFirstPreviewHeartbeatFragment(info)

    public fun toEditMemoryAreaFragment(uri: Uri): NavDirections = ToEditMemoryAreaFragment(uri)
  }
}
