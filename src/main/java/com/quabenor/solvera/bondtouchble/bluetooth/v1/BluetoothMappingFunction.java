/*
 * Wraps two unrelated functions behind one callable object, and the int fixed at construction
 * picks which one every invoke call runs.
 */
package com.quabenor.solvera.bondtouchble.bluetooth.v1;

import T7.l_2;

import J1.a_2;
import com.quabenor.solvera.database.MeaningRecommendationDaoImpl;

public final class BluetoothMappingFunction implements l_2 {
    public final int switching_field;

    public BluetoothMappingFunction(int i) {
        this.switching_field = i;
    }

    // Selects which wrapped function body runs for this instance.
    @Override
    public final Object invoke(Object p0) {
        // Only 0 takes the byte branch. Any other value, negative ones included, casts the
        // argument to a_2, so an argument of the wrong type throws ClassCastException.
        switch (switching_field) {
            case 0:
                return WriteCharacteristicOperation.formatByte((Byte) p0);
            default:
                return MeaningRecommendationDaoImpl.runQuery((a_2) p0);
        }
    }
}
