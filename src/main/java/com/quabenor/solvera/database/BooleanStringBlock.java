/*
 * Captures a string and a flag as a Function1 that, when invoked with an SQLite connection, runs
 * TouchMeaningDaoImpl's is-new update with them.
 */
package com.quabenor.solvera.database;

import androidx.sqlite.SQLiteConnection;
import kotlin.jvm.functions.Function1;

public final class BooleanStringBlock implements Function1 {
    public final String text;
    public final boolean flag;

    public BooleanStringBlock(String text, boolean flag) {
        this.flag = flag;
        this.text = text;
    }

    @Override
    public final Object invoke(Object obj) {
        boolean value = this.flag;
        // The flag is passed before the string, the reverse of the constructor's order.
        return TouchMeaningDaoImpl.runUpdateIsNew(value, this.text, (SQLiteConnection) obj);
    }
}
