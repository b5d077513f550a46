/*
 * Inflates a tooltip layout of a container, an arrow and a text view into this ConstraintLayout.
 * Showing applies an alignment preset's horizontal biases, sets the message, optionally schedules
 * a delayed hide and then makes the container visible. setMessage and setText both write the same
 * text view.
 */
package com.quabenor.heart.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.quabenor.heart.R

class HeartTooltipView(context: Context, val attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
	private val tooltipParent: View
	private val tooltipArrow: ImageView
	private val tooltipText: TextView

	init {
		// Passing this as the root attaches the inflated views here. requireViewById throws if an
		// id is absent.
		val rootView = LayoutInflater.from(context).inflate(R.layout.widget_tooltip, this)
		tooltipParent = rootView.requireViewById<View>(R.id.tooltipLayout)
		tooltipArrow = rootView.requireViewById<ImageView>(R.id.tooltipArrow)
		tooltipText = rootView.requireViewById<TextView>(R.id.tooltipText)
	}

	/**
	 * Biases run from 0 (start) to 1 (end). At the ends the arrow sits slightly nearer the centre
	 * than the text: 0.8 against 0.87, and 0.2 against 0.13.
	 */
	enum class TooltipAlignment(val tooltipBias: Float, val arrowBias: Float) {
		AT_END(0.87F, 0.8F),
		AT_MIDDLE(0.5F, 0.5F),
		AT_START(0.13F, 0.2F)
	}

	/**
	 * Aligns the arrow / text of the tooltip view to any of the views [TooltipAlignment] points
	 */
	fun alignViewTo(alignOptions: TooltipAlignment) {
		val arrowParams = tooltipArrow.layoutParams as ConstraintLayout.LayoutParams
		arrowParams.horizontalBias = alignOptions.arrowBias
		// Reassigning layoutParams requests a new layout so the bias takes effect.
		tooltipArrow.layoutParams = arrowParams

		val textParams = tooltipText.layoutParams as ConstraintLayout.LayoutParams
		textParams.horizontalBias = alignOptions.tooltipBias
		tooltipText.layoutParams = textParams
	}

	fun hideToolTip() { tooltipParent.visibility = GONE }

	fun setMessage(text: String) { tooltipText.text = text }

	fun setText(text: String) { tooltipText.text = text }

	/**
	 * Shows the tooltip view with [message], [alignOptions] and optional [dismissTime]
	 */
	fun showToolTip(message: String, alignOptions: TooltipAlignment,
	                dismissTime: Long? = null) {

		alignViewTo(alignOptions)

		setMessage(message)

		// postDelayed takes milliseconds. A null dismissTime leaves the tooltip shown until
		// hideToolTip is called.
		if (dismissTime != null) {
			postDelayed({ hideToolTip() }, dismissTime)
		}

		tooltipParent.visibility = VISIBLE
	}
}
