/*
 * Carries an int plus one object and, on invoke, hands both with the SQLiteConnection argument to
 * one of two static query methods.
 */
package com.quabenor.solvera.database;

import J1.SQLiteConnection;
import T7.Function1;

import com.quabenor.heart.entities.HeartbeatItemDaoImpl;

// Connection callback; kind selects which query runs.
public final class IntStringContinuation implements Function1 {
    public final int kind;
    public final int number;
    public final Object target;

    public IntStringContinuation(int number, String text) {
        this.kind = 0;
        this.number = number;
        this.target = text;
    }

    @Override // T7.Function1
    public final Object invoke(Object obj) {
        // Only the two constructors set kind, so it is 0 when target is a String and 1 when target
        // is a HeartbeatItemDaoImpl. Each case casts target to match.
        switch (this.kind) {
            case 0:
                return SentMessageDaoImpl.updatePlayingStatusQuery(this.number, (String) this.target, (SQLiteConnection) obj);
            default:
                return HeartbeatItemDaoImpl.queryByLocalId((HeartbeatItemDaoImpl) this.target, this.number, (SQLiteConnection) obj);
        }
    }

    public IntStringContinuation(HeartbeatItemDaoImpl heartbeatItemDaoImpl, int number) {
        this.kind = 1;
        this.target = heartbeatItemDaoImpl;
        this.number = number;
    }
}
