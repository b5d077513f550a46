/*
 * Converts a colour value the user picked into a related colour value. getV1Color folds the picked
 * colour onto one of eight V1 palette colours, and getV2Color maps a V2 colour onto its bracelet
 * colour. The static tables pair colour resource ids. Each call resolves both sides of a table
 * through ContextCompat.getColor with the caller's context, so lookups compare final ARGB ints,
 * not resource ids. No state changes after initialization, and the resolved maps are rebuilt on
 * every call, so the methods can be called in any order.
 */
package app.hardware

import android.content.Context
import com.quabenor.solvera.R.color as BondColorResources
import androidx.core.content.ContextCompat as ContextColors

object BondColorMapper {
    /**
     * Pairs each V1 resource with itself and folds every V2.0 and V2.1 resource onto a V1
     * resource. Both V2 generations follow the same index pattern: for example, v2_0_12 and
     * v2_1_12 both go to bond_color_1, and indexes 2 to 4 both go to bond_color_8.
     */
    private val colorsV1 = mapOf(
        BondColorResources.bond_color_1 to BondColorResources.bond_color_1,
        BondColorResources.bond_color_2 to BondColorResources.bond_color_2,
        BondColorResources.bond_color_3 to BondColorResources.bond_color_3,
        BondColorResources.bond_color_4 to BondColorResources.bond_color_4,
        BondColorResources.bond_color_5 to BondColorResources.bond_color_5,
        BondColorResources.bond_color_6 to BondColorResources.bond_color_6,
        BondColorResources.bond_color_7 to BondColorResources.bond_color_7,
        BondColorResources.bond_color_8 to BondColorResources.bond_color_8,
        BondColorResources.bond_color_3_old to BondColorResources.bond_color_3_old,
        // map V2 colours to V1
        BondColorResources.bond_color_v2_0_1 to BondColorResources.bond_color_4,
        BondColorResources.bond_color_v2_0_2 to BondColorResources.bond_color_8,
        BondColorResources.bond_color_v2_0_3 to BondColorResources.bond_color_8,
        BondColorResources.bond_color_v2_0_4 to BondColorResources.bond_color_8,
        BondColorResources.bond_color_v2_0_5 to BondColorResources.bond_color_7,
        BondColorResources.bond_color_v2_0_6 to BondColorResources.bond_color_7,
        BondColorResources.bond_color_v2_0_7 to BondColorResources.bond_color_7,
        BondColorResources.bond_color_v2_0_8 to BondColorResources.bond_color_6,
        BondColorResources.bond_color_v2_0_9 to BondColorResources.bond_color_6,
        BondColorResources.bond_color_v2_0_10 to BondColorResources.bond_color_5,
        BondColorResources.bond_color_v2_0_11 to BondColorResources.bond_color_5,
        BondColorResources.bond_color_v2_0_12 to BondColorResources.bond_color_1,
        BondColorResources.bond_color_v2_0_13 to BondColorResources.bond_color_1,
        BondColorResources.bond_color_v2_0_14 to BondColorResources.bond_color_2,
        BondColorResources.bond_color_v2_0_15 to BondColorResources.bond_color_2,
        BondColorResources.bond_color_v2_0_16 to BondColorResources.bond_color_2,
        BondColorResources.bond_color_v2_0_17 to BondColorResources.bond_color_3,
        BondColorResources.bond_color_v2_0_18 to BondColorResources.bond_color_3,
        BondColorResources.bond_color_v2_0_19 to BondColorResources.bond_color_3,
        BondColorResources.bond_color_v2_0_20 to BondColorResources.bond_color_4,
        BondColorResources.bond_color_v2_1_1 to BondColorResources.bond_color_4,
        BondColorResources.bond_color_v2_1_2 to BondColorResources.bond_color_8,
        BondColorResources.bond_color_v2_1_3 to BondColorResources.bond_color_8,
        BondColorResources.bond_color_v2_1_4 to BondColorResources.bond_color_8,
        BondColorResources.bond_color_v2_1_5 to BondColorResources.bond_color_7,
        BondColorResources.bond_color_v2_1_6 to BondColorResources.bond_color_7,
        BondColorResources.bond_color_v2_1_7 to BondColorResources.bond_color_7,
        BondColorResources.bond_color_v2_1_8 to BondColorResources.bond_color_6,
        BondColorResources.bond_color_v2_1_9 to BondColorResources.bond_color_6,
        BondColorResources.bond_color_v2_1_10 to BondColorResources.bond_color_5,
        BondColorResources.bond_color_v2_1_11 to BondColorResources.bond_color_5,
        BondColorResources.bond_color_v2_1_12 to BondColorResources.bond_color_1,
        BondColorResources.bond_color_v2_1_13 to BondColorResources.bond_color_1,
        BondColorResources.bond_color_v2_1_14 to BondColorResources.bond_color_2,
        BondColorResources.bond_color_v2_1_15 to BondColorResources.bond_color_2,
        BondColorResources.bond_color_v2_1_16 to BondColorResources.bond_color_2,
        BondColorResources.bond_color_v2_1_17 to BondColorResources.bond_color_3,
        BondColorResources.bond_color_v2_1_18 to BondColorResources.bond_color_3,
        BondColorResources.bond_color_v2_1_19 to BondColorResources.bond_color_3,
        BondColorResources.bond_color_v2_1_20 to BondColorResources.bond_color_4,
    )

    /**
     * pickedColor must already be a resolved colour int, such as the result of getColor, not an
     * R.color id, because the lookup keys are resolved values.
     */
    fun getV1Color(context: Context, pickedColor: Int): Int {
        // Resolves every key and value with this context, so the result follows the context's
        // current resources. If two key resources resolve to the same ARGB value, toMap keeps the
        // pair that comes later in colorsV1.
        val map = colorsV1.map { (k, v) -> ContextColors.getColor(context, k) to ContextColors.getColor(context, v) }.toMap()
        // A colour that matches no key falls back to the resolved bond_color_1, so the caller
        // always gets a V1 palette colour.
        return map[pickedColor] ?: ContextColors.getColor(context, BondColorResources.bond_color_1)
    }

    /**
     * Looks up the V2.1 table first and reads the V2.0 table only when that lookup misses. Unlike
     * getV1Color, it returns the input unchanged when neither table matches. The tables declared
     * below this method are filled when the object is initialized, before any call can run.
     */
    fun getV2Color(context: Context, pickedColor: Int): Int {
        // Only the bracelet resource in each pair (v.first) is resolved. The paired integer is not
        // read anywhere in this object.
        var map = colorsV2_1.map { (k, v) -> ContextColors.getColor(context, k) to ContextColors.getColor(context, v.first) }.toMap()
        // The check uses the resolved value. If a V2.1 colour and a V2.0 colour resolve to the
        // same ARGB int, the V2.1 bracelet colour wins and the V2.0 table is never built.
        if (!map.containsKey(pickedColor)) {
            // Replaces the V2.1 map completely instead of merging the two tables. After this line,
            // only V2.0 keys can match.
            map = colorsV2_0.map { (k, v) -> ContextColors.getColor(context, k) to ContextColors.getColor(context, v) }.toMap()
        }
        // For example, a picked value equal to the resolved bond_color_v2_0_5 misses the V2.1 map,
        // hits the V2.0 map and returns the resolved bond_bracelet_color_v2_5. A V1 colour such as
        // bond_color_3 is a key in neither table, so its value comes back as it was, unless it
        // happens to resolve to the same value as some V2 key.
        return map[pickedColor] ?: pickedColor
    }

    /**
     * Map a V2.0 colour to the related bracelet colour
     */
    private val colorsV2_0 = mapOf(
        BondColorResources.bond_color_v2_0_1 to BondColorResources.bond_bracelet_color_v2_1,
        BondColorResources.bond_color_v2_0_2 to BondColorResources.bond_bracelet_color_v2_2,
        BondColorResources.bond_color_v2_0_3 to BondColorResources.bond_bracelet_color_v2_3,
        BondColorResources.bond_color_v2_0_4 to BondColorResources.bond_bracelet_color_v2_4,
        BondColorResources.bond_color_v2_0_5 to BondColorResources.bond_bracelet_color_v2_5,
        BondColorResources.bond_color_v2_0_6 to BondColorResources.bond_bracelet_color_v2_6,
        BondColorResources.bond_color_v2_0_7 to BondColorResources.bond_bracelet_color_v2_7,
        BondColorResources.bond_color_v2_0_8 to BondColorResources.bond_bracelet_color_v2_8,
        BondColorResources.bond_color_v2_0_9 to BondColorResources.bond_bracelet_color_v2_9,
        BondColorResources.bond_color_v2_0_10 to BondColorResources.bond_bracelet_color_v2_10,
        BondColorResources.bond_color_v2_0_11 to BondColorResources.bond_bracelet_color_v2_11,
        BondColorResources.bond_color_v2_0_12 to BondColorResources.bond_bracelet_color_v2_12,
        BondColorResources.bond_color_v2_0_13 to BondColorResources.bond_bracelet_color_v2_13,
        BondColorResources.bond_color_v2_0_14 to BondColorResources.bond_bracelet_color_v2_14,
        BondColorResources.bond_color_v2_0_15 to BondColorResources.bond_bracelet_color_v2_15,
        BondColorResources.bond_color_v2_0_16 to BondColorResources.bond_bracelet_color_v2_16,
        BondColorResources.bond_color_v2_0_17 to BondColorResources.bond_bracelet_color_v2_17,
        BondColorResources.bond_color_v2_0_18 to BondColorResources.bond_bracelet_color_v2_18,
        BondColorResources.bond_color_v2_0_19 to BondColorResources.bond_bracelet_color_v2_19,
        BondColorResources.bond_color_v2_0_20 to BondColorResources.bond_bracelet_color_v2_20,
    )

    /**
     * Map a V2.1 colour to the related bracelet colour paired with an integer value
     * (only the bracelet colour is read in this class)
     */
    private val colorsV2_1 = mapOf(
        BondColorResources.bond_color_v2_1_1 to (BondColorResources.bond_bracelet_color_v2_1 to 50),
        BondColorResources.bond_color_v2_1_2 to (BondColorResources.bond_bracelet_color_v2_2 to 40),
        BondColorResources.bond_color_v2_1_3 to (BondColorResources.bond_bracelet_color_v2_3 to 40),
        BondColorResources.bond_color_v2_1_4 to (BondColorResources.bond_bracelet_color_v2_4 to 30),
        BondColorResources.bond_color_v2_1_5 to (BondColorResources.bond_bracelet_color_v2_5 to 30),
        BondColorResources.bond_color_v2_1_6 to (BondColorResources.bond_bracelet_color_v2_6 to 30),
        BondColorResources.bond_color_v2_1_7 to (BondColorResources.bond_bracelet_color_v2_7 to 25),
        BondColorResources.bond_color_v2_1_8 to (BondColorResources.bond_bracelet_color_v2_8 to 25),
        BondColorResources.bond_color_v2_1_9 to (BondColorResources.bond_bracelet_color_v2_9 to 25),
        BondColorResources.bond_color_v2_1_10 to (BondColorResources.bond_bracelet_color_v2_10 to 25),
        BondColorResources.bond_color_v2_1_11 to (BondColorResources.bond_bracelet_color_v2_11 to 30),
        BondColorResources.bond_color_v2_1_12 to (BondColorResources.bond_bracelet_color_v2_12 to 30),
        BondColorResources.bond_color_v2_1_13 to (BondColorResources.bond_bracelet_color_v2_13 to 30),
        BondColorResources.bond_color_v2_1_14 to (BondColorResources.bond_bracelet_color_v2_14 to 40),
        BondColorResources.bond_color_v2_1_15 to (BondColorResources.bond_bracelet_color_v2_15 to 40),
        BondColorResources.bond_color_v2_1_16 to (BondColorResources.bond_bracelet_color_v2_16 to 50),
        BondColorResources.bond_color_v2_1_17 to (BondColorResources.bond_bracelet_color_v2_17 to 50),
        BondColorResources.bond_color_v2_1_18 to (BondColorResources.bond_bracelet_color_v2_18 to 50),
        BondColorResources.bond_color_v2_1_19 to (BondColorResources.bond_bracelet_color_v2_19 to 50),
        BondColorResources.bond_color_v2_1_20 to (BondColorResources.bond_bracelet_color_v2_20 to 50),
    )
}
