/*
 * Packs five unrelated callbacks into one Function1, selected by an integer variant and fed two
 * captured objects that invoke casts to whatever the chosen target expects. Variants 0 to 2 and 4
 * pass the argument as a SQLiteConnection to a DAO helper, and variant 3 passes it as a Boolean to
 * a WearSearchingFragment helper. The fields never change after construction, so the variant and
 * the placement of the two objects must match the chosen case.
 */
package com.quabenor.solvera.database;

import androidx.sqlite.SQLiteConnection;

import com.quabenor.solvera.heartcommon.ui.wear2.WearSearchingFragment;
import com.quabenor.solvera.models.Entry;
import com.quabenor.solvera.models.Partner;
import com.quabenor.heart.entities.HeartbeatDaoImpl;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class BulkQueryCall implements Function1 {
    public final int variant;
    public final Object first;
    public final Object second;

    public BulkQueryCall(int variant, Object first, Object second) {
        this.variant = variant;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object o) {
        switch (variant) {
            case 0:
                return ChatMessageDaoImpl.bookmarkMessages$lambda$24((String) first, (List) second,
                        (SQLiteConnection) o);
            case 1:
                return PartnerDaoImpl.insertPartners$lambda((PartnerDaoImpl) first, (Partner[]) second,
                        (SQLiteConnection) o);
            case 2:
                return EntryDaoImpl.insertEntry$lambda((EntryDaoImpl) first, (Entry) second, (SQLiteConnection) o);
            case 3:
                return WearSearchingFragment.onConnectedChanged$lambda((androidx.lifecycle.V_2) first,
                        (WearSearchingFragment) second, (Boolean) o);
            // Any variant other than 0 to 3 lands here, and second holds the DAO and first the
            // string, the reverse of the DAO cases above.
            default:
                return HeartbeatDaoImpl.deleteHeartbeat$lambda((HeartbeatDaoImpl) second, (String) first,
                        (SQLiteConnection) o);
        }
    }

    /**
     * Fixes the variant at 4 so callers get the heartbeat delete without choosing a number. The
     * DAO goes into second and the string into first, as the default branch reads them.
     */
    public BulkQueryCall(HeartbeatDaoImpl second, String first) {
        variant = 4;
        this.second = second;
        this.first = first;
    }
}
