/*
 * Wraps a radio group of nine icon buttons and translates between button view ids and BondIcon
 * values in both directions. A check in the group is turned into a BondIcon and passed to the
 * single registered listener, while setPartnerIcon looks up the id for an icon and checks that
 * button. The binding is inflated once in init and kept in retainedBinding; _binding is cleared on
 * detach and restored on attach, so any binding access while detached throws.
 */
package com.quabenor.solvera.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.quabenor.solvera.BondConstants.BondIcon

import app.ui.binding.PartnerIconsBinding

/**
 * Widget that enables the selection of the partner bond icons.
 */
class PartnerIconPicker @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private var _binding: PartnerIconsBinding? = null
    private val retainedBinding: PartnerIconsBinding
    /**
     * Throws whenever _binding is null, which happens only between onDetachedFromWindow and the
     * next onAttachedToWindow.
     */
    private val binding: PartnerIconsBinding get() = _binding ?: error(
        "Cannot access View " +
                "(before OnCreteView or after OnViewDestroyed)"
    )
    private val partnerIconIdMapping: Map<Int, BondIcon>
    private var partnerIconListener: PartnerIconSelectedListener? = null

    init {
        retainedBinding = PartnerIconsBinding.inflate(LayoutInflater.from(context), this)
        _binding = retainedBinding
        partnerIconIdMapping = hashMapOf(
            binding.heart.id to BondIcon.HEART,
            binding.star.id to BondIcon.STAR,
            binding.flower.id to BondIcon.FLOWER,
            binding.crown.id to BondIcon.CROWN,
            binding.cat.id to BondIcon.CAT,
            binding.panda.id to BondIcon.PANDA,
            binding.circle.id to BondIcon.CIRCLE,
            binding.square.id to BondIcon.SQUARE,
            binding.sun.id to BondIcon.SUN
        )

        // An id missing from the map falls back to HEART; for example, the -1 the group passes
        // when its check is cleared is reported as HEART.
        binding.partnerIconsRadioGroup.setOnCheckedChangeListener { _, checkedId: Int ->
            partnerIconListener?.onPartnerIconSelected(
                partnerIconIdMapping[checkedId] ?: BondIcon.HEART
            )
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        _binding = retainedBinding
    }

    override fun onDetachedFromWindow() {
        _binding = null
        super.onDetachedFromWindow()
    }

    fun setOnPartnerIconListener(function: (BondIcon) -> Unit) {
        // Only one listener is held; each call replaces the previous one.
        partnerIconListener = PartnerIconSelectedListener { icon -> function(icon) }
    }

    fun setPartnerIcon(partnerIcon: BondIcon) {
        // Collects every id mapped to the icon; only the first is used, and an icon with no button
        // leaves the selection unchanged.
        val activeBondIconMapping = partnerIconIdMapping.filterValues { it == partnerIcon }

        activeBondIconMapping.keys.firstOrNull()?.let {
            // Checking the button fires the group's change listener, so this also notifies the
            // registered listener.
            binding.partnerIconsRadioGroup.check(it)
        }
    }

    fun interface PartnerIconSelectedListener {
        fun onPartnerIconSelected(icon: BondIcon)
    }
}
