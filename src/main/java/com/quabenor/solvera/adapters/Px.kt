package com.quabenor.solvera.adapters

import android.content.res.Resources

/**
 * This many dp as whole pixels of the screen's density.
 */
val Int.px: Int
    get() = (this * Resources.getSystem().displayMetrics.density).toInt()
