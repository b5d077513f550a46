/*
 * Captures a bond id. When invoked with a SQLiteConnection, it deletes that bond's partner
 * sessions through PrivateSpaceDaoImpl for variant 0, or its entries through EntryDaoImpl for any
 * other variant.
 */
package com.quabenor.solvera.database;

import androidx.sqlite.SQLiteConnection;

import kotlin.jvm.functions.Function1;

public final class SessionCall implements Function1 {
    public final int variant;
    public final String bondId;

    public SessionCall(String bondId, int variant) {
        this.variant = variant;
        this.bondId = bondId;
    }

    @Override
    public final Object invoke(Object o) {
        switch (variant) {
            case 0:
                return PrivateSpaceDaoImpl.deletePartnerSessionsSql$lambda$8(bondId, (SQLiteConnection) o);
            default:
                return EntryDaoImpl.deleteEntriesForBond$lambda(bondId, (SQLiteConnection) o);
        }
    }
}
