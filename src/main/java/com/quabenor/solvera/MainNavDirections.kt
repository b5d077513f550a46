/*
 * Builds the navigation requests for the app's global actions. Each action that takes arguments
 * gets a data class pairing a fixed action id with a getter that packs its properties into a new
 * Bundle under fixed key strings. Actions without arguments are built as ActionOnlyNavDirections.
 * The companion's factory functions are the entry points, and navigation reads actionId and
 * arguments from the NavDirections they return. No state is shared between calls, because every
 * read of arguments builds its own Bundle.
 */
package com.quabenor.solvera

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.quabenor.heart.ui.recording.models.CustomizeHeartbeatInfo
import com.quabenor.heart.ui.share.models.ShareHeartbeatInfo
import java.io.Serializable

/**
 * The private constructor stops the outer class from being instantiated, so only its nested
 * classes and companion functions are used.
 */
class MainNavDirections private constructor() {
  data class ActionGlobalCustomizeHeartbeat(
    val info: CustomizeHeartbeatInfo,
  ) : NavDirections {
    override val actionId: Int = R.id.action_global_customize_heartbeat

    /**
     * The Bundle method is chosen from the declared type, not the runtime object. If
     * CustomizeHeartbeatInfo implements Parcelable it is stored with putParcelable, otherwise with
     * putSerializable if it implements Serializable. If it implements neither, every read of
     * arguments throws UnsupportedOperationException instead of returning a Bundle.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        // Parcelable is tested first, so a type that implements both interfaces is stored as
        // Parcelable.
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

  data class ActionGlobalHeartbeatDetail(
    val localId: Int,
    val title: String,
  ) : NavDirections {
    override val actionId: Int = R.id.action_global_heartbeat_detail

    /**
     * Both values go under the keys localId and title, and the receiving side has to read those
     * exact strings; under any other key the value is absent.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putInt("localId", this.localId)
        result.putString("title", this.title)
        return result
      }
  }

  /**
   * toPendingLibraryPage defaults to false and the getter always writes it, so the Bundle carries
   * an explicit false when the caller leaves it out.
   */
  data class ActionGlobalLibraryFragment(
    val toPendingLibraryPage: Boolean = false,
  ) : NavDirections {
    override val actionId: Int = R.id.action_global_library_fragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putBoolean("toPendingLibraryPage", this.toPendingLibraryPage)
        return result
      }
  }

  data class ActionGlobalReceiveHeartbeat(
    val serverId: String,
  ) : NavDirections {
    override val actionId: Int = R.id.action_global_receive_heartbeat

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("serverId", this.serverId)
        return result
      }
  }

  data class ActionGlobalShareHeartbeat(
    val info: ShareHeartbeatInfo,
  ) : NavDirections {
    override val actionId: Int = R.id.action_global_share_heartbeat

    /**
     * Uses the same type-based choice as for CustomizeHeartbeatInfo: Parcelable first, then
     * Serializable, otherwise an exception on every read.
     */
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

  data class ActionGlobalTutorial(
    val fromConnection: Boolean = false,
  ) : NavDirections {
    override val actionId: Int = R.id.action_global_tutorial

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putBoolean("fromConnection", this.fromConnection)
        return result
      }
  }

  data class ActionGlobalWakeUp(
    val retryAfterDfu: Boolean,
  ) : NavDirections {
    override val actionId: Int = R.id.action_global_wake_up

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putBoolean("retryAfterDfu", this.retryAfterDfu)
        return result
      }
  }

  /**
   * Because this data class holds an IntArray, equals and hashCode compare the array by reference,
   * so two instances built from separate arrays that both contain 1, 2, 3 are not equal.
   */
  data class ActionGlobalWear(
    val pattern: IntArray,
  ) : NavDirections {
    override val actionId: Int = R.id.action_global_wear

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putIntArray("pattern", this.pattern)
        return result
      }
  }

  /**
   * Has the same shape as ActionGlobalWear, including the pattern key, and differs only in its
   * action id.
   */
  data class ActionGlobalWear2(
    val pattern: IntArray,
  ) : NavDirections {
    override val actionId: Int = R.id.action_global_wear2

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putIntArray("pattern", this.pattern)
        return result
      }
  }

  /**
   * Every factory returns NavDirections. Actions without arguments get ActionOnlyNavDirections,
   * which holds only the action id and an empty argument Bundle; the others wrap their parameters
   * in the matching data class.
   */
  companion object {
    fun actionGlobalConnectIntro(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_connect_intro)

    fun actionGlobalCustomizeHeartbeat(info: CustomizeHeartbeatInfo):
        NavDirections = ActionGlobalCustomizeHeartbeat(info)

    fun actionGlobalDfu(): NavDirections = ActionOnlyNavDirections(R.id.action_global_dfu)

    fun actionGlobalHeartbeatDetail(localId: Int, title: String): NavDirections =
        ActionGlobalHeartbeatDetail(localId, title)

    fun actionGlobalHeartbeatPagerFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_heartbeatPagerFragment)

    fun actionGlobalLibraryFragment(toPendingLibraryPage: Boolean = false):
        NavDirections = ActionGlobalLibraryFragment(toPendingLibraryPage)

    fun actionGlobalReceiveHeartbeat(serverId: String): NavDirections =
        ActionGlobalReceiveHeartbeat(serverId)

    fun actionGlobalRecording(): NavDirections = ActionOnlyNavDirections(R.id.action_global_recording)

    fun actionGlobalRequestHeartbeatSent(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_requestHeartbeatSent)

    fun actionGlobalSettings(): NavDirections = ActionOnlyNavDirections(R.id.action_global_settings)

    fun actionGlobalShareHeartbeat(info: ShareHeartbeatInfo): NavDirections =
        ActionGlobalShareHeartbeat(info)

    fun actionGlobalTutorial(fromConnection: Boolean = false): NavDirections =
        ActionGlobalTutorial(fromConnection)

    fun actionGlobalWakeUp(retryAfterDfu: Boolean): NavDirections =
        ActionGlobalWakeUp(retryAfterDfu)

    fun actionGlobalWear(pattern: IntArray): NavDirections = ActionGlobalWear(pattern)

    fun actionGlobalWear2(pattern: IntArray): NavDirections = ActionGlobalWear2(pattern)

    fun toFeelingHeartbeatTutorial(): NavDirections =
        ActionOnlyNavDirections(R.id.toFeelingHeartbeatTutorial)
  }
}
