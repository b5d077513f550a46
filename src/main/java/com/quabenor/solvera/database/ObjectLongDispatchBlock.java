/*
 * Holds one object and a long behind a kind-selected Function1 over an SQLite connection. Kind 0
 * treats first as a String and queries the oldest secret gallery image; any other kind treats
 * first as a SentMessageDaoImpl and looks up a sent message by internal id using the long.
 */
package com.quabenor.solvera.database;

import androidx.sqlite.SQLiteConnection;
import kotlin.jvm.functions.Function1;

// kind selects which of the bundled callbacks runs
public final class ObjectLongDispatchBlock implements Function1 {
    public final int kind;
    public final Object first;
    public final long number;

    /**
     * Parameters come in the order first, kind, number, unlike the field order.
     */
    public ObjectLongDispatchBlock(Object first, int kind, long number) {
        this.kind = kind;
        this.first = first;
        this.number = number;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                String str = (String) this.first;
                long value = this.number;
                // The long is passed before the string, reversing the order of the fields.
                return ChatMessageDaoImpl.queryOldestSecretGalleryImage(value, str, (SQLiteConnection) obj);
            default:
                long longValue = this.number;
                return SentMessageDaoImpl.getByMessageInternalIdQuery((SentMessageDaoImpl) this.first, longValue, (SQLiteConnection) obj);
        }
    }
}
