/*
 * Translates packed ARGB color values between generations of a bond color palette (a v1 set, a
 * v2.0 set and a v2.1 set) and maps picked colors to bracelet colors. The tables live in the
 * companion as maps between color resource IDs. Every lookup first resolves both sides of a table
 * through ContextCompat.getColor and then looks up the caller's resolved color value, so inputs
 * must be color ints, not resource IDs. Nothing is cached: each call rebuilds its lookup map. When
 * a value is not in a table, a method returns either the input or a fixed default color resource.
 */
package com.quabenor.solvera.bondcommon.helpers

import android.app.Application
import android.content.Context
import androidx.core.content.ContextCompat
import com.quabenor.solvera.R.array as ArrayRes
import com.quabenor.solvera.R.color as BondColorRes

/**
 * Instance methods resolve colors through application.applicationContext, so their results follow
 * that context's resources. The companion's getLatestVersionColor takes a Context instead, for
 * callers without an instance.
 */
class BondColorMapper(val application: Application) {

    /**
     * The static tables are keyed by color resource IDs. Keys overlap between tables, so one color
     * can be found in several of them, and each table answers a different question.
     */
    companion object {
        /**
         * Maps each v2.1 picked-color resource to a Pair of its bracelet color resource and an
         * Int. getV2Color reads only the first component, while getV2ColorMap hands out the whole
         * map with the pairs. Entry n points at bracelet color n, the same target the v2.0 table
         * uses for its entry n.
         */
        private val colorsV2_1 =
            mapOf(
                BondColorRes.bond_color_v2_1_1 to Pair(BondColorRes.bond_bracelet_color_v2_1, 50),
                BondColorRes.bond_color_v2_1_2 to Pair(BondColorRes.bond_bracelet_color_v2_2, 40),
                BondColorRes.bond_color_v2_1_3 to Pair(BondColorRes.bond_bracelet_color_v2_3, 40),
                BondColorRes.bond_color_v2_1_4 to Pair(BondColorRes.bond_bracelet_color_v2_4, 30),
                BondColorRes.bond_color_v2_1_5 to Pair(BondColorRes.bond_bracelet_color_v2_5, 30),
                BondColorRes.bond_color_v2_1_6 to Pair(BondColorRes.bond_bracelet_color_v2_6, 30),
                BondColorRes.bond_color_v2_1_7 to Pair(BondColorRes.bond_bracelet_color_v2_7, 25),
                BondColorRes.bond_color_v2_1_8 to Pair(BondColorRes.bond_bracelet_color_v2_8, 25),
                BondColorRes.bond_color_v2_1_9 to Pair(BondColorRes.bond_bracelet_color_v2_9, 25),
                BondColorRes.bond_color_v2_1_10 to Pair(BondColorRes.bond_bracelet_color_v2_10, 25),
                BondColorRes.bond_color_v2_1_11 to Pair(BondColorRes.bond_bracelet_color_v2_11, 30),
                BondColorRes.bond_color_v2_1_12 to Pair(BondColorRes.bond_bracelet_color_v2_12, 30),
                BondColorRes.bond_color_v2_1_13 to Pair(BondColorRes.bond_bracelet_color_v2_13, 30),
                BondColorRes.bond_color_v2_1_14 to Pair(BondColorRes.bond_bracelet_color_v2_14, 40),
                BondColorRes.bond_color_v2_1_15 to Pair(BondColorRes.bond_bracelet_color_v2_15, 40),
                BondColorRes.bond_color_v2_1_16 to Pair(BondColorRes.bond_bracelet_color_v2_16, 50),
                BondColorRes.bond_color_v2_1_17 to Pair(BondColorRes.bond_bracelet_color_v2_17, 50),
                BondColorRes.bond_color_v2_1_18 to Pair(BondColorRes.bond_bracelet_color_v2_18, 50),
                BondColorRes.bond_color_v2_1_19 to Pair(BondColorRes.bond_bracelet_color_v2_19, 50),
                BondColorRes.bond_color_v2_1_20 to Pair(BondColorRes.bond_bracelet_color_v2_20, 50),
            )

        /**
         * Maps v2.0 picked-color resources to bracelet color resources; getV2Color consults it
         * only after the v2.1 table misses. Entry n here and entry n in colorsV2_1 share
         * bond_bracelet_color_v2_n, so a v2.0 color and its v2.1 counterpart yield the same
         * bracelet color.
         */
        private val colorsV2_0 =
            mapOf(
                BondColorRes.bond_color_v2_0_1 to BondColorRes.bond_bracelet_color_v2_1,
                BondColorRes.bond_color_v2_0_2 to BondColorRes.bond_bracelet_color_v2_2,
                BondColorRes.bond_color_v2_0_3 to BondColorRes.bond_bracelet_color_v2_3,
                BondColorRes.bond_color_v2_0_4 to BondColorRes.bond_bracelet_color_v2_4,
                BondColorRes.bond_color_v2_0_5 to BondColorRes.bond_bracelet_color_v2_5,
                BondColorRes.bond_color_v2_0_6 to BondColorRes.bond_bracelet_color_v2_6,
                BondColorRes.bond_color_v2_0_7 to BondColorRes.bond_bracelet_color_v2_7,
                BondColorRes.bond_color_v2_0_8 to BondColorRes.bond_bracelet_color_v2_8,
                BondColorRes.bond_color_v2_0_9 to BondColorRes.bond_bracelet_color_v2_9,
                BondColorRes.bond_color_v2_0_10 to BondColorRes.bond_bracelet_color_v2_10,
                BondColorRes.bond_color_v2_0_11 to BondColorRes.bond_bracelet_color_v2_11,
                BondColorRes.bond_color_v2_0_12 to BondColorRes.bond_bracelet_color_v2_12,
                BondColorRes.bond_color_v2_0_13 to BondColorRes.bond_bracelet_color_v2_13,
                BondColorRes.bond_color_v2_0_14 to BondColorRes.bond_bracelet_color_v2_14,
                BondColorRes.bond_color_v2_0_15 to BondColorRes.bond_bracelet_color_v2_15,
                BondColorRes.bond_color_v2_0_16 to BondColorRes.bond_bracelet_color_v2_16,
                BondColorRes.bond_color_v2_0_17 to BondColorRes.bond_bracelet_color_v2_17,
                BondColorRes.bond_color_v2_0_18 to BondColorRes.bond_bracelet_color_v2_18,
                BondColorRes.bond_color_v2_0_19 to BondColorRes.bond_bracelet_color_v2_19,
                BondColorRes.bond_color_v2_0_20 to BondColorRes.bond_bracelet_color_v2_20,
            )

        /**
         * Upgrades each v2.0 color one-to-one to the v2.1 color with the same index. Only the two
         * getLatestVersionColor functions read this table.
         */
        private val colorsV2_0ToV2_1 =
            mapOf(
                BondColorRes.bond_color_v2_0_1 to BondColorRes.bond_color_v2_1_1,
                BondColorRes.bond_color_v2_0_2 to BondColorRes.bond_color_v2_1_2,
                BondColorRes.bond_color_v2_0_3 to BondColorRes.bond_color_v2_1_3,
                BondColorRes.bond_color_v2_0_4 to BondColorRes.bond_color_v2_1_4,
                BondColorRes.bond_color_v2_0_5 to BondColorRes.bond_color_v2_1_5,
                BondColorRes.bond_color_v2_0_6 to BondColorRes.bond_color_v2_1_6,
                BondColorRes.bond_color_v2_0_7 to BondColorRes.bond_color_v2_1_7,
                BondColorRes.bond_color_v2_0_8 to BondColorRes.bond_color_v2_1_8,
                BondColorRes.bond_color_v2_0_9 to BondColorRes.bond_color_v2_1_9,
                BondColorRes.bond_color_v2_0_10 to BondColorRes.bond_color_v2_1_10,
                BondColorRes.bond_color_v2_0_11 to BondColorRes.bond_color_v2_1_11,
                BondColorRes.bond_color_v2_0_12 to BondColorRes.bond_color_v2_1_12,
                BondColorRes.bond_color_v2_0_13 to BondColorRes.bond_color_v2_1_13,
                BondColorRes.bond_color_v2_0_14 to BondColorRes.bond_color_v2_1_14,
                BondColorRes.bond_color_v2_0_15 to BondColorRes.bond_color_v2_1_15,
                BondColorRes.bond_color_v2_0_16 to BondColorRes.bond_color_v2_1_16,
                BondColorRes.bond_color_v2_0_17 to BondColorRes.bond_color_v2_1_17,
                BondColorRes.bond_color_v2_0_18 to BondColorRes.bond_color_v2_1_18,
                BondColorRes.bond_color_v2_0_19 to BondColorRes.bond_color_v2_1_19,
                BondColorRes.bond_color_v2_0_20 to BondColorRes.bond_color_v2_1_20,
            )

        /**
         * Table behind getV1Color. v1 colors, including bond_color_3_old, map to themselves. v2.0
         * and v2.1 colors fold into v1 colors several-to-one, and entry n of both v2 sets lands on
         * the same v1 color: for example, v2_0_9 and v2_1_9 both give bond_color_6.
         */
        private val colorsV1 =
            mapOf(
                BondColorRes.bond_color_1 to BondColorRes.bond_color_1,
                BondColorRes.bond_color_2 to BondColorRes.bond_color_2,
                BondColorRes.bond_color_3 to BondColorRes.bond_color_3,
                BondColorRes.bond_color_4 to BondColorRes.bond_color_4,
                BondColorRes.bond_color_5 to BondColorRes.bond_color_5,
                BondColorRes.bond_color_6 to BondColorRes.bond_color_6,
                BondColorRes.bond_color_7 to BondColorRes.bond_color_7,
                BondColorRes.bond_color_8 to BondColorRes.bond_color_8,
                BondColorRes.bond_color_3_old to BondColorRes.bond_color_3_old,
                BondColorRes.bond_color_v2_0_1 to BondColorRes.bond_color_4,
                BondColorRes.bond_color_v2_0_2 to BondColorRes.bond_color_8,
                BondColorRes.bond_color_v2_0_3 to BondColorRes.bond_color_8,
                BondColorRes.bond_color_v2_0_4 to BondColorRes.bond_color_8,
                BondColorRes.bond_color_v2_0_5 to BondColorRes.bond_color_7,
                BondColorRes.bond_color_v2_0_6 to BondColorRes.bond_color_7,
                BondColorRes.bond_color_v2_0_7 to BondColorRes.bond_color_7,
                BondColorRes.bond_color_v2_0_8 to BondColorRes.bond_color_6,
                BondColorRes.bond_color_v2_0_9 to BondColorRes.bond_color_6,
                BondColorRes.bond_color_v2_0_10 to BondColorRes.bond_color_5,
                BondColorRes.bond_color_v2_0_11 to BondColorRes.bond_color_5,
                BondColorRes.bond_color_v2_0_12 to BondColorRes.bond_color_1,
                BondColorRes.bond_color_v2_0_13 to BondColorRes.bond_color_1,
                BondColorRes.bond_color_v2_0_14 to BondColorRes.bond_color_2,
                BondColorRes.bond_color_v2_0_15 to BondColorRes.bond_color_2,
                BondColorRes.bond_color_v2_0_16 to BondColorRes.bond_color_2,
                BondColorRes.bond_color_v2_0_17 to BondColorRes.bond_color_3,
                BondColorRes.bond_color_v2_0_18 to BondColorRes.bond_color_3,
                BondColorRes.bond_color_v2_0_19 to BondColorRes.bond_color_3,
                BondColorRes.bond_color_v2_0_20 to BondColorRes.bond_color_4,
                BondColorRes.bond_color_v2_1_1 to BondColorRes.bond_color_4,
                BondColorRes.bond_color_v2_1_2 to BondColorRes.bond_color_8,
                BondColorRes.bond_color_v2_1_3 to BondColorRes.bond_color_8,
                BondColorRes.bond_color_v2_1_4 to BondColorRes.bond_color_8,
                BondColorRes.bond_color_v2_1_5 to BondColorRes.bond_color_7,
                BondColorRes.bond_color_v2_1_6 to BondColorRes.bond_color_7,
                BondColorRes.bond_color_v2_1_7 to BondColorRes.bond_color_7,
                BondColorRes.bond_color_v2_1_8 to BondColorRes.bond_color_6,
                BondColorRes.bond_color_v2_1_9 to BondColorRes.bond_color_6,
                BondColorRes.bond_color_v2_1_10 to BondColorRes.bond_color_5,
                BondColorRes.bond_color_v2_1_11 to BondColorRes.bond_color_5,
                BondColorRes.bond_color_v2_1_12 to BondColorRes.bond_color_1,
                BondColorRes.bond_color_v2_1_13 to BondColorRes.bond_color_1,
                BondColorRes.bond_color_v2_1_14 to BondColorRes.bond_color_2,
                BondColorRes.bond_color_v2_1_15 to BondColorRes.bond_color_2,
                BondColorRes.bond_color_v2_1_16 to BondColorRes.bond_color_2,
                BondColorRes.bond_color_v2_1_17 to BondColorRes.bond_color_3,
                BondColorRes.bond_color_v2_1_18 to BondColorRes.bond_color_3,
                BondColorRes.bond_color_v2_1_19 to BondColorRes.bond_color_3,
                BondColorRes.bond_color_v2_1_20 to BondColorRes.bond_color_4,
            )

        /**
         * Table for mapToV2Color. Each v1 color picks one v2.1 representative; bond_color_3 and
         * bond_color_3_old both become v2_1_18. v2.0 colors move index-for-index. v2.1 resources
         * are not keys here, so mapV2Color relies on isV2Color to pass such values through before
         * this table is consulted.
         */
        private val colorsToV2_1 =
            mapOf(
                BondColorRes.bond_color_1 to BondColorRes.bond_color_v2_1_13,
                BondColorRes.bond_color_2 to BondColorRes.bond_color_v2_1_16,
                BondColorRes.bond_color_3 to BondColorRes.bond_color_v2_1_18,
                BondColorRes.bond_color_4 to BondColorRes.bond_color_v2_1_1,
                BondColorRes.bond_color_5 to BondColorRes.bond_color_v2_1_10,
                BondColorRes.bond_color_6 to BondColorRes.bond_color_v2_1_8,
                BondColorRes.bond_color_7 to BondColorRes.bond_color_v2_1_6,
                BondColorRes.bond_color_8 to BondColorRes.bond_color_v2_1_3,
                BondColorRes.bond_color_3_old to BondColorRes.bond_color_v2_1_18,
                BondColorRes.bond_color_v2_0_1 to BondColorRes.bond_color_v2_1_1,
                BondColorRes.bond_color_v2_0_2 to BondColorRes.bond_color_v2_1_2,
                BondColorRes.bond_color_v2_0_3 to BondColorRes.bond_color_v2_1_3,
                BondColorRes.bond_color_v2_0_4 to BondColorRes.bond_color_v2_1_4,
                BondColorRes.bond_color_v2_0_5 to BondColorRes.bond_color_v2_1_5,
                BondColorRes.bond_color_v2_0_6 to BondColorRes.bond_color_v2_1_6,
                BondColorRes.bond_color_v2_0_7 to BondColorRes.bond_color_v2_1_7,
                BondColorRes.bond_color_v2_0_8 to BondColorRes.bond_color_v2_1_8,
                BondColorRes.bond_color_v2_0_9 to BondColorRes.bond_color_v2_1_9,
                BondColorRes.bond_color_v2_0_10 to BondColorRes.bond_color_v2_1_10,
                BondColorRes.bond_color_v2_0_11 to BondColorRes.bond_color_v2_1_11,
                BondColorRes.bond_color_v2_0_12 to BondColorRes.bond_color_v2_1_12,
                BondColorRes.bond_color_v2_0_13 to BondColorRes.bond_color_v2_1_13,
                BondColorRes.bond_color_v2_0_14 to BondColorRes.bond_color_v2_1_14,
                BondColorRes.bond_color_v2_0_15 to BondColorRes.bond_color_v2_1_15,
                BondColorRes.bond_color_v2_0_16 to BondColorRes.bond_color_v2_1_16,
                BondColorRes.bond_color_v2_0_17 to BondColorRes.bond_color_v2_1_17,
                BondColorRes.bond_color_v2_0_18 to BondColorRes.bond_color_v2_1_18,
                BondColorRes.bond_color_v2_0_19 to BondColorRes.bond_color_v2_1_19,
                BondColorRes.bond_color_v2_0_20 to BondColorRes.bond_color_v2_1_20,
            )

        /**
         * Holds the same v2-to-v1 folding as colorsV1 but without the v1 identity entries. v1
         * resources are therefore not keys, and mapV1MeaningColor checks isV1Color before it falls
         * back to this table.
         */
        private val colorsToV1 =
            mapOf(
                BondColorRes.bond_color_v2_0_1 to BondColorRes.bond_color_4,
                BondColorRes.bond_color_v2_0_2 to BondColorRes.bond_color_8,
                BondColorRes.bond_color_v2_0_3 to BondColorRes.bond_color_8,
                BondColorRes.bond_color_v2_0_4 to BondColorRes.bond_color_8,
                BondColorRes.bond_color_v2_0_5 to BondColorRes.bond_color_7,
                BondColorRes.bond_color_v2_0_6 to BondColorRes.bond_color_7,
                BondColorRes.bond_color_v2_0_7 to BondColorRes.bond_color_7,
                BondColorRes.bond_color_v2_0_8 to BondColorRes.bond_color_6,
                BondColorRes.bond_color_v2_0_9 to BondColorRes.bond_color_6,
                BondColorRes.bond_color_v2_0_10 to BondColorRes.bond_color_5,
                BondColorRes.bond_color_v2_0_11 to BondColorRes.bond_color_5,
                BondColorRes.bond_color_v2_0_12 to BondColorRes.bond_color_1,
                BondColorRes.bond_color_v2_0_13 to BondColorRes.bond_color_1,
                BondColorRes.bond_color_v2_0_14 to BondColorRes.bond_color_2,
                BondColorRes.bond_color_v2_0_15 to BondColorRes.bond_color_2,
                BondColorRes.bond_color_v2_0_16 to BondColorRes.bond_color_2,
                BondColorRes.bond_color_v2_0_17 to BondColorRes.bond_color_3,
                BondColorRes.bond_color_v2_0_18 to BondColorRes.bond_color_3,
                BondColorRes.bond_color_v2_0_19 to BondColorRes.bond_color_3,
                BondColorRes.bond_color_v2_0_20 to BondColorRes.bond_color_4,
                BondColorRes.bond_color_v2_1_1 to BondColorRes.bond_color_4,
                BondColorRes.bond_color_v2_1_2 to BondColorRes.bond_color_8,
                BondColorRes.bond_color_v2_1_3 to BondColorRes.bond_color_8,
                BondColorRes.bond_color_v2_1_4 to BondColorRes.bond_color_8,
                BondColorRes.bond_color_v2_1_5 to BondColorRes.bond_color_7,
                BondColorRes.bond_color_v2_1_6 to BondColorRes.bond_color_7,
                BondColorRes.bond_color_v2_1_7 to BondColorRes.bond_color_7,
                BondColorRes.bond_color_v2_1_8 to BondColorRes.bond_color_6,
                BondColorRes.bond_color_v2_1_9 to BondColorRes.bond_color_6,
                BondColorRes.bond_color_v2_1_10 to BondColorRes.bond_color_5,
                BondColorRes.bond_color_v2_1_11 to BondColorRes.bond_color_5,
                BondColorRes.bond_color_v2_1_12 to BondColorRes.bond_color_1,
                BondColorRes.bond_color_v2_1_13 to BondColorRes.bond_color_1,
                BondColorRes.bond_color_v2_1_14 to BondColorRes.bond_color_2,
                BondColorRes.bond_color_v2_1_15 to BondColorRes.bond_color_2,
                BondColorRes.bond_color_v2_1_16 to BondColorRes.bond_color_2,
                BondColorRes.bond_color_v2_1_17 to BondColorRes.bond_color_3,
                BondColorRes.bond_color_v2_1_18 to BondColorRes.bond_color_3,
                BondColorRes.bond_color_v2_1_19 to BondColorRes.bond_color_3,
                BondColorRes.bond_color_v2_1_20 to BondColorRes.bond_color_4,
            )

        /**
         * Companion variant of the instance getLatestVersionColor, for callers that hold only a
         * Context; it resolves the v2.0-to-v2.1 table against ctx. A resolved v2.0 value comes
         * back as the resolved v2.1 color with the same index, so v2_0_3 becomes v2_1_3. Any other
         * value, v1 or v2.1 alike, is returned unchanged.
         */
        fun getLatestVersionColor(color: Int, ctx: Context): Int {
            // Keys and values are resolved ARGB ints. If two resources resolve to the same color,
            // associateBy keeps the later entry for that key.
            val colorsMap = colorsV2_0ToV2_1.entries.associateBy({ ContextCompat.getColor(ctx, it.key) }, { ContextCompat.getColor(ctx, it.value) })

            return if (colorsMap.containsKey(color)) {
                colorsMap[color] ?: color
            } else {
                color
            }
        }

        /**
         * Exposes the raw resource-ID table, not resolved colors, so callers must resolve the keys
         * and Pair.first themselves.
         */
        fun getV2ColorMap() = colorsV2_1
    }

    /**
     * Fallback used by mapToV1Color when a color is not in colorsToV1.
     */
    private fun getDefaultV1Color(): Int {
        return ContextCompat.getColor(application.applicationContext, BondColorRes.bond_color_1)
    }

    /**
     * Fallback for mapToV2Color. This resource appears in none of the tables, so it can only come
     * from this path.
     */
    private fun getDefaultV2Color(): Int {
        return ContextCompat.getColor(application.applicationContext, BondColorRes.bond_color_v2_default)
    }

    /**
     * Tests membership in the v1_colors integer-array resource by exact ARGB value. The array is
     * read from resources on every call.
     */
    private fun isV1Color(color: Int): Boolean {
        val v1Colors = application.applicationContext.resources.getIntArray(ArrayRes.v1_colors)
        return v1Colors.contains(color)
    }

    /**
     * Private half of mapV2Color and mapV2StartEndColors: it looks up colorsToV2_1 by resolved
     * value. For example, the resolved bond_color_5 value yields the resolved bond_color_v2_1_10.
     */
    private fun mapToV2Color(color: Int): Int {
        val colorsMap = colorsToV2_1.entries.associateBy({ ContextCompat.getColor(application.applicationContext, it.key) }, { ContextCompat.getColor(application.applicationContext, it.value) })

        // Any value missing from the table, including a v2.1 color that reaches this method
        // directly, becomes the v2 default.
        return colorsMap[color] ?: getDefaultV2Color()
    }

    /**
     * Instance twin of the companion function, resolving through the application context; it gives
     * the same result for the same resolved colors. Only v2.0 values change here, and v1 values
     * are not upgraded, unlike in mapV2Color.
     */
    fun getLatestVersionColor(color: Int): Int {
        val colorsMap = colorsV2_0ToV2_1.entries.associateBy({ ContextCompat.getColor(application.applicationContext, it.key) }, { ContextCompat.getColor(application.applicationContext, it.value) })

        return if (colorsMap.containsKey(color)) {
            colorsMap[color] ?: color
        } else {
            color
        }
    }

    /**
     * Resolves colorsV1 and returns the v1 color for the picked value. v1 colors map to
     * themselves, v2.0 and v2.1 colors fold into their v1 bucket, and anything else gets
     * bond_color_1. For example, a resolved v2_1_11 gives the resolved bond_color_5.
     */
    fun getV1Color(pickedColor: Int): Int {
        val colorsMap = colorsV1.entries.associateBy({ ContextCompat.getColor(application.applicationContext, it.key) }, { ContextCompat.getColor(application.applicationContext, it.value) })

        // Same value that getDefaultV1Color returns, resolved inline.
        val defaultColor = ContextCompat.getColor(application.applicationContext, BondColorRes.bond_color_1)

        return colorsMap[pickedColor] ?: defaultColor
    }

    /**
     * Maps a picked color to its bracelet color, looking in the v2.1 table first
     * and in the v2.0 table otherwise; unknown colors are returned unchanged.
     */
    fun getV2Color(pickedColor: Int): Int {
        // Tries the v2.1 table first, taking Pair.first as the value and ignoring the Int in the
        // pair.
        var map = colorsV2_1.entries.associateBy({ ContextCompat.getColor(application.applicationContext, it.key) },
            { ContextCompat.getColor(application.applicationContext, it.value.first) })

        // The v2.0 map is built only when the v2.1 map misses. It replaces the first map, so the
        // final lookup below sees only one table.
        if (!map.containsKey(pickedColor)) {
            map = colorsV2_0.entries.associateBy({ ContextCompat.getColor(application.applicationContext, it.key) },
                { ContextCompat.getColor(application.applicationContext, it.value) })
        }

        // When neither table has the value, the picked color itself is returned, whereas
        // getV1Color substitutes a default.
        return map[pickedColor] ?: pickedColor
    }

    /**
     * True only when the exact ARGB value appears in the v2_1_colors array resource. A v2.0 value
     * counts only if that array holds it.
     */
    fun isV2Color(color: Int): Boolean {
        val v2Colors = application.applicationContext.resources.getIntArray(ArrayRes.v2_1_colors)
        return v2Colors.contains(color)
    }

    /**
     * Looks up colorsToV1 by resolved value; misses give bond_color_1. For example, a resolved
     * v2_0_14 gives the resolved bond_color_2.
     */
    fun mapToV1Color(color: Int): Int {
        val colorsMap = colorsToV1.entries.associateBy({ ContextCompat.getColor(application.applicationContext, it.key) }, { ContextCompat.getColor(application.applicationContext, it.value) })

        return colorsMap[color] ?: getDefaultV1Color()
    }

    /**
     * Keeps a value found in v1_colors and folds everything else through mapToV1Color, so a value
     * in that array is never replaced by the default.
     */
    fun mapV1MeaningColor(color: Int): Int {
        return if (isV1Color(color)) {
            color
        } else {
            mapToV1Color(color)
        }
    }

    /**
     * Counterpart for v2: values in v2_1_colors pass through unchanged, and others go through
     * colorsToV2_1 with bond_color_v2_default as the fallback. For example, a resolved v2_0_7 that
     * is not listed in the array becomes the resolved v2_1_7.
     */
    fun mapV2Color(color: Int): Int {
        return if (isV2Color(color)) {
            color
        } else {
            mapToV2Color(color)
        }
    }

    /**
     * Applies the mapV2Color rule to a start and an end color independently. A null input stays
     * null in its slot while the other is still mapped, so Pair(null, c) yields Pair(null, mapped
     * c).
     */
    fun mapV2StartEndColors(startColor: Int?, endColor: Int?): Pair<Int?, Int?> {
        val firstColor = startColor?.let { if (isV2Color(it)) it else mapToV2Color(it) }
        val secondColor = endColor?.let { if (isV2Color(it)) it else mapToV2Color(it) }
        return Pair(firstColor, secondColor)
    }
}
