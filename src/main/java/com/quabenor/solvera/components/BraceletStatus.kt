/*
 * Shows a bracelet's battery state as percentage text, a level icon and a charging marker.
 * setBatteryLevel stores all three values and redraws at once; the views are looked up once during
 * construction.
 */
package com.quabenor.solvera.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.quabenor.solvera.R
import com.quabenor.solvera.bluetooth.BatteryHelper
import java.util.Locale

class BraceletStatus @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var batteryLevel = 0
    private var isLowBattery = false
    private var isCharging = false
    private var batteryLevelText: TextView? = null
    private var batteryLevelImage: ImageView? = null
    private var batteryCharging: ImageView? = null

    init {
        init(context)
    }

    private fun init(context: Context) {
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.component_braceletstatus, this)

        batteryLevelText = view.findViewById(R.id.batterylevel_text)
        batteryLevelImage = view.findViewById(R.id.battery_level_image)
        batteryCharging = view.findViewById(R.id.battery_charging)
    }

    private fun update() {
        batteryCharging?.visibility = if (isCharging) View.VISIBLE else View.GONE

        // A level of 0 or below hides the text with INVISIBLE, so it keeps its layout space; a
        // level of 57 shows as "57%" in the default locale.
        if (batteryLevel > 0) {
            batteryLevelText?.text = String.format(Locale.getDefault(), "%d%%", batteryLevel)
            batteryLevelText?.visibility = View.VISIBLE
        } else {
            batteryLevelText?.visibility = View.INVISIBLE
        }
        // BatteryHelper picks the icon from the level and the low-battery flag, even when the text
        // is hidden.
        batteryLevelImage?.setImageResource(BatteryHelper.getBatteryDrawable(batteryLevel, isLowBattery))
    }

    /**
     * All three values are replaced on each call; none can be changed alone.
     */
    fun setBatteryLevel(level: Int, lowBattery: Boolean, charging: Boolean) {
        this.batteryLevel = level
        this.isLowBattery = lowBattery
        this.isCharging = charging

        update()
    }
}
