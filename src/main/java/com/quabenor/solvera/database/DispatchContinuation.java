/*
 * Holds a kind and two untyped arguments. invoke takes one more argument and passes all three to
 * one of four static targets, picked by kind. Three targets read the invoke argument as a
 * SQLiteConnection, and kind 2 reads it as a Boolean.
 */
package com.quabenor.solvera.database;

import J1.SQLiteConnection;
import T7.Function1;

import com.quabenor.solvera.heartcommon.ui.wakeup.WakeUpFragment;
import com.quabenor.heart.entities.RequestDaoImpl;

import java.util.List;

// Callback; kind selects which target runs.
public final class DispatchContinuation implements Function1 {
    public final int kind;
    public final Object first;
    public final Object second;

    public DispatchContinuation(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override // T7.Function1
    public final Object invoke(Object obj) {
        // Kinds 0, 1 and 2 each have a case, and any other value reaches callDeleteList. first and
        // second must hold the types cast for that kind, or invoke throws ClassCastException.
        switch (this.kind) {
            case 0:
                return ChatMessageDaoImpl.executeSetSentMessageAsDelivered((String) this.first, (String) this.second, (SQLiteConnection) obj);
            case 1:
                return TouchMeaningDaoImpl.getMeaningsAction((TouchMeaningDaoImpl) this.second, (String) this.first, (SQLiteConnection) obj);
            case 2:
                return WakeUpFragment.onLocationPermissionChanged((androidx.lifecycle.V_2) this.first, (WakeUpFragment) this.second, (Boolean) obj);
            default:
                return RequestDaoImpl.callDeleteList((RequestDaoImpl) this.first, (List) this.second, (SQLiteConnection) obj);
        }
    }

    /**
     * Fixes kind 1 and puts the text in first and the DAO in second, the slots case 1 reads them
     * from.
     */
    public DispatchContinuation(TouchMeaningDaoImpl touchMeaningDaoImpl, String text) {
        this.kind = 1;
        this.second = touchMeaningDaoImpl;
        this.first = text;
    }
}
