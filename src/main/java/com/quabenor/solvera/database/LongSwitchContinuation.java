/*
 * Stores a long and a kind. invoke sends the long and its SQLiteConnection argument to a
 * ChatMessageDaoImpl or a SentMessageDaoImpl method.
 */
package com.quabenor.solvera.database;

import J1.SQLiteConnection;
import T7.Function1;

// Connection callback; kind selects which query runs.
public final class LongSwitchContinuation implements Function1 {
    public final int kind;
    public final long value;

    public LongSwitchContinuation(int kind, long value) {
        this.kind = kind;
        this.value = value;
    }

    @Override // T7.Function1
    public final Object invoke(Object obj) {
        // Only kind 0 reaches executeSetImageAsDownloading, and all other values reach
        // deleteOlderQuery.
        switch (this.kind) {
            case 0:
                return ChatMessageDaoImpl.executeSetImageAsDownloading(this.value, (SQLiteConnection) obj);
            default:
                return SentMessageDaoImpl.deleteOlderQuery(this.value, (SQLiteConnection) obj);
        }
    }
}
