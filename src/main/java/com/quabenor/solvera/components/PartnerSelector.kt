/*
 * Shows partners in a RecyclerView and slides two indicator views under the selected one. A tap in
 * PartnerListAdapter is forwarded to the outer listener and then moves the indicators to the
 * tapped child's x. setSelectedPartner stores the position so a one-shot layout listener can move
 * the indicators once the first layout has created children. The binding is inflated in init,
 * cleared on detach and rebound to the existing children on attach.
 */
package com.quabenor.solvera.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout

import com.quabenor.solvera.adapters.PartnerListAdapter
import com.quabenor.solvera.adapters.PartnerSelectorItem

import app.ui.binding.PartnersBinding

/**
 * A view that enables partner selection from a row of partners.
 */
class PartnerSelector @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
)
    : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    private var _binding: PartnersBinding? = null
    /**
     * Throws while _binding is null, that is, after detach and before the next attach.
     */
    private val binding: PartnersBinding
        get() = _binding
            ?: error("Cannot access View (before OnCreteView or after OnViewDestroyed)")
    private var partnerSelectedListener: PartnerSelectedListener? = null
    /**
     * Null until setSelectedPartner is called; read by the layout listener to place the indicator
     * after layout.
     */
    private var selectedPosition: Int? = null

    private val partnerItemSelectedListener = object : PartnerListAdapter.PartnerSelectedListener {
        // The outer listener is told first, then the indicators start moving.
        override fun onPartnerSelected(partnerBondId: String, position: Int) {
            partnerSelectedListener?.onPartnerSelected(partnerBondId, position)
            updateIndicatorXY(position)
        }
    }

    init {
        _binding = PartnersBinding.inflate(LayoutInflater.from(context), this)

        binding.partnersRecyclerView.apply {
            adapter = PartnerListAdapter().apply {
                setPartnerItemSelectedListener(partnerItemSelectedListener)
            }

            addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // Removed on its first call, so only the first layout change repositions the
                    // indicator; later layouts leave it where it is.
                    v.removeOnLayoutChangeListener(this)
                    selectedPosition?.apply { updateIndicatorXY(this) }
                }
            })
        }
    }

    private fun updateIndicatorXY(itemPosition: Int) {
        binding.partnersRecyclerView.apply {
            if (childCount == 0) return
            // A position at or beyond the number of attached children is ignored; for example,
            // with 3 children, position 3 returns without moving anything.
            if (itemPosition >= childCount) return
            val child = getChildAt(itemPosition) ?: throw IndexOutOfBoundsException(
                "Index: $itemPosition, Size: $childCount"
            )
            // Both views animate to the same x over 400 ms with the same interpolator, so they
            // move together.
            binding.indicatorBackground.animate().x(child.x).setDuration(400L)
                .setInterpolator(AccelerateDecelerateInterpolator()).start()
            binding.indicatorOuterCircle.animate().x(child.x).setDuration(400L)
                .setInterpolator(AccelerateDecelerateInterpolator()).start()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Binds to the children already inside this view rather than inflating a second copy of
        // the layout.
        if (_binding == null) _binding = PartnersBinding.bind(this)
    }

    override fun onDetachedFromWindow() {
        _binding = null
        super.onDetachedFromWindow()
    }

    fun setPartnerSelectedListener(listener: PartnerSelectedListener) {
        this.partnerSelectedListener = listener
    }

    /**
     * The cast relies on the PartnerListAdapter set in init; this throws if the view is detached.
     */
    fun setPartners(partners: List<PartnerSelectorItem>) {
        (binding.partnersRecyclerView.adapter as PartnerListAdapter).setPartners(partners)
    }

    fun setSelectedPartner(position: Int) {
        // Stored before the move so the layout listener can retry if no children exist yet.
        selectedPosition = position
        updateIndicatorXY(position)
    }

    interface PartnerSelectedListener {
        fun onPartnerSelected(bondId: String, position: Int)
    }
}
