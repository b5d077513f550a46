/*
 * Wraps a bond id as a Function1 over a SQLiteConnection. Variant 0 asks MessageDaoImpl whether
 * the bond has messages, and any other variant asks PartnerDaoImpl whether the partner exists.
 */
package com.quabenor.solvera.database;

import androidx.sqlite.SQLiteConnection;

import kotlin.jvm.functions.Function1;

public final class HasMessagesCall implements Function1 {
    public final int variant;
    public final String bondId;

    public HasMessagesCall(String bondId, int variant) {
        this.variant = variant;
        this.bondId = bondId;
    }

    @Override
    public final Object invoke(Object o) {
        switch (variant) {
            case 0:
                return MessageDaoImpl.hasMessages$lambda$4(bondId, (SQLiteConnection) o);
            default:
                return PartnerDaoImpl.hasPartner$lambda(bondId, (SQLiteConnection) o);
        }
    }
}
