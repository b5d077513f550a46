/*
 * Provides the NavDirections factories the pager screen navigates with. Almost every one forwards
 * its arguments unchanged to the matching MainNavDirections global action; toRequestHeartbeat is
 * the exception and builds its directions directly from an action id. The private constructor
 * leaves the companion functions as the only way to use the class.
 */
package com.quabenor.heart.ui.dashboard.pager

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.quabenor.solvera.MainNavDirections
import com.quabenor.solvera.R
import com.quabenor.heart.ui.recording.models.CustomizeHeartbeatInfo
import com.quabenor.heart.ui.share.models.ShareHeartbeatInfo

@Suppress("RemoveRedundantQualifierName", "ktlint")
public class PagerDirections private constructor() {
  public companion object {
    public fun actionGlobalLibraryFragment(toPendingLibraryPage: Boolean = false): NavDirections =
        MainNavDirections.actionGlobalLibraryFragment(toPendingLibraryPage)

    /**
     * fromConnection defaults to false, and that default is what the pager's help button gets.
     */
    public fun actionGlobalTutorial(fromConnection: Boolean = false): NavDirections =
        MainNavDirections.actionGlobalTutorial(fromConnection)

    public fun actionGlobalConnectIntro(): NavDirections =
        MainNavDirections.actionGlobalConnectIntro()

    /**
     * The info object is passed through untouched, so its type and pattern reach the customize
     * screen exactly as the caller built them.
     */
    public fun actionGlobalCustomizeHeartbeat(info: CustomizeHeartbeatInfo): NavDirections =
        MainNavDirections.actionGlobalCustomizeHeartbeat(info)

    public fun actionGlobalDfu(): NavDirections = MainNavDirections.actionGlobalDfu()

    public fun actionGlobalHeartbeatDetail(localId: Int, title: String): NavDirections =
        MainNavDirections.actionGlobalHeartbeatDetail(localId, title)

    public fun actionGlobalHeartbeatPagerFragment(): NavDirections =
        MainNavDirections.actionGlobalHeartbeatPagerFragment()

    public fun actionGlobalReceiveHeartbeat(serverId: String): NavDirections =
        MainNavDirections.actionGlobalReceiveHeartbeat(serverId)

    public fun actionGlobalRecording(): NavDirections = MainNavDirections.actionGlobalRecording()

    public fun actionGlobalRequestHeartbeatSent(): NavDirections =
        MainNavDirections.actionGlobalRequestHeartbeatSent()

    public fun actionGlobalSettings(): NavDirections = MainNavDirections.actionGlobalSettings()

    public fun actionGlobalShareHeartbeat(info: ShareHeartbeatInfo): NavDirections =
        MainNavDirections.actionGlobalShareHeartbeat(info)

    public fun actionGlobalWakeUp(retryAfterDfu: Boolean): NavDirections =
        MainNavDirections.actionGlobalWakeUp(retryAfterDfu)

    /**
     * This takes the same IntArray pattern as actionGlobalWear2 below, but it maps to a separate
     * global action.
     */
    public fun actionGlobalWear(pattern: IntArray): NavDirections =
        MainNavDirections.actionGlobalWear(pattern)

    public fun actionGlobalWear2(pattern: IntArray): NavDirections =
        MainNavDirections.actionGlobalWear2(pattern)

    public fun toFeelingHeartbeatTutorial(): NavDirections =
        MainNavDirections.toFeelingHeartbeatTutorial()

    /**
     * Unlike the other factories, this one wraps R.id.to_request_heartbeat in an
     * ActionOnlyNavDirections that carries no arguments. navigate throws if that action cannot be
     * resolved from the current destination.
     */
    public fun toRequestHeartbeat(): NavDirections =
        ActionOnlyNavDirections(R.id.to_request_heartbeat)
  }
}
