package com.quabenor.heart.ui.heartbeat

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import com.quabenor.solvera.GlobalNavActionsRelay
import com.quabenor.solvera.R
import com.quabenor.heart.ui.recording.models.CustomizeHeartbeatInfo
import com.quabenor.heart.ui.share.models.ShareHeartbeatInfo
import l1.K_2
import java.io.Serializable

/**
 * Has no state and cannot be constructed; callers use only the companion factories. Each local
 * action writes its id under the key that the target's Args class reads back.
 */
class HeartbeatFragmentDirections private constructor() {
  data class ToHeartbeatCountChoose(
    val localId: Int,
  ) : K_2 {
    override val actionId: Int = R.id.to_heartbeat_count_choose

    /**
     * A getter rather than a stored value, so every read builds a fresh Bundle and a caller's
     * changes never leak into the next navigation.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putInt("localId", this.localId)
        return result
      }
  }

  data class ToEditNameFragment(
    val localId: Int,
  ) : K_2 {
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
  ) : K_2 {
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
  ) : K_2 {
    override val actionId: Int = R.id.detail_to_edit_memory_area_fragment

    /**
     * The casts below are guarded only by reflective isAssignableFrom checks, so the cast warning
     * is silenced here.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
      get() {
        val result = Bundle()
        // Uri implements Parcelable, so the first branch is the one taken. The Serializable and
        // throw branches apply only to a type without Parcelable.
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

  /**
   * Global actions are delegated unchanged to GlobalNavActionsRelay. Only the four local actions
   * are built in this class.
   */
  companion object {
    /**
     * Default values let callers omit the flag; false is then passed on to the relay.
     */
    public fun actionGlobalLibraryFragment(toPendingLibraryPage: Boolean = false): K_2 =
        GlobalNavActionsRelay.actionGlobalLibraryFragment(toPendingLibraryPage)

    public fun actionGlobalTutorial(fromConnection: Boolean = false): K_2 =
        GlobalNavActionsRelay.actionGlobalTutorial(fromConnection)

    public fun actionGlobalConnectIntro(): K_2 =
        GlobalNavActionsRelay.actionGlobalConnectIntro()

    public fun actionGlobalDfu(): K_2 = GlobalNavActionsRelay.actionGlobalDfu()

    public fun actionGlobalHeartbeatDetail(localId: Int, title: String): K_2 =
        GlobalNavActionsRelay.actionGlobalHeartbeatDetail(localId, title)

    public fun actionGlobalHeartbeatPagerFragment(): K_2 =
        GlobalNavActionsRelay.actionGlobalHeartbeatPagerFragment()

    public fun actionGlobalReceiveHeartbeat(serverId: String): K_2 =
        GlobalNavActionsRelay.actionGlobalReceiveHeartbeat(serverId)

    public fun actionGlobalRecording(): K_2 = GlobalNavActionsRelay.actionGlobalRecording()

    public fun actionGlobalRequestHeartbeatSent(): K_2 =
        GlobalNavActionsRelay.actionGlobalRequestHeartbeatSent()

    public fun actionGlobalSettings(): K_2 = GlobalNavActionsRelay.actionGlobalSettings()

    /**
     * pattern is handed to the relay as the same array reference, so later changes to it by the
     * caller are visible there.
     */
    public fun actionGlobalWear(pattern: IntArray): K_2 =
        GlobalNavActionsRelay.actionGlobalWear(pattern)

    public fun actionGlobalWear2(pattern: IntArray): K_2 =
        GlobalNavActionsRelay.actionGlobalWear2(pattern)

    public fun actionGlobalShareHeartbeat(info: ShareHeartbeatInfo): K_2 =
        GlobalNavActionsRelay.actionGlobalShareHeartbeat(info)

    public fun actionGlobalWakeUp(retryAfterDfu: Boolean): K_2 =
        GlobalNavActionsRelay.actionGlobalWakeUp(retryAfterDfu)

    public fun actionGlobalCustomizeHeartbeat(info: CustomizeHeartbeatInfo): K_2 =
        GlobalNavActionsRelay.actionGlobalCustomizeHeartbeat(info)

    /**
     * localId goes under the "localId" key read by the edit and count screens' argument classes.
     */
    public fun toHeartbeatCountChoose(localId: Int): K_2 = ToHeartbeatCountChoose(localId)

    public fun toEditNameFragment(localId: Int): K_2 = ToEditNameFragment(localId)

    public fun toEditColorFragment(localId: Int): K_2 = ToEditColorFragment(localId)

    public fun detailToEditMemoryAreaFragment(uri: Uri): K_2 =
        DetailToEditMemoryAreaFragment(uri)

    public fun toFeelingHeartbeatTutorial(): K_2 =
        GlobalNavActionsRelay.toFeelingHeartbeatTutorial()
  }
}
