package com.quabenor.solvera.heartcommon.components

import android.view.animation.Interpolator

/**
 * Timing of one half of a heartbeat pulse (the "lub" or the "dub"): the dot swells fast and
 * slows down as it reaches its largest size. HeartPulseAnimationView plays it forwards and then
 * in reverse, so the dot shrinks slowly at first and quickly at the end.
 */
class LubDubInterpolator : Interpolator {
    override fun getInterpolation(input: Float): Float {
        val remaining = 1f - input
        return 1f - remaining * remaining
    }
}
