/*
 * Pairs an object with a timestamp in a Function1 over a SQLiteConnection. Variants 0 and 1 treat
 * the object as a bond id and run the secret gallery image count query or the message delete
 * before the timestamp. Any other variant treats the object as an EntryDaoImpl and deletes entries
 * before the timestamp.
 */
package com.quabenor.solvera.database;

import androidx.sqlite.SQLiteConnection;

import kotlin.jvm.functions.Function1;

public final class StringLongQueryCall implements Function1 {
    public final int variant;
    public final Object target;
    public final long timestamp;

    public StringLongQueryCall(Object target, int variant, long timestamp) {
        this.variant = variant;
        this.target = target;
        this.timestamp = timestamp;
    }

    @Override
    public final Object invoke(Object o) {
        switch (variant) {
            case 0:
                {
                    String bondId = (String) this.target;
                    return ChatMessageDaoImpl.querySecretGalleryImagesCount_$lambda$11(timestamp, bondId,
                            (SQLiteConnection) o);
                }
            case 1:
                {
                    String bondId = (String) this.target;
                    return ChatMessageDaoImpl.deleteMessagesBefore$lambda(timestamp, bondId, (SQLiteConnection) o);
                }
            // Here target must be the DAO, not a string, because its type follows the variant, so
            // a mismatch surfaces as ClassCastException.
            default:
                return EntryDaoImpl.deleteEntriesBefore$lambda((EntryDaoImpl) this.target, timestamp,
                        (SQLiteConnection) o);
        }
    }
}
