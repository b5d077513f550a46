/*
 * Builds the navigation requests a heartbeat screen can issue. Each nested data class pairs a
 * fixed R.id action with a Bundle built from its own fields. The companion object exposes one
 * factory per action: the screen-specific ones construct the nested classes, while the
 * actionGlobal factories and toFeelingHeartbeatTutorial forward their parameters to
 * GlobalNavActionsRelay and return its result. The key "localId" written here matches the key the
 * Args classes in this package require.
 */
package com.quabenor.heart.ui.heartbeat

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import com.quabenor.solvera.GlobalNavActionsRelay
import com.quabenor.solvera.R
import com.quabenor.heart.ui.recording.models.CustomizeHeartbeatInfo
import com.quabenor.heart.ui.share.models.ShareHeartbeatInfo
import androidx.navigation.NavDirections
import java.io.Serializable

class HeartbeatFragmentDirections private constructor() {
  data class ToHeartbeatCountChoose(
    val localId: Int,
  ) : NavDirections {
    /**
     * actionId is fixed per class. arguments is a getter that creates a new Bundle on every read,
     * so changing one returned Bundle does not affect later reads.
     */
    override val actionId: Int = R.id.to_heartbeat_count_choose

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putInt("localId", this.localId)
        return result
      }
  }

  data class ToEditNameFragment(
    val localId: Int,
  ) : NavDirections {
    override val actionId: Int = R.id.to_edit_name_fragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putInt("localId", this.localId)
        return result
      }
  }

  data class ToEditColorFragment(
    val localId: Int,
  ) : NavDirections {
    override val actionId: Int = R.id.to_edit_color_fragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putInt("localId", this.localId)
        return result
      }
  }

  data class DetailToEditMemoryAreaFragment(
    val uri: Uri,
  ) : NavDirections {
    override val actionId: Int = R.id.detail_to_edit_memory_area_fragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
      get() {
        val result = Bundle()
        // Uri implements Parcelable, so this first branch is the one taken and the uri is stored
        // with putParcelable under "uri". The Serializable and exception branches only matter for
        // types that lack Parcelable. The suppression above silences the warning on the
        // Serializable cast.
        if (Parcelable::class.java.isAssignableFrom(Uri::class.java)) {
          result.putParcelable("uri", this.uri as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Uri::class.java)) {
          result.putSerializable("uri", this.uri as Serializable)
        } else {
          throw UnsupportedOperationException(Uri::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  companion object {
    /**
     * The default values let callers omit toPendingLibraryPage or fromConnection. The relay always
     * receives an explicit Boolean.
     */
    public fun actionGlobalLibraryFragment(toPendingLibraryPage: Boolean = false): NavDirections =
        GlobalNavActionsRelay.actionGlobalLibraryFragment(toPendingLibraryPage)

    public fun actionGlobalTutorial(fromConnection: Boolean = false): NavDirections =
        GlobalNavActionsRelay.actionGlobalTutorial(fromConnection)

    public fun actionGlobalConnectIntro(): NavDirections =
        GlobalNavActionsRelay.actionGlobalConnectIntro()

    public fun actionGlobalDfu(): NavDirections = GlobalNavActionsRelay.actionGlobalDfu()

    public fun actionGlobalHeartbeatDetail(localId: Int, title: String): NavDirections =
        GlobalNavActionsRelay.actionGlobalHeartbeatDetail(localId, title)

    public fun actionGlobalHeartbeatPagerFragment(): NavDirections =
        GlobalNavActionsRelay.actionGlobalHeartbeatPagerFragment()

    public fun actionGlobalReceiveHeartbeat(serverId: String): NavDirections =
        GlobalNavActionsRelay.actionGlobalReceiveHeartbeat(serverId)

    public fun actionGlobalRecording(): NavDirections = GlobalNavActionsRelay.actionGlobalRecording()

    public fun actionGlobalRequestHeartbeatSent(): NavDirections =
        GlobalNavActionsRelay.actionGlobalRequestHeartbeatSent()

    public fun actionGlobalSettings(): NavDirections = GlobalNavActionsRelay.actionGlobalSettings()

    /**
     * actionGlobalWear and actionGlobalWear2 take the same IntArray parameter but forward it to
     * different relay functions. The array is handed on as is, without copying.
     */
    public fun actionGlobalWear(pattern: IntArray): NavDirections =
        GlobalNavActionsRelay.actionGlobalWear(pattern)

    public fun actionGlobalWear2(pattern: IntArray): NavDirections =
        GlobalNavActionsRelay.actionGlobalWear2(pattern)

    public fun actionGlobalShareHeartbeat(info: ShareHeartbeatInfo): NavDirections =
        GlobalNavActionsRelay.actionGlobalShareHeartbeat(info)

    public fun actionGlobalWakeUp(retryAfterDfu: Boolean): NavDirections =
        GlobalNavActionsRelay.actionGlobalWakeUp(retryAfterDfu)

    public fun actionGlobalCustomizeHeartbeat(info: CustomizeHeartbeatInfo): NavDirections =
        GlobalNavActionsRelay.actionGlobalCustomizeHeartbeat(info)

    /**
     * These factories return instances of the nested data classes. Two requests built from the
     * same localId or uri therefore compare equal.
     */
    public fun toHeartbeatCountChoose(localId: Int): NavDirections = ToHeartbeatCountChoose(localId)

    public fun toEditNameFragment(localId: Int): NavDirections = ToEditNameFragment(localId)

    public fun toEditColorFragment(localId: Int): NavDirections = ToEditColorFragment(localId)

    public fun detailToEditMemoryAreaFragment(uri: Uri): NavDirections =
        DetailToEditMemoryAreaFragment(uri)

    public fun toFeelingHeartbeatTutorial(): NavDirections =
        GlobalNavActionsRelay.toFeelingHeartbeatTutorial()
  }
}
