/*
 * Routes a SQLiteConnection to one of six DAO helpers, picked by variant, in the single-method
 * Function1 shape that the database layer passes around. In every case first holds the DAO
 * instance and second the payload: a message, partner id string, note, event list, heartbeat or
 * memory id string. invoke casts both to the parameter types of the target helper.
 */
package com.quabenor.solvera.database;

import androidx.sqlite.SQLiteConnection;

import com.quabenor.solvera.models.ChatMessage;
import com.quabenor.solvera.models.Note;
import com.quabenor.heart.entities.Heartbeat;
import com.quabenor.heart.entities.HeartbeatDaoImpl;
import com.quabenor.heart.entities.MemoryDaoImpl;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class DeviceQueryCall implements Function1 {
    public final int variant;
    public final Object first;
    public final Object second;

    public DeviceQueryCall(int variant, Object first, Object second) {
        this.variant = variant;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object o) {
        switch (variant) {
            case 0:
                return ChatMessageDaoImpl.updateMessage$lambda((ChatMessageDaoImpl) first, (ChatMessage) second,
                        (SQLiteConnection) o);
            case 1:
                return PartnerDaoImpl.loadPartner$lambda((PartnerDaoImpl) first, (String) second,
                        (SQLiteConnection) o);
            case 2:
                return NoteDaoImpl.updateNote$lambda((NoteDaoImpl) first, (Note) second, (SQLiteConnection) o);
            case 3:
                return EventDaoImpl.insertEvents$lambda((EventDaoImpl) first, (List) second, (SQLiteConnection) o);
            case 4:
                return HeartbeatDaoImpl.updateHeartbeat$lambda((HeartbeatDaoImpl) first, (Heartbeat) second,
                        (SQLiteConnection) o);
            // Variant 5, and any value not matched above, loads a memory by the id string in
            // second.
            default:
                return MemoryDaoImpl.loadMemory$lambda((MemoryDaoImpl) first, (String) second,
                        (SQLiteConnection) o);
        }
    }
}
