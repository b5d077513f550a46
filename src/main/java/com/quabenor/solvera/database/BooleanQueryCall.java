/*
 * Adapts a partner active-status update to Function1. It stores a bond id and a watch flag, and
 * invoke casts its argument to a SQLiteConnection and passes all three to PartnerDaoImpl.
 */
package com.quabenor.solvera.database;

import androidx.sqlite.SQLiteConnection;

import kotlin.jvm.functions.Function1;

public final class BooleanQueryCall implements Function1 {
    public final boolean fromWatch;
    public final String bondId;

    public BooleanQueryCall(String bondId, boolean fromWatch) {
        this.fromWatch = fromWatch;
        this.bondId = bondId;
    }

    @Override
    public final Object invoke(Object o) {
        String bondId = this.bondId;
        SQLiteConnection connection = (SQLiteConnection) o;
        return PartnerDaoImpl.updatePartnerActiveStatus$lambda$5(fromWatch, bondId, connection);
    }
}
