/*
 * Holds a DAO and a payload. Depending on variant, it either deletes a partner by id on a
 * SQLiteConnection or hands an EntryBatch to the transaction helper of EntryDaoImpl.
 */
package com.quabenor.solvera.database;

import androidx.sqlite.SQLiteConnection;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public final class KeyQueryCall implements Function1 {
    public final int variant;
    public final Object first;
    public final Object second;

    public KeyQueryCall(int variant, Object first, Object second) {
        this.variant = variant;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object o) {
        switch (variant) {
            case 0:
                return PartnerDaoImpl.deletePartner$lambda((PartnerDaoImpl) first, (String) second,
                        (SQLiteConnection) o);
            default:
                // Unlike variant 0, this branch casts its argument to a Continuation, so passing a
                // SQLiteConnection here fails with ClassCastException.
                return EntryDaoImpl.runInTransaction$lambda((EntryDaoImpl) first, (EntryBatch) second,
                        (Continuation) o);
        }
    }
}
