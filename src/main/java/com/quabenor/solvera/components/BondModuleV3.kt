package com.quabenor.solvera.components

import app.ui.binding.ModuleV3LightsBinding
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.quabenor.solvera.R

/**
 * A wrapper for the [ModuleV3LightsBinding] containing the glowing lights.
 *
 * (We also add a gradient indicator over the module lights).
 *
 * You can set the color of the partner light by [setPartnerLightColor].
 * You can decide to show a single color light by [setSingleLightColor].
 *
 * You can choose a dummy user configuration by [showDummyUsers].
 * You can decide to display a battery level with either [setBattery] and/or [showBattery].
 * You can also decide to show the gradient light by [showGradient].
 */
class BondModuleV3 @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    private var _binding: ModuleV3LightsBinding? = null
    private val binding: ModuleV3LightsBinding
        get() = _binding
            ?: throw IllegalStateException("Cannot access View (before OnCreteView or after OnViewDestroyed)")

    init {
        // Passing this as root attaches the inflated lights directly to this FrameLayout.
        _binding = ModuleV3LightsBinding.inflate(LayoutInflater.from(context), this)
        // Every light starts hidden; callers turn on only what they need.
        clearAllLights()

        // In the layout editor only the gradient is shown, as a preview.
        if (isInEditMode) {
            showGradient(true)
        }
    }

    /**
     * After detaching, any method that touches binding throws IllegalStateException. Reattaching
     * binds the already inflated views again.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (_binding == null) {
            _binding = ModuleV3LightsBinding.bind(this)
        }
    }

    override fun onDetachedFromWindow() {
        _binding = null
        super.onDetachedFromWindow()
    }

    fun clearAllLights() {
        showFirstUserColor(false)
        showSecondUserColor(false)
        showThirdUserColor(false)
        showBattery(false)
        showGlow(false)
        showDummyUsers(false)
        showTapImage(false)
        showSingleLight(false)
        showGradient(false)
        showBottomLed(false)
    }

    /**
     * This only tints the battery light; its visibility is left to showBattery.
     */
    fun setBattery(level: BatteryLevel) {
        when (level) {
            BatteryLevel.HIGH -> binding.batteryLight.setColorFilter(
                ContextCompat.getColor(context, R.color.bond_module3_button_mask_battery_level_high))
            BatteryLevel.MEDIUM -> binding.batteryLight.setColorFilter(
                ContextCompat.getColor(context, R.color.bond_module3_button_mask_battery_level_medium))
            BatteryLevel.LOW -> binding.batteryLight.setColorFilter(
                ContextCompat.getColor(context, R.color.bond_module3_button_mask_battery_level_low))
        }
    }

    /**
     * Sets the start and end colors of the gradient light.
     */
    fun setGradientColors(startColor: Int, endColor: Int) {
        // Colors are passed through unchanged; the child view handles redrawing.
        binding.moduleV3LightGradient.setColors(startColor, endColor)
    }

    /**
     * The partner color goes to firstUserLight. This does not make it visible; use
     * showFirstUserColor for that.
     */
    fun setPartnerLightColor(color: Int) { binding.firstUserLight.setColorFilter(color) }

    /**
     * Battery icon will have a colored level according to the status of battery level.
     * If battery level is low, icon will use [R.color.bond_module3_button_mask_battery_level_low]
     * If battery level is medium, icon will use [R.color.bond_module3_button_mask_battery_level_medium]
     * If battery level is high, icon will use [R.color.bond_module3_button_mask_battery_level_high]
     */
    fun setShowBattery(show: Boolean, level: BatteryLevel) {
        // The tint is applied before the visibility change, so the icon never appears with its
        // previous level's color.
        setBattery(level)
        showBattery(show)
    }

    fun setSingleLightColor(color: Int) {
        // This only sets the color; visibility comes from showSingleLight.
        binding.singleColorLight.setColorFilter(color)
    }

    fun showBattery(show: Boolean) {
        binding.batteryLight.isVisible = show
    }

    fun showBottomLed(show: Boolean) {
        binding.bottomSingleLed.isVisible = show
    }

    fun showDummyUsers(show: Boolean) {
        binding.dummyUserGlow.isVisible = show
    }

    fun showFirstUserColor(show: Boolean) {
        binding.firstUserLight.isVisible = show
    }

    fun showGlow(show: Boolean) {
        binding.glowLight.isVisible = show
    }

    fun showGradient(show: Boolean) {
        binding.moduleV3LightGradient.isVisible = show
    }

    fun showSecondUserColor(show: Boolean) {
        binding.secondUserLight.isVisible = show
    }

    fun showSingleLight(show: Boolean) {
        binding.singleColorLight.isVisible = show
    }

    fun showTapImage(show: Boolean) {
        binding.tapImage.isVisible = show
    }

    fun showThirdUserColor(show: Boolean) {
        binding.thirdUserLight.isVisible = show
    }

    companion object {
        enum class BatteryLevel {
           HIGH, MEDIUM, LOW
        }
    }
}
