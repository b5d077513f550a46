/*
 * Builds navigation directions for three actions that take the same five arguments and differ only
 * in their destination action id. Each data class copies its fields into a new Bundle every time
 * arguments is read. The companion factories only construct these classes, with isReceived
 * defaulting to false, and return them typed as NavDirections. A caller hands the result to
 * NavController.navigate, which reads actionId and arguments.
 */
package com.quabenor.solvera.fragments

import android.os.Bundle
import androidx.navigation.NavDirections
import com.quabenor.solvera.R

/**
 * The private constructor leaves the outer class as a namespace only, so it cannot be
 * instantiated.
 */
class CustomColorDirections private constructor() {
  data class AddCustomToColorV1(
    public val touchMessageId: String?,
    public val enterSource: String?,
    public val meaningName: String,
    public val isCustom: Boolean,
    public val isReceived: Boolean = false,
  ) : NavDirections {
    public override val actionId: Int = R.id.add_custom_to_color_v1

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // A null touchMessageId or enterSource is stored as a null value under its key, so the
        // receiver must handle null for these two.
        result.putString("touchMessageId", this.touchMessageId)
        // isReceived is written even when it is false, so the receiver always gets an explicit
        // value.
        result.putBoolean("isReceived", this.isReceived)
        result.putString("enterSource", this.enterSource)
        result.putString("meaningName", this.meaningName)
        result.putBoolean("isCustom", this.isCustom)
        return result
      }
  }

  data class AddCustomToColorV2(
    public val touchMessageId: String?,
    public val enterSource: String?,
    public val meaningName: String,
    public val isCustom: Boolean,
    public val isReceived: Boolean = false,
  ) : NavDirections {
    /**
     * Only this action id separates V2 from V1, and the argument bundle is built the same way.
     */
    public override val actionId: Int = R.id.add_custom_to_color_v2

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("touchMessageId", this.touchMessageId)
        result.putBoolean("isReceived", this.isReceived)
        result.putString("enterSource", this.enterSource)
        result.putString("meaningName", this.meaningName)
        result.putBoolean("isCustom", this.isCustom)
        return result
      }
  }

  data class AddCustomToColorV3(
    public val touchMessageId: String?,
    public val enterSource: String?,
    public val meaningName: String,
    public val isCustom: Boolean,
    public val isReceived: Boolean = false,
  ) : NavDirections {
    /**
     * Only this action id separates V3 from the other two, and its Bundle keys are the same.
     */
    public override val actionId: Int = R.id.add_custom_to_color_v3

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("touchMessageId", this.touchMessageId)
        result.putBoolean("isReceived", this.isReceived)
        result.putString("enterSource", this.enterSource)
        result.putString("meaningName", this.meaningName)
        result.putBoolean("isCustom", this.isCustom)
        return result
      }
  }

  public companion object {
    /**
     * Example: addCustomToColorV1(null, "src", "name", true) gives touchMessageId=null,
     * enterSource="src", meaningName="name", isCustom=true and isReceived=false.
     */
    public fun addCustomToColorV1(
      touchMessageId: String?,
      enterSource: String?,
      meaningName: String,
      isCustom: Boolean,
      isReceived: Boolean = false,
    ): NavDirections = AddCustomToColorV1(touchMessageId, enterSource, meaningName, isCustom,
        isReceived)

    public fun addCustomToColorV2(
      touchMessageId: String?,
      enterSource: String?,
      meaningName: String,
      isCustom: Boolean,
      isReceived: Boolean = false,
    ): NavDirections = AddCustomToColorV2(touchMessageId, enterSource, meaningName, isCustom,
        isReceived)

    public fun addCustomToColorV3(
      touchMessageId: String?,
      enterSource: String?,
      meaningName: String,
      isCustom: Boolean,
      isReceived: Boolean = false,
    ): NavDirections = AddCustomToColorV3(touchMessageId, enterSource, meaningName, isCustom,
        isReceived)
  }
}
