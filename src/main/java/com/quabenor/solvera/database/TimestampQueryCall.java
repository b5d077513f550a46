/*
 * Captures a bond id and a timestamp. Given a SQLiteConnection, it calls ChatMessageDaoImpl to
 * mark messages as shown for variant 0, or as delivered for any other variant.
 */
package com.quabenor.solvera.database;

import androidx.sqlite.SQLiteConnection;

import kotlin.jvm.functions.Function1;

public final class TimestampQueryCall implements Function1 {
    public final int variant;
    public final String bondId;
    public final long timestamp;

    public TimestampQueryCall(String bondId, long timestamp, int variant) {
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
                    return ChatMessageDaoImpl.markMessagesAsShown_$lambda$8(timestamp, bondId, connection);
                }
            default:
                {
                    long timestamp = this.timestamp;
                    SQLiteConnection connection = (SQLiteConnection) o;
                    // The timestamp precedes the bond id in both helper calls, while the
                    // constructor takes the bond id first and the variant last.
                    return ChatMessageDaoImpl.markMessagesAsDelivered$lambda(timestamp, bondId, connection);
                }
        }
    }
}
