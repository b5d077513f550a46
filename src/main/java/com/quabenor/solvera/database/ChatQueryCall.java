/*
 * Dispatches ten callbacks, chosen by variant, through a single Function1 that carries two
 * captured objects. Most cases cast the invoke argument to a SQLiteConnection and hand it, with
 * the captured values, to a static helper on a DAO implementation. Case 8 treats the argument as a
 * Uri for a recording fragment, and the default ignores it. Which field holds which value differs
 * per case, so the constructor call must put each value where the chosen case reads it, or invoke
 * fails with ClassCastException.
 */
package com.quabenor.solvera.database;

import android.net.Uri;

import androidx.sqlite.SQLiteConnection;

import com.quabenor.solvera.models.ChatMessage;
import com.quabenor.solvera.models.Event;
import com.quabenor.heart.entities.MemoryDaoImpl;
import com.quabenor.heart.ui.recording.RecordingMemoryHeartbeatFragment;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ChatQueryCall implements Function1 {
    public final int variant;
    public final Object first;
    public final Object second;

    public ChatQueryCall(int variant, Object first, Object second) {
        this.variant = variant;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object o) {
        // Variants 3, 5 and 6 read the DAO from second and the string key from first. The other
        // DAO cases read the DAO from first.
        switch (variant) {
            case 0:
                return ChatMessageDaoImpl.unbookmarkMessages$lambda$26((String) this.first, (List) second,
                        (SQLiteConnection) o);
            case 1:
                return ChatMessageDaoImpl.insertMessage$lambda((ChatMessageDaoImpl) this.first, (ChatMessage) second,
                        (SQLiteConnection) o);
            case 2:
                return PrivateSpaceDaoImpl.migrateSessionToBondId$lambda((String) this.first, (String) second,
                        (SQLiteConnection) o);
            case 3:
                return NoteDaoImpl.loadNote$lambda((NoteDaoImpl) second, (String) this.first, (SQLiteConnection) o);
            case 4:
                return EventDaoImpl.updateEvent$lambda((EventDaoImpl) this.first, (Event) second,
                        (SQLiteConnection) o);
            case 5:
                return EntryDaoImpl.deleteEntry$lambda((EntryDaoImpl) second, (String) this.first,
                        (SQLiteConnection) o);
            case 6:
                return ItemDaoImpl.loadItems$lambda((ItemDaoImpl) second, (String) this.first, (SQLiteConnection) o);
            case 7:
                return MemoryDaoImpl.insertMemories$lambda((MemoryDaoImpl) this.first, (List) second,
                        (SQLiteConnection) o);
            case 8:
                return RecordingMemoryHeartbeatFragment.onRecordingSaved$lambda((androidx.lifecycle.V_2) this.first,
                        (RecordingMemoryHeartbeatFragment) second, (Uri) o);
            // Variants 9 and above never touch the database, and the argument o is unused. The
            // branch calls removeCallbacks on the b field of first, passing second, then returns
            // Unit because Function1 must return a value.
            default:
                {
                    s9.d_2 dispatcher = (s9.d_2) this.first;
                    com.google.firebase.crashlytics.internal.common.e_2 runnable = (com.google.firebase.crashlytics.internal.common.e_2) second;
                    dispatcher.b.removeCallbacks(runnable);
                    return Unit.INSTANCE;
                }
        }
    }

    /**
     * This constructor takes the string first, in a different parameter order from the
     * three-argument constructor, but both fill the same fields. For example, ChatQueryCall(s, 3,
     * dao) builds the same object as ChatQueryCall(3, s, dao).
     */
    public ChatQueryCall(String first, int variant, Object second) {
        this.variant = variant;
        this.second = second;
        this.first = first;
    }
}
