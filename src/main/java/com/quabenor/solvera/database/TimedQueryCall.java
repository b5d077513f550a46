/*
 * Captures a bond id and a timestamp. Given a SQLiteConnection, it marks the user's own messages
 * as read through ChatMessageDaoImpl for variant 0, or deletes events before the timestamp through
 * EventDaoImpl for any other variant.
 */
package com.quabenor.solvera.database;

import androidx.sqlite.SQLiteConnection;

import kotlin.jvm.functions.Function1;

public final class TimedQueryCall implements Function1 {
    public final int variant;
    public final String bondId;
    public final long timestamp;

    public TimedQueryCall(String bondId, long timestamp, int variant) {
        this.variant = variant;
        this.bondId = bondId;
        this.timestamp = timestamp;
    }

    @Override
    public final Object invoke(Object o) {
        switch (variant) {
            case 0:
                {
                    long timestamp = this.timestamp;
                    SQLiteConnection connection = (SQLiteConnection) o;
                    // Both helpers take the timestamp before the bond id, the reverse of this
                    // class's constructor, where the variant comes last.
                    return ChatMessageDaoImpl.markMyMessagesAsRead$lambda$7(timestamp, bondId, connection);
                }
            default:
                {
                    long timestamp = this.timestamp;
                    SQLiteConnection connection = (SQLiteConnection) o;
                    return EventDaoImpl.deleteEventsBefore$lambda(timestamp, bondId, connection);
                }
        }
    }
}
