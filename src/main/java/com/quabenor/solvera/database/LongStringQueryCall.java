/*
 * Captures a user id and a timestamp. When invoked with a SQLiteConnection, it runs the shared
 * gallery image query of ChatMessageDaoImpl, passing the timestamp first, the reverse of the
 * constructor order.
 */
package com.quabenor.solvera.database;

import androidx.sqlite.SQLiteConnection;

import kotlin.jvm.functions.Function1;

public final class LongStringQueryCall implements Function1 {
    public final String user1Id;
    public final long timestamp;

    public LongStringQueryCall(String user1Id, long timestamp) {
        this.user1Id = user1Id;
        this.timestamp = timestamp;
    }

    @Override
    public final Object invoke(Object o) {
        long timestamp = this.timestamp;
        SQLiteConnection connection = (SQLiteConnection) o;
        return ChatMessageDaoImpl.querySharedGalleryImages_$lambda$1(timestamp, user1Id, connection);
    }
}
