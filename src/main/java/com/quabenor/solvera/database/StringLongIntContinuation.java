package com.quabenor.solvera.database;

import J1.SQLiteConnection;
import T7.Function1;

// Connection callback; kind selects which query runs.
public final class StringLongIntContinuation implements Function1 {
    public final int kind;
    public final String text;
    public final long value;

    /**
     * The constructor order is (text, value, kind), but both targets receive (value, text).
     */
    public StringLongIntContinuation(String text, long value, int kind) {
        this.kind = kind;
        this.text = text;
        this.value = value;
    }

    @Override // T7.Function1
    public final Object invoke(Object obj) {
        // Kind 0 goes to ChatMessageDaoImpl, and every other kind goes to TouchMeaningDaoImpl.
        switch (this.kind) {
            case 0:
                return ChatMessageDaoImpl.executeSetSentMessageAsFailed(this.value, this.text, (SQLiteConnection) obj);
            default:
                return TouchMeaningDaoImpl.runLongStringStatement(this.value, this.text, (SQLiteConnection) obj);
        }
    }
}
