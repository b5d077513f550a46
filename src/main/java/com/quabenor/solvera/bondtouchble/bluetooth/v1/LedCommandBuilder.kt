/*
 * Turns app-level requests into WriteCharacteristicOperation commands: touch patterns, colors,
 * config changes, reboot and DFU. Every public build method advances one shared sequence counter
 * and stamps the new value on its command, so numbers keep rising until they wrap or reset()
 * zeroes them. Colors go through a map, filled once in the constructor, that gives each known ARGB
 * color an LED index and a step count. That LED index also selects which color is sent to the
 * module from a resource array.
 */
package com.quabenor.solvera.bondtouchble.bluetooth.v1

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Color
import android.util.SparseArray
import androidx.core.content.ContextCompat
import com.quabenor.solvera.bondtouchble.R
import com.quabenor.solvera.bondtouchble.bluetooth.v1.BleCommandConstants.ADD_QUEUE
import com.quabenor.solvera.bondtouchble.bluetooth.v1.BleCommandConstants.CFG_RESET_DATABASE
import com.quabenor.solvera.bondtouchble.bluetooth.v1.BleCommandConstants.CFG_SAVE_TO_FLASH
import com.quabenor.solvera.bondtouchble.bluetooth.v1.BleCommandConstants.CFG_TOUCH_COLOR
import com.quabenor.solvera.bondtouchble.bluetooth.v1.BleCommandConstants.CFG_TOUCH_COLOR_ID
import com.quabenor.solvera.bondtouchble.bluetooth.v1.BleCommandConstants.DFU_PARAM1
import com.quabenor.solvera.bondtouchble.bluetooth.v1.BleCommandConstants.EXECUTE_QUEUE
import com.quabenor.solvera.bondtouchble.bluetooth.v1.BleCommandConstants.MODE_ACTION_DELAY
import com.quabenor.solvera.bondtouchble.bluetooth.v1.BleCommandConstants.MODE_ACTION_TOUR
import com.quabenor.solvera.bondtouchble.bluetooth.v1.BleCommandConstants.MODE_ACTION_UP
import com.quabenor.solvera.bondtouchble.bluetooth.v1.BleCommandConstants.REBOOT_PARAM1
import com.quabenor.solvera.bondtouchble.bluetooth.v1.WriteCharacteristicOperation.BaseCommand
import com.quabenor.solvera.bondtouchble.bluetooth.v1.WriteCharacteristicOperation.ByteValueCommand
import com.quabenor.solvera.bondtouchble.bluetooth.v1.WriteCharacteristicOperation.ConfigCommand
import com.quabenor.solvera.bondtouchble.bluetooth.v1.WriteCharacteristicOperation.LedModeCommand
import com.quabenor.solvera.bondtouchble.bluetooth.v1.WriteCharacteristicOperation.LedPatternCommand
import com.quabenor.solvera.bondtouchble.bluetooth.v1.WriteCharacteristicOperation.ShortValueCommand
import com.quabenor.solvera.bondtouchble.bluetooth.v1.WriteCharacteristicOperation.SingleValueCommand
import com.quabenor.solvera.bondtouchble.bluetooth.v1.WriteCharacteristicOperation.ValueCommand
import com.quabenor.solvera.bondtouchble.bluetooth.BleMessage
import com.quabenor.solvera.bondtouchble.bluetooth.SolveRaConstants

internal class LedCommandBuilder(context: Context) {

  /**
   * Every build method shares this counter, so the order of calls decides each command's number.
   * The increment-and-wrap step gives 1, 2 … 65535, then 0, then 1 again.
   */
  private var mCommandCount = 0

  private lateinit var mColorsMap: SparseArray<ColorInfo>
  private lateinit var mDefaultColorHolder: ColorInfo
  private lateinit var mModuleColors: TypedArray

  init {
    initColorsMap(context)
  }

  /**
   * After reset, the next command built carries number 1, because each build increments the
   * counter before using it.
   */
  fun reset() {
    mCommandCount = 0
  }

  fun buildAppCommandMessages(message: BleMessage, color: Int, vibrate: Int) =
      buildAppCommandMessages(message.pattern, color, vibrate)

  /**
   * Emits one queued step per duration, alternating UP and DELAY and starting with UP, then one
   * EXECUTE_QUEUE step with no duration. For [200, 300, 150] the steps are UP 200, DELAY 300, UP
   * 150, then execute. An empty list yields only the execute step. Each step takes its own
   * sequence number.
   */
  private fun buildAppCommandMessages(durations: List<Long>, color: Int, vibrate: Int): MutableList<BaseCommand> {

    val result = mutableListOf<BaseCommand>()
    val iterator = durations.iterator()

    var light = false
    while (iterator.hasNext()) {
      val duration = iterator.next()
      val modeAction = if (light) MODE_ACTION_DELAY else MODE_ACTION_UP
      result += buildLightVibrationMessage(color, modeAction, ADD_QUEUE, 0x64, duration, vibrate)
      light = !light
    }

    result += buildLightVibrationMessage(color, MODE_ACTION_UP, EXECUTE_QUEUE, 0, 0, vibrate)

    return result
  }

  private fun buildLightVibrationMessage(color: Int,
                                         modeAction: Int,
                                         queueMode: Int,
                                         stepActions: Int,
                                         duration: Long,
                                         vibrate: Int): BaseCommand {

    // increase message count
    mCommandCount = if (++mCommandCount > MAX_COUNT) 0 else mCommandCount

    val location = SolveRaConstants.ACT_LGT_VIB

    // The execute step uses the shorter constructor, so stepActions, duration and vibrate are not
    // sent with it.
    return if (queueMode == EXECUTE_QUEUE) LedPatternCommand(location,
        mCommandCount,
        getColorHolder(color).ledId,
        modeAction,
        queueMode)

    else LedPatternCommand(location,
        mCommandCount,
        getColorHolder(color).ledId,
        modeAction,
        queueMode,
        stepActions,
        getDuration(duration, color, modeAction),
        vibrate)
  }

  /**
   * Uses SparseArray.get with a default. Any color not put in initColorsMap, including one that
   * differs only in alpha, maps to LED index 1 with 100 steps.
   */
  private fun getColorHolder(color: Int) = mColorsMap[color, mDefaultColorHolder]

  /**
   * Clamps the duration to at least MIN_DURATION, multiplies by 10, divides by the color's step
   * count, and halves the result for MODE_ACTION_TOUR, all in integer math. A duration of 50 with
   * a default color gives 100 * 10 / 100 = 10. A duration of 250 with Color.RED gives 2500 / 30 =
   * 83.
   */
  private fun getDuration(duration: Long, color: Int, modeAction: Int) =
      (if (MIN_DURATION > duration) MIN_DURATION.toLong() else duration)
          .times(10)
          .div(getColorHolder(color).steps)
          .div(if (modeAction == MODE_ACTION_TOUR) 2 else 1)
          .toInt()

  private fun getHexColor(color: Int) = "%06X".format(0xFFFFFF and color).toInt(16)

  private fun initColorsMap(ctx: Context) {

    // init map
    mColorsMap = SparseArray(8)

    mDefaultColorHolder = ColorInfo(1)
    // The TypedArray is kept for the builder's lifetime because getModuleColor reads from it on
    // every module-color command.
    mModuleColors = ctx.resources.obtainTypedArray(R.array.v1ModuleColors)

    // put values
    mColorsMap.put(Color.RED, ColorInfo(0, steps = 30))

    mColorsMap.put(ContextCompat.getColor(ctx, R.color.bond_color_1), ColorInfo(1))
    mColorsMap.put(ContextCompat.getColor(ctx, R.color.bond_color_2), ColorInfo(2))
    mColorsMap.put(ContextCompat.getColor(ctx, R.color.bond_color_3), ColorInfo(3))
    mColorsMap.put(ContextCompat.getColor(ctx, R.color.bond_color_3_old), ColorInfo(3))
    mColorsMap.put(ContextCompat.getColor(ctx, R.color.bond_color_4), ColorInfo(4))
    mColorsMap.put(ContextCompat.getColor(ctx, R.color.bond_color_5), ColorInfo(5))
    mColorsMap.put(ContextCompat.getColor(ctx, R.color.bond_color_6), ColorInfo(6))
    mColorsMap.put(ContextCompat.getColor(ctx, R.color.bond_color_7), ColorInfo(7))
    mColorsMap.put(ContextCompat.getColor(ctx, R.color.bond_color_8), ColorInfo(8))

    mColorsMap.put(Color.WHITE, ColorInfo(9))
    mColorsMap.put(Color.BLACK, ColorInfo(10))
  }

  /**
   * Reads the module color at the color's LED index. If that array entry isn't defined, the
   * default 0xFFFFFFFF (opaque white) is sent instead.
   */
  private fun getModuleColor(color: Int) =
      mModuleColors.getColor(getColorHolder(color).ledId, 0xFFFFFFFF.toInt())

  fun buildActConfigColorIdMessage(intColor: Int): BaseCommand {

    // increase message count
    mCommandCount = if (++mCommandCount > MAX_COUNT) 0 else mCommandCount

    // This method sends the color's LED index, whereas buildActConfigColorMessage sends the module
    // color value. Both use the same opcode with different config IDs.
    return ConfigCommand(STARTER_COMMAND_SEND_ACT_CONFIG,
        mCommandCount,
        CFG_TOUCH_COLOR_ID,
        getColorHolder(intColor).ledId)
  }

  fun buildActConfigColorMessage(color: Int): BaseCommand {

    // increase message count
    mCommandCount = if (++mCommandCount > MAX_COUNT) 0 else mCommandCount

    return ConfigCommand(STARTER_COMMAND_SEND_ACT_CONFIG,
        mCommandCount,
        CFG_TOUCH_COLOR,
        getModuleColor(color))
  }

  fun buildDfuModeMessage(): BaseCommand {

    // increase message count
    mCommandCount = if (++mCommandCount > MAX_COUNT) 0 else mCommandCount

    return SingleValueCommand(STARTER_COMMAND_DFU_MODE_ACT, mCommandCount, DFU_PARAM1)
  }

  fun buildDisableSetColorMessage(): BaseCommand {

    // increase message count
    mCommandCount = if (++mCommandCount > MAX_COUNT) 0 else mCommandCount

    // Sends the color value 0 (Color.TRANSPARENT) rather than a module color.
    return LedModeCommand(STARTER_COMMAND_SET_COLOR, mCommandCount, Color.TRANSPARENT)
  }

  fun buildRebootMessage(): BaseCommand {

    // increase message count
    mCommandCount = if (++mCommandCount > MAX_COUNT) 0 else mCommandCount

    return ValueCommand(STARTER_COMMAND_REBOOT, mCommandCount, REBOOT_PARAM1)
  }

  fun buildResetUserDatabaseMessage(): BaseCommand {

    // increase message count
    mCommandCount = if (++mCommandCount > MAX_COUNT) 0 else mCommandCount

    return ShortValueCommand(STARTER_COMMAND_SEND_ACT_CONFIG,
        mCommandCount,
        CFG_RESET_DATABASE)
  }

  fun buildSaveConfigMessage(): BaseCommand {

    // increase message count
    mCommandCount = if (++mCommandCount > MAX_COUNT) 0 else mCommandCount

    return ByteValueCommand(STARTER_COMMAND_SEND_ACT_CONFIG,
        mCommandCount,
        CFG_SAVE_TO_FLASH)
  }

  fun buildSetColorMessage(color: Int): BaseCommand {

    // increase message count
    mCommandCount = if (++mCommandCount > MAX_COUNT) 0 else mCommandCount

    return LedModeCommand(STARTER_COMMAND_SET_COLOR, mCommandCount, getModuleColor(color))
  }

  fun buildSetColorMessageHex(colorHex: Int): BaseCommand {

    // increase message count
    mCommandCount = if (++mCommandCount > MAX_COUNT) 0 else mCommandCount

    // Sends colorHex exactly as given, without mapping it through mColorsMap or the module color
    // array.
    return LedModeCommand(STARTER_COMMAND_SET_COLOR, mCommandCount, colorHex)
  }

  /**
   * Every color uses the default of 100 steps except red, which uses 30. Red therefore gets larger
   * step durations for the same input.
   */
  data class ColorInfo(val ledId: Int, val steps: Long = 100)

  companion object {
    private const val MAX_COUNT = 0xffff
    private const val MIN_DURATION = 100
  }
}
