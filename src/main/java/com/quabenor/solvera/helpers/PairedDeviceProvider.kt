/*
 * Reports which devices are paired as analytics model strings. It reads the stored generation and
 * the heart pairing state through two preference objects on every access, since the properties are
 * getters without backing fields, and builds a list of at most two entries.
 */
package com.quabenor.solvera.helpers

import analytics.AnalyticsDevicesInfo
import android.content.Context
import com.quabenor.solvera.bondtouchble.bluetooth.BleBondPrefs
import com.quabenor.solvera.bondtouchble.bluetooth.SolveRaGeneration
import com.quabenor.solvera.heartble.bluetooth.utils.BleHeartPrefs

class PairedDeviceProvider(
    context: Context
) : AnalyticsDevicesInfo {
    private val bleHeartPrefs = BleHeartPrefs(context)
    private val bleBondPrefs = BleBondPrefs(context)

    private val deviceType: SolveRaGeneration?
        get() {
            return bleBondPrefs.solveRaDeviceType
        }

    private val heartIsPaired: Boolean
        get() {
            return bleHeartPrefs.isPaired
        }

    /**
     * The when is used as an expression, so it must cover every enum case; adding a generation
     * means adding its string here, and no stored type gives null.
     */
    private val pairedDeviceType: String?
        get() =
            when (deviceType) {
                SolveRaGeneration.BT1 -> PARAM_VALUE_MODULE_MODEL_BOND_FIRST_GENERATION
                SolveRaGeneration.BT2 -> PARAM_VALUE_MODULE_MODEL_BOND_SECOND_GENERATION
                SolveRaGeneration.BTM -> PARAM_VALUE_MODULE_MODEL_BOND_THIRD_GENERATION
                SolveRaGeneration.BT4 -> PARAM_VALUE_MODULE_MODEL_BOND_FOURTH_GENERATION
                null -> null
            }

    private val pairedHeart: String?
        get() {
            return if (heartIsPaired) PARAM_VALUE_MODULE_MODEL_HEART else null
        }

    /**
     * Null entries are dropped, so nothing paired yields an empty list; BT2 plus a paired heart
     * yields [bond_touch_2, heart], always in that order.
     */
    override fun getDevices(): List<String> {
        return listOfNotNull(pairedDeviceType, pairedHeart)
    }

    companion object {
        const val PARAM_VALUE_MODULE_MODEL_BOND_FIRST_GENERATION = "bond_touch_1"
        const val PARAM_VALUE_MODULE_MODEL_BOND_SECOND_GENERATION = "bond_touch_2"
        const val PARAM_VALUE_MODULE_MODEL_BOND_THIRD_GENERATION = "bond_touch_more"
        const val PARAM_VALUE_MODULE_MODEL_BOND_FOURTH_GENERATION = "bond_touch_4"
        const val PARAM_VALUE_MODULE_MODEL_HEART = "heart"
    }

}
