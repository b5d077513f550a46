/*
 * Builds the NavDirections for leaving the recording screen. One local action carries a
 * CustomizeHeartbeatInfo to the color screen. Every other action forwards to MainNavDirections, so
 * its id and arguments match what other screens produce. A caller hands the returned object to a
 * NavController, which reads actionId and arguments from it.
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

public class RecordingFragmentDirections private constructor() {
  /**
   * Because the class is private, it can only be created through toRecordingColorFragment; as a
   * data class, two instances holding equal info compare equal.
   */
  private data class ToRecordingColorFragment(
    public val `info`: CustomizeHeartbeatInfo,
  ) : NavDirections {
    public override val actionId: Int = R.id.toRecordingColorFragment

    /**
     * Both branches cast info to an interface, and each cast runs only in the branch whose class
     * check has just passed.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // The check is made on the class, not on the value. Parcelable is tested first, so a type
        // that implements both interfaces is stored with putParcelable under the key "info".
        if (Parcelable::class.java.isAssignableFrom(CustomizeHeartbeatInfo::class.java)) {
          result.putParcelable("info", this.`info` as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CustomizeHeartbeatInfo::class.java)) {
          result.putSerializable("info", this.`info` as Serializable)
        } else {
          // This branch is reached only when CustomizeHeartbeatInfo implements neither interface,
          // in which case reading arguments throws on every navigation to the color screen.
          throw UnsupportedOperationException(CustomizeHeartbeatInfo::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * The global actions delegate to MainNavDirections, so this screen navigates to them the
   * same way other screens do.
   */
  public companion object {
    public fun toFeelingHeartbeatTutorial(): NavDirections =
        MainNavDirections.toFeelingHeartbeatTutorial()

    public fun actionGlobalHeartbeatPagerFragment(): NavDirections =
        MainNavDirections.actionGlobalHeartbeatPagerFragment()

    /**
     * The false default is passed to MainNavDirections unchanged when the caller omits the flag.
     */
    public fun actionGlobalLibraryFragment(toPendingLibraryPage: Boolean = false): NavDirections =
        MainNavDirections.actionGlobalLibraryFragment(toPendingLibraryPage)

    public fun actionGlobalConnectIntro(): NavDirections =
        MainNavDirections.actionGlobalConnectIntro()

    public fun actionGlobalDfu(): NavDirections = MainNavDirections.actionGlobalDfu()

    public fun actionGlobalSettings(): NavDirections = MainNavDirections.actionGlobalSettings()

    public fun actionGlobalReceiveHeartbeat(serverId: String): NavDirections =
        MainNavDirections.actionGlobalReceiveHeartbeat(serverId)

    public fun actionGlobalShareHeartbeat(info: ShareHeartbeatInfo): NavDirections =
        MainNavDirections.actionGlobalShareHeartbeat(info)

    public fun actionGlobalCustomizeHeartbeat(info: CustomizeHeartbeatInfo): NavDirections =
        MainNavDirections.actionGlobalCustomizeHeartbeat(info)

    public fun actionGlobalTutorial(fromConnection: Boolean = false): NavDirections =
        MainNavDirections.actionGlobalTutorial(fromConnection)

    public fun actionGlobalHeartbeatDetail(localId: Int, title: String): NavDirections =
        MainNavDirections.actionGlobalHeartbeatDetail(localId, title)

    public fun actionGlobalWear(pattern: IntArray): NavDirections =
        MainNavDirections.actionGlobalWear(pattern)

    public fun actionGlobalWear2(pattern: IntArray): NavDirections =
        MainNavDirections.actionGlobalWear2(pattern)

    public fun actionGlobalWakeUp(retryAfterDfu: Boolean): NavDirections =
        MainNavDirections.actionGlobalWakeUp(retryAfterDfu)

    public fun actionGlobalRequestHeartbeatSent(): NavDirections =
        MainNavDirections.actionGlobalRequestHeartbeatSent()

    public fun actionGlobalRecording(): NavDirections =
        MainNavDirections.actionGlobalRecording()

    /**
     * This is the only action built here rather than forwarded; it writes its argument under the
     * key "info", the same key RecordingNameHeartbeatFragmentArgs reads.
     */
    public fun toRecordingColorFragment(info: CustomizeHeartbeatInfo): NavDirections =
        ToRecordingColorFragment(info)
  }
}
