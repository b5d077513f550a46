/*
 * Holds a string and a kind behind a Function1 over an SQLite connection: kind 0 runs
 * ChatMessageDaoImpl's keyed operation with the string, and any other kind deletes the identity
 * key for that bond id.
 */
package com.quabenor.solvera.database;

import androidx.sqlite.SQLiteConnection;
import kotlin.jvm.functions.Function1;

// kind selects which of the bundled callbacks runs
public final class StringIntBlock implements Function1 {
    public final int kind;
    public final String text;

    /**
     * Note the string comes before kind, unlike the other dispatch blocks.
     */
    public StringIntBlock(String text, int kind) {
        this.kind = kind;
        this.text = text;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return ChatMessageDaoImpl.executeForKey(this.text, (SQLiteConnection) obj);
            default:
                return PrivateSpaceDaoImpl.deleteIdentityKeyByBondIdSql(this.text, (SQLiteConnection) obj);
        }
    }
}
