/*
 * Combines six DAO operations behind one Function1. The variant chooses which static helper
 * receives the two captured objects and the invoke argument, cast to a SQLiteConnection. The roles
 * of the captured objects vary by case: variants 3 and 5 read a DAO from second and an id string
 * from first, variants 1, 2 and 4 read the DAO from first, and variant 0 takes a string and a list
 * with no DAO.
 */
package com.quabenor.solvera.database;

import androidx.sqlite.SQLiteConnection;

import com.quabenor.solvera.models.Note;
import com.quabenor.solvera.models.Partner;
import com.quabenor.heart.entities.HeartbeatDaoImpl;
import com.quabenor.heart.entities.MemoryDaoImpl;

import java.util.List;

import kotlin.jvm.functions.Function1;

import records.HeartbeatRecord;

public final class MixedQueryCall implements Function1 {
    public final int variant;
    public final Object first;
    public final Object second;

    public MixedQueryCall(int variant, Object first, Object second) {
        this.variant = variant;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object o) {
        switch (variant) {
            case 0:
                return ChatMessageDaoImpl.loadMessages$lambda((String) first, (List) second, (SQLiteConnection) o);
            case 1:
                return PartnerDaoImpl.insertPartner$lambda((PartnerDaoImpl) first, (Partner) second,
                        (SQLiteConnection) o);
            case 2:
                return NoteDaoImpl.insertNote$lambda((NoteDaoImpl) first, (Note) second, (SQLiteConnection) o);
            case 3:
                return EntryDaoImpl.loadEntries$lambda((EntryDaoImpl) second, (String) first, (SQLiteConnection) o);
            case 4:
                return HeartbeatDaoImpl.insertRecord$lambda((HeartbeatDaoImpl) first, (HeartbeatRecord) second,
                        (SQLiteConnection) o);
            // Variant 5 and any unmatched value delete a memory, reading the DAO from second.
            default:
                return MemoryDaoImpl.deleteMemory$lambda((MemoryDaoImpl) second, (String) first,
                        (SQLiteConnection) o);
        }
    }

    /**
     * This string-first constructor suits variants 0, 3 and 5, where first is a string, and it
     * fills the same fields as the other constructor.
     */
    public MixedQueryCall(String first, int variant, Object second) {
        this.variant = variant;
        this.second = second;
        this.first = first;
    }
}
