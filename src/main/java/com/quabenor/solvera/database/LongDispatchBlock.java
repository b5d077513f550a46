/*
 * Packs a long and a selector into one Function1 over an SQLite connection: kind 0 looks up a chat
 * message with the long as its id, and any other kind counts outdated meaning recommendations
 * using the long as the cutoff.
 */
package com.quabenor.solvera.database;

import androidx.sqlite.SQLiteConnection;
import kotlin.jvm.functions.Function1;

// kind selects which of the bundled callbacks runs
public final class LongDispatchBlock implements Function1 {
    public final int kind;
    public final long number;

    public LongDispatchBlock(int kind, long number) {
        this.kind = kind;
        this.number = number;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return ChatMessageDaoImpl.queryChatMessageById(this.number, (SQLiteConnection) obj);
            // Reached for every non-zero kind, not only 1.
            default:
                return MeaningRecommendationDaoImpl.queryOutdatedCount(this.number, (SQLiteConnection) obj);
        }
    }
}
