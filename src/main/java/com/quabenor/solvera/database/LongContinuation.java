/*
 * Wraps one long value and, on invoke, passes it with the SQLiteConnection argument to the static
 * method that kind picks.
 */
package com.quabenor.solvera.database;

import J1.SQLiteConnection;
import T7.Function1;

// Connection callback; kind selects which query runs.
public final class LongContinuation implements Function1 {
    public final int kind;
    public final long value;

    public LongContinuation(int kind, long value) {
        this.kind = kind;
        this.value = value;
    }

    @Override // T7.Function1
    public final Object invoke(Object obj) {
        // Kind 0 has its own case, and every other value, negative ones included, runs
        // runDeleteOlder.
        switch (this.kind) {
            case 0:
                return ChatMessageDaoImpl.executeUpdateMessageAsDeleted(this.value, (SQLiteConnection) obj);
            default:
                return ReceivedMessageDaoImpl.runDeleteOlder(this.value, (SQLiteConnection) obj);
        }
    }
}
