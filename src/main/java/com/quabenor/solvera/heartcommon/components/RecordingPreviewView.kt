/*
 * Shows a CameraX PreviewView through a heart-shaped window. onSizeChanged fits the heart path to
 * the view's size. dispatchDraw clips all drawing to that path, clears the pixels inside it, and
 * then lets the children draw, so the preview appears only within the heart.
 */
package com.quabenor.solvera.heartcommon.components

import android.content.Context
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.camera.view.PreviewView
import androidx.core.graphics.PathParser
import kotlin.math.min
import app.ids.LayoutResources
import app.ids.ViewIds

class RecordingPreviewView(context: Context, val attrs: AttributeSet?) :
    FrameLayout(context, attrs) {

    val previewView: PreviewView

    val paint: Paint = Paint()

    /**
     * The heart outline in its own coordinates, about 50 wide by 42 tall. It is transformed in
     * place by updatePathScale.
     */
    val pathData: Path = PathParser.createPathFromPathData(
        "M25 2.32897C27.5537 0.799058 30.4688 -0.00558372 33.4375 2.91652e-05C42.5844 2.91652e-05 50 7.49371 50 16.7369C50 30.6892 38.807 42 25 42C11.193 42 0 30.6892 0 16.7369C0 7.49371 7.41562 2.91652e-05 16.5625 2.91652e-05C19.5312 -0.00558372 22.4463 0.799058 25 2.32897Z"
    )

    init {
        val view = LayoutInflater.from(context).inflate(LayoutResources.layout_recording_preview_view, this)
        previewView = view.requireViewById<PreviewView>(ViewIds.preview_view)

        paint.apply {
            isAntiAlias = true
            // CLEAR erases whatever was drawn under the heart, so the colour of this paint has no
            // effect.
            xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        }
    }

    /**
     * Example: a 200 × 200 view gives a scale of min(4, 4.76) = 4 and a scaled size of 200 × 168,
     * so dy = 16. A zero size is skipped, since it would give a zero or infinite scale.
     */
    private fun updatePathScale(width: Int, height: Int) {
        if (width <= 0 || height <= 0) return
        val bound = RectF()
        pathData.computeBounds(bound, false)

        // Calculate scale factors for both axes
        val scaleX = width / bound.width()
        val scaleY = height / bound.height()

        // Use the smaller scale factor to ensure the path fits without stretching
        val scale = min(scaleX, scaleY)

        // Create a matrix for scaling and translating
        val matrix = Matrix()
        matrix.setScale(scale, scale)

        // Calculate the scaled width and height
        val scaledWidth = bound.width() * scale
        val scaledHeight = bound.height() * scale

        // Calculate the translation to center the path
        val dx = (width - scaledWidth) / 2 - bound.left * scale
        val dy = (height - scaledHeight) / 2 - bound.top * scale
        matrix.postTranslate(dx, dy)

        // Apply the transformation matrix
        pathData.transform(matrix)
    }

    /**
     * The clip comes first, so both the clear and the children's drawing are limited to the heart.
     */
    override fun dispatchDraw(canvas: Canvas) {
        canvas.clipPath(pathData)
        canvas.drawPath(pathData, paint)
        super.dispatchDraw(canvas)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        updatePathScale(w, h)
        super.onSizeChanged(w, h, oldw, oldh)
    }
}
