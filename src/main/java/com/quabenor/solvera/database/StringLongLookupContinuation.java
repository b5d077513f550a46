/*
 * Stores a String and a long and, on invoke, passes them with the SQLiteConnection argument to
 * executeSetReceivedMessagesAsSeen.
 */
package com.quabenor.solvera.database;

import J1.SQLiteConnection;
import T7.Function1;

public final class StringLongLookupContinuation implements Function1 {
    public final String text;
    public final long value;

    public StringLongLookupContinuation(String text, long value) {
        this.text = text;
        this.value = value;
    }

    @Override // T7.Function1
    public final Object invoke(Object obj) {
        // value is passed before text, the reverse of the field and constructor order.
        return ChatMessageDaoImpl.executeSetReceivedMessagesAsSeen(this.value, this.text, (SQLiteConnection) obj);
    }
}
