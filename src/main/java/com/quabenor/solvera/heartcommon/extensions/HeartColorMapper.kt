/*
 * Converts a resolved heart colour to its current palette form, and to lighter or darker variants
 * of that form. The companion tables pair colour resource ids. Each lookup resolves both sides of
 * its table to ARGB ints against the application context and then matches the input, which is an
 * ARGB int and not a resource id. An older palette colour is first mapped to its newer
 * counterpart, and that result is then looked up in the pastel or shade table. A colour not found
 * at any step passes through unchanged.
 */
package com.quabenor.solvera.heartcommon.extensions

import android.app.Application
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import com.quabenor.solvera.R.color as Colors

/**
 * Holds the Application only to resolve colour resources. Nothing is kept between calls, so every
 * lookup resolves its table again.
 */
public class HeartColorMapper(public val application: Application) {

    /**
     * Matches on resolved colour values, not ids. If two old resources resolve to the same int,
     * they become one map key, and the later entry wins. Example: an input equal to resolved
     * heart_color_v1_3 returns resolved heart_color_v1_1_3. A colour already from the newer set is
     * not a key, so it is returned as is.
     */
    private fun getLatestVersionHeartColor(@ColorInt color: Int): Int {
        val versionMapper = heartColorsV1_to_V1_1
            .entries.associate { entry ->
                val key = ContextCompat.getColor(application.applicationContext, entry.key)
                val value = ContextCompat.getColor(application.applicationContext, entry.value)

                key to value
            }
        return versionMapper[color] ?: color
    }

    /**
     * The keys are newer-palette colours only. Callers should pass a colour already run through
     * getLatestVersionHeartColor, because an older-palette value is not among the keys by itself.
     */
    private fun getPastelColor(@ColorInt color: Int): Int {
        val lighterMapper = heartColors_to_pastels
            .entries.associate { entry ->
                val key = ContextCompat.getColor(application.applicationContext, entry.key)
                val value = ContextCompat.getColor(application.applicationContext, entry.value)

                key to value
            }
        return lighterMapper[color] ?: color
    }

    private fun getPreviousVersionHeartColor(@ColorInt color: Int): Int {
        return heartColorsV1_to_V1_1
            .filter { it.value == color }
            .keys
            .firstOrNull() ?: color
    }

    /**
     * Does the same lookup as getPastelColor, but against the shade table. An unknown colour comes
     * back unchanged rather than darkened.
     */
    private fun getShadeColor(@ColorInt color: Int): Int {
        val darkerMapper = heartColors_to_shade
            .entries.associate { entry ->
                val key = ContextCompat.getColor(application.applicationContext, entry.key)
                val value = ContextCompat.getColor(application.applicationContext, entry.value)

                key to value
            }
        return darkerMapper[color] ?: color
    }

    /**
     * The order matters here. The shade table has only newer-palette keys, so normalising first
     * lets colours stored from the older palette still get a shade.
     */
    public fun getLatestDarkerColor(@ColorInt color: Int): Int {
        // color -> latest version color -> corresponding darker shade
        return getShadeColor(getLatestVersionHeartColor(color))
    }

    /**
     * Normalising first lets an older-palette colour reach its pastel. A colour in neither palette
     * is returned as given.
     */
    public fun getLatestLighterColor(@ColorInt color: Int): Int {
        // color -> latest version color -> corresponding lighter shade
        return getPastelColor(getLatestVersionHeartColor(color))
    }

    /**
     * A colour in neither palette is returned as given.
     */
    public fun getLatestNormalColor(@ColorInt color: Int): Int {
        // color -> latest version color
        return getLatestVersionHeartColor(color)
    }

    public companion object {

        /**
         * Twenty entries pair each older palette resource with the newer one at the same index.
         */
        private val heartColorsV1_to_V1_1 = mapOf(
            Colors.heart_color_v1_1 to Colors.heart_color_v1_1_1,
            Colors.heart_color_v1_2 to Colors.heart_color_v1_1_2,
            Colors.heart_color_v1_3 to Colors.heart_color_v1_1_3,
            Colors.heart_color_v1_4 to Colors.heart_color_v1_1_4,
            Colors.heart_color_v1_5 to Colors.heart_color_v1_1_5,
            Colors.heart_color_v1_6 to Colors.heart_color_v1_1_6,
            Colors.heart_color_v1_7 to Colors.heart_color_v1_1_7,
            Colors.heart_color_v1_8 to Colors.heart_color_v1_1_8,
            Colors.heart_color_v1_9 to Colors.heart_color_v1_1_9,
            Colors.heart_color_v1_10 to Colors.heart_color_v1_1_10,
            Colors.heart_color_v1_11 to Colors.heart_color_v1_1_11,
            Colors.heart_color_v1_12 to Colors.heart_color_v1_1_12,
            Colors.heart_color_v1_13 to Colors.heart_color_v1_1_13,
            Colors.heart_color_v1_14 to Colors.heart_color_v1_1_14,
            Colors.heart_color_v1_15 to Colors.heart_color_v1_1_15,
            Colors.heart_color_v1_16 to Colors.heart_color_v1_1_16,
            Colors.heart_color_v1_17 to Colors.heart_color_v1_1_17,
            Colors.heart_color_v1_18 to Colors.heart_color_v1_1_18,
            Colors.heart_color_v1_19 to Colors.heart_color_v1_1_19,
            Colors.heart_color_v1_20 to Colors.heart_color_v1_1_20
        )

        /**
         * The keys are the newer palette ids, which is what getLatestVersionHeartColor produces. A
         * newer colour with no entry here gets no lighter variant.
         */
        private val heartColors_to_pastels = mapOf(
            Colors.heart_color_v1_1_1 to Colors.heart_pastel_color_1,
            Colors.heart_color_v1_1_2 to Colors.heart_pastel_color_2,
            Colors.heart_color_v1_1_3 to Colors.heart_pastel_color_3,
            Colors.heart_color_v1_1_4 to Colors.heart_pastel_color_4,
            Colors.heart_color_v1_1_5 to Colors.heart_pastel_color_5,
            Colors.heart_color_v1_1_6 to Colors.heart_pastel_color_6,
            Colors.heart_color_v1_1_7 to Colors.heart_pastel_color_7,
            Colors.heart_color_v1_1_8 to Colors.heart_pastel_color_8,
            Colors.heart_color_v1_1_9 to Colors.heart_pastel_color_9,
            Colors.heart_color_v1_1_10 to Colors.heart_pastel_color_10,
            Colors.heart_color_v1_1_11 to Colors.heart_pastel_color_11,
            Colors.heart_color_v1_1_12 to Colors.heart_pastel_color_12,
            Colors.heart_color_v1_1_13 to Colors.heart_pastel_color_13,
            Colors.heart_color_v1_1_14 to Colors.heart_pastel_color_14,
            Colors.heart_color_v1_1_15 to Colors.heart_pastel_color_15,
            Colors.heart_color_v1_1_16 to Colors.heart_pastel_color_16,
            Colors.heart_color_v1_1_17 to Colors.heart_pastel_color_17,
            Colors.heart_color_v1_1_18 to Colors.heart_pastel_color_18,
            Colors.heart_color_v1_1_19 to Colors.heart_pastel_color_19,
            Colors.heart_color_v1_1_20 to Colors.heart_pastel_color_20
        )

        /**
         * This table must cover the same newer-palette ids as heartColors_to_pastels. Otherwise
         * getLatestDarkerColor returns the normal colour for the missing ones.
         */
        private val heartColors_to_shade = mapOf(
            Colors.heart_color_v1_1_1 to Colors.heart_shade_color_1,
            Colors.heart_color_v1_1_2 to Colors.heart_shade_color_2,
            Colors.heart_color_v1_1_3 to Colors.heart_shade_color_3,
            Colors.heart_color_v1_1_4 to Colors.heart_shade_color_4,
            Colors.heart_color_v1_1_5 to Colors.heart_shade_color_5,
            Colors.heart_color_v1_1_6 to Colors.heart_shade_color_6,
            Colors.heart_color_v1_1_7 to Colors.heart_shade_color_7,
            Colors.heart_color_v1_1_8 to Colors.heart_shade_color_8,
            Colors.heart_color_v1_1_9 to Colors.heart_shade_color_9,
            Colors.heart_color_v1_1_10 to Colors.heart_shade_color_10,
            Colors.heart_color_v1_1_11 to Colors.heart_shade_color_11,
            Colors.heart_color_v1_1_12 to Colors.heart_shade_color_12,
            Colors.heart_color_v1_1_13 to Colors.heart_shade_color_13,
            Colors.heart_color_v1_1_14 to Colors.heart_shade_color_14,
            Colors.heart_color_v1_1_15 to Colors.heart_shade_color_15,
            Colors.heart_color_v1_1_16 to Colors.heart_shade_color_16,
            Colors.heart_color_v1_1_17 to Colors.heart_shade_color_17,
            Colors.heart_color_v1_1_18 to Colors.heart_shade_color_18,
            Colors.heart_color_v1_1_19 to Colors.heart_shade_color_19,
            Colors.heart_color_v1_1_20 to Colors.heart_shade_color_20
        )
    }
}
