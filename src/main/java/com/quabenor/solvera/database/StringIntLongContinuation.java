/*
 * Holds a long, a String and an int, and invoke passes them with the SQLiteConnection argument to
 * updateIdAndStatusQuery.
 */
package com.quabenor.solvera.database;

import J1.SQLiteConnection;
import T7.Function1;

public final class StringIntLongContinuation implements Function1 {
    public final long value;
    public final String text;
    public final int number;

    public StringIntLongContinuation(long value, String text, int number) {
        this.value = value;
        this.text = text;
        this.number = number;
    }

    @Override // T7.Function1
    public final Object invoke(Object obj) {
        // Arguments go in as text, number, value, not in the constructor's order.
        return SentMessageDaoImpl.updateIdAndStatusQuery(this.text, this.number, this.value, (SQLiteConnection) obj);
    }
}
