/*
 * Builds the NavDirections objects used to leave the library screens, and each one pairs an action
 * id with a Bundle of arguments. Two destinations get local data classes that write their own
 * argument into a Bundle, and one action carries no arguments. Every other factory forwards to
 * MainNavDirections, so those action ids and argument keys are set there.
 */
package com.quabenor.heart.ui.library

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.quabenor.solvera.MainNavDirections
import com.quabenor.solvera.R
import com.quabenor.heart.ui.recording.models.CustomizeHeartbeatInfo
import com.quabenor.heart.ui.share.models.ShareHeartbeatInfo

/**
 * The constructor is private, so the companion factories are the only way to use this class.
 */
class LibraryDirections private constructor() {
  /**
   * As a data class, two instances with the same localId compare equal and share a hash code.
   */
  data class ToWaitingHeartbeat(
    val localId: Int
  ) : NavDirections {
    override val actionId: Int = R.id.toWaitingHeartbeat

    /**
     * A new Bundle is built on every read. For localId 7 it holds the single entry "localId" → 7,
     * and the destination has to read the value under that same key.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putInt("localId", this.localId)
        return result
      }
  }

  /**
   * This follows the same pattern as ToWaitingHeartbeat, but passes the request id as a String
   * under the key "requestId".
   */
  data class ToRequestReceivedFragment(
    val requestId: String
  ) : NavDirections {
    override val actionId: Int = R.id.toRequestReceivedFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("requestId", this.requestId)
        return result
      }
  }

  /**
   * Callers pass the returned NavDirections to a navigation controller, which looks up actionId
   * and hands the arguments to the destination.
   */
  companion object {
    fun actionGlobalRecording(): NavDirections = MainNavDirections.actionGlobalRecording()

    fun actionGlobalShareHeartbeat(info: ShareHeartbeatInfo): NavDirections =
        MainNavDirections.actionGlobalShareHeartbeat(info)

    fun actionGlobalReceiveHeartbeat(serverId: String): NavDirections =
        MainNavDirections.actionGlobalReceiveHeartbeat(serverId)

    fun actionGlobalWear(pattern: IntArray): NavDirections =
        MainNavDirections.actionGlobalWear(pattern)

    fun actionGlobalWear2(pattern: IntArray): NavDirections =
        MainNavDirections.actionGlobalWear2(pattern)

    fun actionGlobalConnectIntro(): NavDirections = MainNavDirections.actionGlobalConnectIntro()

    fun actionGlobalDfu(): NavDirections = MainNavDirections.actionGlobalDfu()

    fun actionGlobalWakeUp(retryAfterDfu: Boolean): NavDirections =
        MainNavDirections.actionGlobalWakeUp(retryAfterDfu)

    /**
     * If fromConnection is omitted, false is passed on to MainNavDirections.
     */
    fun actionGlobalTutorial(fromConnection: Boolean = false): NavDirections =
        MainNavDirections.actionGlobalTutorial(fromConnection)

    fun actionGlobalHeartbeatPagerFragment(): NavDirections =
        MainNavDirections.actionGlobalHeartbeatPagerFragment()

    fun actionGlobalHeartbeatDetail(localId: Int, title: String): NavDirections =
        MainNavDirections.actionGlobalHeartbeatDetail(localId, title)

    /**
     * ActionOnlyNavDirections holds only R.id.toRequestHeartbeat and an empty argument Bundle, so
     * this navigation gives its destination no arguments.
     */
    fun toRequestHeartbeat(): NavDirections = ActionOnlyNavDirections(R.id.toRequestHeartbeat)

    fun actionGlobalRequestHeartbeatSent(): NavDirections =
        MainNavDirections.actionGlobalRequestHeartbeatSent()

    fun actionGlobalCustomizeHeartbeat(info: CustomizeHeartbeatInfo): NavDirections =
        MainNavDirections.actionGlobalCustomizeHeartbeat(info)

    fun actionGlobalSettings(): NavDirections = MainNavDirections.actionGlobalSettings()

    /**
     * If toPendingLibraryPage is omitted, false is passed on.
     */
    fun actionGlobalLibraryFragment(toPendingLibraryPage: Boolean = false): NavDirections =
        MainNavDirections.actionGlobalLibraryFragment(toPendingLibraryPage)

    /**
     * Only this factory and toRequestReceivedFragment build local direction types. The rest return
     * whatever MainNavDirections makes.
     */
    fun toWaitingHeartbeat(localId: Int): NavDirections =
        ToWaitingHeartbeat(localId)

    fun toFeelingHeartbeatTutorial(): NavDirections =
        MainNavDirections.toFeelingHeartbeatTutorial()

    fun toRequestReceivedFragment(requestId: String): NavDirections =
        ToRequestReceivedFragment(requestId)
  }
}
