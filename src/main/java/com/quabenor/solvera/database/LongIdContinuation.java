/*
 * Pairs a long with a kind, and on invoke forwards the long and the SQLiteConnection argument to
 * one of two ChatMessageDaoImpl queries.
 */
package com.quabenor.solvera.database;

import J1.SQLiteConnection;
import T7.Function1;

// Connection callback; kind selects which query runs.
public final class LongIdContinuation implements Function1 {
    public final int kind;
    public final long value;

    public LongIdContinuation(int kind, long value) {
        this.kind = kind;
        this.value = value;
    }

    @Override // T7.Function1
    public final Object invoke(Object obj) {
        // Any kind other than 0 falls to queryAllUnreadChatMessages, so an unexpected kind runs
        // that query instead of failing.
        switch (this.kind) {
            case 0:
                return ChatMessageDaoImpl.querySecretGalleryImageById(this.value, (SQLiteConnection) obj);
            default:
                return ChatMessageDaoImpl.queryAllUnreadChatMessages(this.value, (SQLiteConnection) obj);
        }
    }
}
