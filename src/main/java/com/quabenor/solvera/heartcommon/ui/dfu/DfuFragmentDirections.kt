/*
 * Builds the navigation actions that lead away from the DFU screen. The completed action carries
 * no arguments, and the error action packs its message under "error", the key DfuErrorFragmentArgs
 * reads back.
 */
package com.quabenor.solvera.heartcommon.ui.dfu

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.ids.ViewIds

class DfuFragmentDirections private constructor() {
  data class ToDfuErrorFragment(
    val error: String
  ) : NavDirections {
    override val actionId: Int = ViewIds.toDfuErrorFragment

    /**
     * A new Bundle is built on every read.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("error", this.error)
        return result
      }
  }

  companion object {
    fun toDfuCompletedFragment(): NavDirections = ActionOnlyNavDirections(ViewIds.toDfuCompletedFragment)

    fun toDfuErrorFragment(error: String): NavDirections = ToDfuErrorFragment(error)
  }
}
