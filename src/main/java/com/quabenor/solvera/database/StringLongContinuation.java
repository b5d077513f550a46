/*
 * Keeps a String and a long for one query, which invoke runs against its SQLiteConnection
 * argument.
 */
package com.quabenor.solvera.database;

import J1.SQLiteConnection;
import T7.Function1;

public final class StringLongContinuation implements Function1 {
    public final long value;
    public final String text;

    public StringLongContinuation(String text, long value) {
        this.value = value;
        this.text = text;
    }

    @Override // T7.Function1
    public final Object invoke(Object obj) {
        // The constructor takes text first, but the query takes value first.
        return ChatMessageDaoImpl.queryLastUnseenChatMessage(this.value, this.text, (SQLiteConnection) obj);
    }
}
