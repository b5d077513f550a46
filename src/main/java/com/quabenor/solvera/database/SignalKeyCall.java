/*
 * Selects one of five callbacks by variant over two captured objects, with first holding a DAO
 * except in variant 3. Variants 0, 1, 2 and 4 feed a SQLiteConnection to a DAO helper that inserts
 * a key pair, inserts an event, loads an entry or inserts a heartbeat list. Variant 3 passes a
 * Boolean to a WearSearchingFragment helper.
 */
package com.quabenor.solvera.database;

import androidx.sqlite.SQLiteConnection;

import com.quabenor.solvera.heartcommon.ui.wear2.WearSearchingFragment;
import com.quabenor.solvera.models.Event;
import com.quabenor.solvera.models.KeyPair;
import com.quabenor.heart.entities.HeartbeatDaoImpl;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class SignalKeyCall implements Function1 {
    public final int variant;
    public final Object first;
    public final Object second;

    public SignalKeyCall(int variant, Object first, Object second) {
        this.variant = variant;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object o) {
        switch (variant) {
            case 0:
                return PrivateSpaceDaoImpl.insertBatchSql$lambda$16((PrivateSpaceDaoImpl) first, (KeyPair) second,
                        (SQLiteConnection) o);
            case 1:
                return EventDaoImpl.insertEvent$lambda((EventDaoImpl) first, (Event) second, (SQLiteConnection) o);
            case 2:
                return EntryDaoImpl.loadEntry$lambda((EntryDaoImpl) first, (String) second, (SQLiteConnection) o);
            case 3:
                return WearSearchingFragment.onSearchingChanged$lambda((androidx.lifecycle.V_2) first,
                        (WearSearchingFragment) second, (Boolean) o);
            // Any variant outside 0 to 3 falls through to the heartbeat list insert.
            default:
                return HeartbeatDaoImpl.insertHeartbeats$lambda((HeartbeatDaoImpl) first, (List) second,
                        (SQLiteConnection) o);
        }
    }
}
