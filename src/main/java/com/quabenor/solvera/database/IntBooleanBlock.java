/*
 * Captures an int and a flag as a Function1 that, given an SQLite connection, runs UserDao_Impl's
 * photo-URI reset with those values.
 */
package com.quabenor.solvera.database;

import androidx.sqlite.SQLiteConnection;
import kotlin.jvm.functions.Function1;

public final class IntBooleanBlock implements Function1 {
    public final boolean flag;
    public final int number;

    public IntBooleanBlock(int number, boolean flag) {
        this.flag = flag;
        this.number = number;
    }

    @Override
    public final Object invoke(Object obj) {
        boolean value = this.flag;
        int i = this.number;
        // The flag goes first and the int second, the reverse of the constructor's parameter
        // order.
        return UserDao_Impl.runResetPhotoUri(value, i, (SQLiteConnection) obj);
    }
}
