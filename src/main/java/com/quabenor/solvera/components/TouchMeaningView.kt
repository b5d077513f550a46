/*
 * Hosts two alternative touch-pattern layouts and shows only the one matching the message
 * generation, forwarding the pattern and styling to that layout's child view. The binding is
 * created at construction and dropped on detach. The same already-inflated children are bound
 * again on attach, so updateView works only while a binding is held.
 */
package com.quabenor.solvera.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import app.ui.binding.TouchMeaningBinding
import com.quabenor.solvera.models.MessageGeneration

class TouchMeaningView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Inflated into this view when it is built. Cleared on detach and bound again to the same
     * children on attach.
     */
    private var _binding: TouchMeaningBinding? = TouchMeaningBinding.inflate(LayoutInflater.from(context), this)

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (_binding == null) _binding = TouchMeaningBinding.bind(this)
    }

    override fun onDetachedFromWindow() {
        _binding = null
        super.onDetachedFromWindow()
    }

    /**
     * This throws after a detach until the next attach. Right after construction it succeeds,
     * because the binding is inflated eagerly.
     */
    private val binding get() = _binding ?: throw IllegalStateException("Cannot access View (before OnCreteView or after OnViewDestroyed)")

    /**
     * SECOND and THIRD each show their own layout, hide the other and pass the data on. Any other
     * generation hides both layouts and forwards nothing.
     */
    fun updateView(generation: MessageGeneration, pattern: List<Long>, startColor: Int, endColor: Int, duration: Long, isGlowing: Boolean, enabled: Boolean, isSelected: Boolean) {
        when (generation) {
            MessageGeneration.SECOND -> {
                showV2TouchMessageView()
                binding.touchMessageV2.update(pattern, startColor, endColor, duration, isGlowing, enabled, isSelected)
            }
            MessageGeneration.THIRD -> {
                showV3TouchMessageView()
                // The third-generation child takes an IntArray, so each Long duration is narrowed
                // with toInt, which keeps only its low 32 bits.
                binding.touchMessageV3.update(
                    pattern.map { it.toInt() }.toIntArray(), startColor, endColor, duration, isGlowing, enabled, isSelected
                )
            }
            else -> hideAll()
        }
    }

    private fun hideAll() {
        binding.touchMeaningV2Layout.isVisible = false
        binding.touchMeaningV3Layout.isVisible = false
    }

    private fun showV2TouchMessageView() {
        binding.touchMeaningV2Layout.isVisible = true
        binding.touchMeaningV3Layout.isVisible = false
    }

    private fun showV3TouchMessageView() {
        binding.touchMeaningV2Layout.isVisible = false
        binding.touchMeaningV3Layout.isVisible = true
    }
}
