package com.quabenor.solvera.database;

import J1.SQLiteConnection;
import T7.Function1;

import com.quabenor.solvera.models.ReceivedMessage;
import com.quabenor.heart.entities.Request;
import com.quabenor.heart.entities.RequestDaoImpl;

import java.util.List;

// Connection callback; kind selects which query runs.
public final class MultiKindContinuation implements Function1 {
    public final int kind;
    public final Object first;
    public final Object second;

    public MultiKindContinuation(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override // T7.Function1
    public final Object invoke(Object obj) {
        // The first and second fields are untyped, so they must match the kind. Kind 0 takes a
        // String and a List, kind 1 takes a ReceivedMessageDaoImpl and an array, and any other
        // kind takes a RequestDaoImpl and a Request. A mismatch throws ClassCastException only
        // when invoked.
        switch (this.kind) {
            case 0:
                return ChatMessageDaoImpl.executeUpdateImageScreenshotDetected((String) this.first, (List) this.second, (SQLiteConnection) obj);
            case 1:
                return ReceivedMessageDaoImpl.runInsertOrReplace((ReceivedMessageDaoImpl) this.first, (ReceivedMessage[]) this.second, (SQLiteConnection) obj);
            default:
                return RequestDaoImpl.callSave((RequestDaoImpl) this.first, (Request) this.second, (SQLiteConnection) obj);
        }
    }
}
