/*
 * Binds two long and two String values and, on invoke, passes them with the SQLiteConnection
 * argument to executeSetSentMessagesAsSent.
 */
package com.quabenor.solvera.database;

import J1.SQLiteConnection;
import T7.Function1;

public final class MessageUpdateContinuation implements Function1 {
    public final long firstValue;
    public final long secondValue;
    public final String firstText;
    public final String secondText;

    public MessageUpdateContinuation(long firstValue, long secondValue, String firstText, String secondText) {
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    @Override // T7.Function1
    public final Object invoke(Object obj) {
        // The call interleaves the fields as text, value, text, value. The constructor takes both
        // longs and then both strings, so here firstText goes with firstValue and secondText with
        // secondValue.
        return ChatMessageDaoImpl.executeSetSentMessagesAsSent(this.firstText, this.firstValue, this.secondText, this.secondValue, (SQLiteConnection) obj);
    }
}
