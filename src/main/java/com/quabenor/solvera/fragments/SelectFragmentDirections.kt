/*
 * Builds navigation requests that lead away from a selection screen. Each nested data class pairs
 * a fixed action resource id with argument values, and the companion functions create them behind
 * the NavDirections interface. A navigation caller reads actionId to pick the route and arguments
 * to pass values, so the Bundle keys written here must match the names the receiving screens read.
 */
package com.quabenor.solvera.fragments

import android.os.Bundle
import androidx.navigation.NavDirections
import com.quabenor.solvera.R

/**
 * The private constructor allows no instances, so callers use only the nested classes and the
 * companion functions.
 */
class SelectFragmentDirections private constructor() {
  data class SelectToAddCustom(
    val touchMessageId: String?,
    val enterSource: String?,
    val isReceived: Boolean = false
  ) : NavDirections {
    override val actionId: Int = R.id.select_to_addCustom

    /**
     * A new Bundle is built on each read, so changes made to a returned Bundle never reach this
     * object.
     */
    override val arguments: Bundle get() {
      val result = Bundle()
      // A null touchMessageId or enterSource is still stored under its key as a null value, not
      // left out.
      result.putString("touchMessageId", this.touchMessageId)
      // The default isReceived is written too; for example, selectToAddCustom("m1", "home") gives
      // touchMessageId "m1", isReceived false and enterSource "home".
      result.putBoolean("isReceived", this.isReceived)
      result.putString("enterSource", this.enterSource)
      return result
    }
  }

  /**
   * The V1, V2 and V3 classes hold the same fields and write the same five keys, differing only in
   * actionId, so choosing one picks just the destination.
   */
  data class SelectToColorV1(
    val touchMessageId: String?,
    val enterSource: String?,
    val meaningName: String,
    val isCustom: Boolean,
    val isReceived: Boolean = false
  ) : NavDirections {
    override val actionId: Int = R.id.select_to_color_v1

    override val arguments: Bundle get() {
      val result = Bundle()
      result.putString("touchMessageId", this.touchMessageId)
      result.putBoolean("isReceived", this.isReceived)
      result.putString("enterSource", this.enterSource)
      result.putString("meaningName", this.meaningName)
      result.putBoolean("isCustom", this.isCustom)
      return result
    }
  }

  data class SelectToColorV2(
    val touchMessageId: String?,
    val enterSource: String?,
    val meaningName: String,
    val isCustom: Boolean,
    val isReceived: Boolean = false
  ) : NavDirections {
    override val actionId: Int = R.id.select_to_color_v2

    override val arguments: Bundle get() {
      val result = Bundle()
      result.putString("touchMessageId", this.touchMessageId)
      result.putBoolean("isReceived", this.isReceived)
      result.putString("enterSource", this.enterSource)
      result.putString("meaningName", this.meaningName)
      result.putBoolean("isCustom", this.isCustom)
      return result
    }
  }

  data class SelectToColorV3(
    val touchMessageId: String?,
    val enterSource: String?,
    val meaningName: String,
    val isCustom: Boolean,
    val isReceived: Boolean = false
  ) : NavDirections {
    /**
     * This id alone separates this route from the V1 and V2 routes.
     */
    override val actionId: Int = R.id.select_to_color_v3

    override val arguments: Bundle get() {
      val result = Bundle()
      result.putString("touchMessageId", this.touchMessageId)
      result.putBoolean("isReceived", this.isReceived)
      result.putString("enterSource", this.enterSource)
      result.putString("meaningName", this.meaningName)
      result.putBoolean("isCustom", this.isCustom)
      return result
    }
  }

  companion object {
    /**
     * Each factory returns the NavDirections interface type, and its isReceived defaults to false,
     * matching the class default.
     */
    fun selectToAddCustom(
      touchMessageId: String?,
      enterSource: String?,
      isReceived: Boolean = false
    ): NavDirections = SelectToAddCustom(touchMessageId, enterSource, isReceived)

    fun selectToColorV1(
      touchMessageId: String?,
      enterSource: String?,
      meaningName: String,
      isCustom: Boolean,
      isReceived: Boolean = false
    ): NavDirections = SelectToColorV1(touchMessageId, enterSource, meaningName, isCustom,
        isReceived)

    fun selectToColorV2(
      touchMessageId: String?,
      enterSource: String?,
      meaningName: String,
      isCustom: Boolean,
      isReceived: Boolean = false
    ): NavDirections = SelectToColorV2(touchMessageId, enterSource, meaningName, isCustom,
        isReceived)

    fun selectToColorV3(
      touchMessageId: String?,
      enterSource: String?,
      meaningName: String,
      isCustom: Boolean,
      isReceived: Boolean = false
    ): NavDirections = SelectToColorV3(touchMessageId, enterSource, meaningName, isCustom,
        isReceived)
  }
}
