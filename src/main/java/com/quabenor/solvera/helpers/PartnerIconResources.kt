/*
 * Maps each BondIcon to a small and a large drawable resource and loads the chosen one from a
 * Context. Callers with a string name have it matched to an enum constant first and then go
 * through the enum overload. Icons or names that match nothing end up with the heart drawable.
 */
package com.quabenor.solvera.helpers

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.quabenor.solvera.BondConstants.BondIcon
import com.quabenor.solvera.R

object PartnerIconResources {

    /**
     * Small variant per icon; an icon missing here falls back to the small heart.
     */
    private val iconDrawableIdMap = mapOf(
        BondIcon.HEART to R.drawable.vd_bond_heart_icon,
        BondIcon.STAR to R.drawable.vd_bond_star_icon,
        BondIcon.FLOWER to R.drawable.vd_bond_flower_icon,
        BondIcon.CROWN to R.drawable.vd_bond_crown_icon,
        BondIcon.CAT to R.drawable.vd_bond_cat_icon,
        BondIcon.PANDA to R.drawable.vd_bond_panda_icon,
        BondIcon.CIRCLE to R.drawable.vd_bond_circle_icon,
        BondIcon.SQUARE to R.drawable.vd_bond_square_icon,
        BondIcon.SUN to R.drawable.vd_bond_sun_icon
    )

    private val iconLargeDrawableIdMap = mapOf(
        BondIcon.HEART to R.drawable.vd_bond_heart_icon_large,
        BondIcon.STAR to R.drawable.vd_bond_star_icon_large,
        BondIcon.FLOWER to R.drawable.vd_bond_flower_icon_large,
        BondIcon.CROWN to R.drawable.vd_bond_crown_icon_large,
        BondIcon.CAT to R.drawable.vd_bond_cat_icon_large,
        BondIcon.PANDA to R.drawable.vd_bond_panda_icon_large,
        BondIcon.CIRCLE to R.drawable.vd_bond_circle_icon_large,
        BondIcon.SQUARE to R.drawable.vd_bond_square_icon_large,
        BondIcon.SUN to R.drawable.vd_bond_sun_icon_large
    )

    // Unknown or missing icon names fall back to the heart icon
    private fun partnerIconFromString(partnerIconString: String?): BondIcon {
        // Matching is exact and case-sensitive: "STAR" gives STAR, but "star", an empty string or
        // null gives HEART.
        return BondIcon.values().firstOrNull { it.name == partnerIconString } ?: BondIcon.HEART
    }

    @Suppress("unused")
    fun Context.getPartnerIconDrawable(icon: BondIcon, large: Boolean): Drawable? {
        if (large) {
            // The two maps are separate, so an icon present in only one shows the heart in the
            // other size.
            val iconResource = iconLargeDrawableIdMap[icon] ?: R.drawable.vd_bond_heart_icon_large
            // ContextCompat.getDrawable can still return null, hence the nullable return type.
            return ContextCompat.getDrawable(this, iconResource)
        }
        val iconResource = iconDrawableIdMap[icon] ?: R.drawable.vd_bond_heart_icon
        return ContextCompat.getDrawable(this, iconResource)
    }

    @Suppress("unused")
    fun Context.getPartnerIconDrawable(partnerIconString: String?, large: Boolean): Drawable? {
        return getPartnerIconDrawable(partnerIconFromString(partnerIconString), large)
    }
}
