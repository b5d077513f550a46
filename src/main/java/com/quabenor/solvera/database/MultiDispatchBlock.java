/*
 * Bundles five callbacks behind one Function1 and selects one by kind, casting first and second to
 * the types that case needs. The invoke argument changes meaning by case: kind 0 expects a
 * Continuation, kind 3 a Boolean, and kinds 1, 2 and the default an SQLiteConnection. Mismatched
 * fields or argument types surface as ClassCastException at invoke time.
 */
package com.quabenor.solvera.database;

import androidx.lifecycle.V_2;
import androidx.sqlite.SQLiteConnection;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import com.quabenor.solvera.heartcommon.ui.wakeup.WakeUpFragment;
import com.quabenor.heart.entities.HeartbeatItem;
import com.quabenor.heart.entities.HeartbeatItemDaoImpl;

import java.util.List;

// kind selects which of the bundled callbacks runs
public final class MultiDispatchBlock implements Function1 {
    public final int kind;
    public final Object first;
    public final Object second;

    public MultiDispatchBlock(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // The argument is cast to a Continuation here, so this case must be invoked from a
                // suspending context rather than with a connection.
                return ChatMessageDaoImpl.executeSaveSyncReceivedChatMessages((ChatMessageDaoImpl) this.first, (List) this.second, (Continuation) obj);
            case 1:
                String str = (String) this.first;
                String str2 = (String) this.second;
                return ReceivedMessageDaoImpl.runUpdateMeaningId(str, str2, (SQLiteConnection) obj);
            case 2:
                return SentMessageDaoImpl.getSentMessageById((SentMessageDaoImpl) this.first, (String) this.second, (SQLiteConnection) obj);
            case 3:
                // The argument here is a Boolean passed on to the fragment's BLE requirements
                // handler.
                return WakeUpFragment.onBleRequirementsChanged((V_2) this.first, (WakeUpFragment) this.second, (Boolean) obj);
            // Every kind above 3 inserts a heartbeat item through the DAO held in first.
            default:
                return HeartbeatItemDaoImpl.insertItem((HeartbeatItemDaoImpl) this.first, (HeartbeatItem) this.second, (SQLiteConnection) obj);
        }
    }
}
