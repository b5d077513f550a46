package com.quabenor.solvera.fragments

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearSmoothScroller

/**
 * Scrolls the target item to the centre of the list. The first scroll after the list is shown
 * (isInitialScroll) runs fast, so the selected thumbnail is in place when the gallery opens.
 */
class CenteredSmoothScroller(context: Context, private val isInitialScroll: Boolean) :
    LinearSmoothScroller(context) {

    override fun calculateDtToFit(viewStart: Int, viewEnd: Int, boxStart: Int, boxEnd: Int, snapPreference: Int): Int =
        (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2)

    override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float =
        if (isInitialScroll) INITIAL_MILLIS_PER_INCH / displayMetrics.densityDpi
        else super.calculateSpeedPerPixel(displayMetrics)

    companion object {
        private const val INITIAL_MILLIS_PER_INCH = 5f
    }
}
