/*
 * Captures an integer id. Given a SQLiteConnection, it looks up a pre-key through
 * PrivateSpaceDaoImpl when variant is 0, or an item through ItemDaoImpl for any other variant.
 */
package com.quabenor.solvera.database;

import androidx.sqlite.SQLiteConnection;

import kotlin.jvm.functions.Function1;

public final class PreKeyCall implements Function1 {
    public final int variant;
    public final int id;

    public PreKeyCall(int id, int variant) {
        this.variant = variant;
        this.id = id;
    }

    @Override
    public final Object invoke(Object o) {
        switch (variant) {
            case 0:
                return PrivateSpaceDaoImpl.queryPreKeyById_$lambda$23(id, (SQLiteConnection) o);
            default:
                return ItemDaoImpl.loadItem$lambda(id, (SQLiteConnection) o);
        }
    }
}
