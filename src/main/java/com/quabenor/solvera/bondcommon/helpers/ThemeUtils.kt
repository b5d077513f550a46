/*
 * Resolves a theme attribute into the given TypedValue, following references when resolveRefs is
 * true, and returns its raw data, the colour int for a colour attribute.
 */
package com.quabenor.solvera.bondcommon.helpers

import android.content.Context
import android.util.TypedValue
import androidx.annotation.AttrRes

fun Context.getColorFromAttr(
    @AttrRes attrColor: Int,
    typedValue: TypedValue = TypedValue(),
    resolveRefs: Boolean = true
): Int {
    theme.resolveAttribute(attrColor, typedValue, resolveRefs)
    return typedValue.data
}
