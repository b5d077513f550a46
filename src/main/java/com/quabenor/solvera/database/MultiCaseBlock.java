/*
 * Bundles five unrelated callbacks behind one Function1 and picks one by kind. Kinds 0 to 3 run
 * database operations on the SQLiteConnection argument, casting first and second to the types each
 * target expects; any other kind treats the argument as a Boolean and calls a heartbeat fragment's
 * share-success handler. A kind paired with wrongly typed fields fails with ClassCastException
 * only when invoked, not when constructed.
 */
package com.quabenor.solvera.database;

import androidx.lifecycle.V_2;
import androidx.sqlite.SQLiteConnection;
import kotlin.jvm.functions.Function1;

import com.quabenor.solvera.models.SentMessage;
import com.quabenor.solvera.models.TouchMeaning;
import com.quabenor.heart.ui.heartbeat.HeartbeatDetailFragment;

import java.util.List;

// kind selects which of the bundled callbacks runs
public final class MultiCaseBlock implements Function1 {
    /**
     * Fixed at construction; whoever creates the block must supply first and second of the types
     * the chosen case casts to.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    public MultiCaseBlock(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return ChatMessageDaoImpl.executeUpdateMessagesAsDeleted((String) this.first, (List) this.second, (SQLiteConnection) obj);
            case 1:
                return PrivateSpaceDaoImpl.migrateIdentityKeyBondIdSql((String) this.first, (String) this.second, (SQLiteConnection) obj);
            case 2:
                return SentMessageDaoImpl.deleteSingleQuery((SentMessageDaoImpl) this.first, (SentMessage) this.second, (SQLiteConnection) obj);
            case 3:
                return TouchMeaningDaoImpl.insertMeaning((TouchMeaningDaoImpl) this.first, (TouchMeaning) this.second, (SQLiteConnection) obj);
            // Covers every kind above 3; here the invoke argument must be a Boolean, not a
            // connection.
            default:
                return HeartbeatDetailFragment.onShareSuccess((V_2) this.first, (HeartbeatDetailFragment) this.second, (Boolean) obj);
        }
    }
}
