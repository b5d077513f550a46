/*
 * Shows an image through a heart-shaped cut-out. A fixed vector path is parsed once. Each size
 * change scales it and centres it in the view by transforming it in place. Each draw clips the
 * canvas to the heart, clears that area, then lets the image view draw inside the clip. Once laid
 * out, getPathBounds reports the heart in view coordinates.
 */
package com.quabenor.heart.components

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

import androidx.appcompat.widget.AppCompatImageView

import androidx.core.graphics.PathParser

/**
 * ImageView that is clipped as a heart area for selection
 */
 class HeartAreaSelectionImageView @JvmOverloads constructor(
		context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : AppCompatImageView(context, attrs, defStyle) {
	private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
		// CLEAR erases the pixels under the path to transparent, so the colour set here has no
		// visible effect.
		xfermode = PorterDuffXfermode( PorterDuff.Mode.CLEAR)
		color = Color.TRANSPARENT
	}

	private val path = PathParser.createPathFromPathData(
			 "M102.54,9.94C112.98,3.73 124.88,0.46 137.01,0.48C174.38,0.48 204.67,30.91 204.67,68.43" +
					"C204.67,125.08 158.95,171 102.54,171C46.14,171 0.42,125.08 0.42,68.43" +
					"C0.42,30.91 30.71,0.48 68.08,0.48C80.2,0.46 92.11,3.73 102.54,9.94Z")

	init {
		// An offscreen hardware layer lets the CLEAR mode erase this view's own pixels.
		setLayerType(View.LAYER_TYPE_HARDWARE, null)
	}

	private fun updatePathScale(width: Int, height: Int) {
		val canvasWidth = width.toFloat()
		val canvasHeight = height.toFloat()
		val rect = RectF()
		path.computeBounds(rect, false)
		// Width is capped at 90% of the view and height at the full view, and the smaller scale
		// wins. For example, bounds of about 204 by 171 in a 400 by 200 view give min(1.76, 1.17)
		// = 1.17.
		val scale = Math.min((0.9F * canvasWidth)/ rect.width(), (canvasHeight)/ rect.height())
		val matrix = Matrix()

		matrix.setScale(scale, scale)
		// This centres the scaled bounds and cancels their scaled left and top offset.
		matrix.postTranslate( (canvasWidth - rect.width() * scale)/ 2F - (rect.left * scale),
				(canvasHeight - rect.height() * scale)/ 2F - (rect.top * scale))
		path.transform(matrix)
	}

	private val rectF = RectF()

	fun getPathBounds(): RectF {
		// The same RectF instance is returned each time, so the next call overwrites it.
		path.computeBounds(rectF, true)
		return rectF
	}

	override fun onDraw(canvas: Canvas) {
		// Clipping comes first, so both the clear and the image stay inside the heart.
		canvas.clipPath(path)
		canvas.drawPath(path, paint)
		super.onDraw(canvas)
	}

	override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
		updatePathScale(w, h)
		super.onSizeChanged(w, h, oldw, oldh)
	}
}
