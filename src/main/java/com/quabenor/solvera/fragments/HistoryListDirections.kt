/*
 * Supplies navigation directions for the history list's select action: the companion factory
 * builds a data object whose arguments getter copies its three values into a new Bundle on each
 * read.
 */
package com.quabenor.solvera.fragments

import android.os.Bundle
import androidx.navigation.NavDirections
import com.quabenor.solvera.R

class HistoryListDirections private constructor() {
  data class HistoryListToSelect(
    public val touchMessageId: String?,
    public val enterSource: String?,
    public val isReceived: Boolean = false
  ) : NavDirections {
    public override val actionId: Int = R.id.action_HistoryList_to_select

    /**
     * Null ids are still written under their keys, so the receiver sees each key present with a
     * null value.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("touchMessageId", this.touchMessageId)
        result.putBoolean("isReceived", this.isReceived)
        result.putString("enterSource", this.enterSource)
        return result
      }
  }

  public companion object {
    public fun historyListToSelect(
      touchMessageId: String?,
      enterSource: String?,
      isReceived: Boolean = false
    ): NavDirections = HistoryListToSelect(touchMessageId, enterSource, isReceived)
  }
}
