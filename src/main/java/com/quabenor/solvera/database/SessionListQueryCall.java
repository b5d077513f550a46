/*
 * Bundles ten DAO callbacks into one Function1 keyed by variant, each using two captured objects
 * and the invoke argument. In every case first is a DAO instance, except for variant 1, where it
 * is a string key. second is the payload, such as a list, session, note id, bond string, item or
 * memory. Nine cases cast the argument to a SQLiteConnection, while variant 5 passes it on as a
 * Continuation.
 */
package com.quabenor.solvera.database;

import androidx.sqlite.SQLiteConnection;

import com.quabenor.solvera.models.Item;
import com.quabenor.solvera.models.PrivateSpaceSession;
import com.quabenor.heart.entities.HeartbeatDaoImpl;
import com.quabenor.heart.entities.Memory;
import com.quabenor.heart.entities.MemoryDaoImpl;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public final class SessionListQueryCall implements Function1 {
    public final int variant;
    public final Object first;
    public final Object second;

    public SessionListQueryCall(int variant, Object first, Object second) {
        this.variant = variant;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object o) {
        switch (variant) {
            case 0:
                return ChatMessageDaoImpl.insertMessages$lambda((ChatMessageDaoImpl) first, (List) second,
                        (SQLiteConnection) o);
            case 1:
                return ChatMessageDaoImpl.deleteMessages$lambda((String) first, (List) second, (SQLiteConnection) o);
            case 2:
                return PrivateSpaceDaoImpl.insertSessionSql$lambda$0((PrivateSpaceDaoImpl) first,
                        (PrivateSpaceSession) second, (SQLiteConnection) o);
            case 3:
                return NoteDaoImpl.deleteNote$lambda((NoteDaoImpl) first, (String) second, (SQLiteConnection) o);
            case 4:
                return EventDaoImpl.loadEvents$lambda((EventDaoImpl) first, (String) second, (SQLiteConnection) o);
            case 5:
                // Passing a SQLiteConnection to this branch fails the cast, unlike every other
                // branch of this switch.
                return EntryDaoImpl.replaceEntries$lambda((EntryDaoImpl) first, (String) second, (Continuation) o);
            case 6:
                return GroupDaoImpl.insertAll$lambda((GroupDaoImpl) first, (List) second, (SQLiteConnection) o);
            case 7:
                return ItemDaoImpl.insertItem$lambda((ItemDaoImpl) first, (Item) second, (SQLiteConnection) o);
            case 8:
                return HeartbeatDaoImpl.deleteHeartbeats$lambda((HeartbeatDaoImpl) first, (List) second,
                        (SQLiteConnection) o);
            // Variant 9 and any number not matched above insert a single memory.
            default:
                return MemoryDaoImpl.insertMemory$lambda((MemoryDaoImpl) first, (Memory) second,
                        (SQLiteConnection) o);
        }
    }
}
