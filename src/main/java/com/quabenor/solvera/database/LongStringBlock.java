/*
 * Holds a string and a long and, when invoked with an SQLite connection, passes both to
 * ChatMessageDaoImpl's secret gallery image query.
 */
package com.quabenor.solvera.database;

import androidx.sqlite.SQLiteConnection;
import kotlin.jvm.functions.Function1;

public final class LongStringBlock implements Function1 {
    public final String text;
    public final long number;

    public LongStringBlock(String text, long number) {
        this.text = text;
        this.number = number;
    }

    @Override
    public final Object invoke(Object obj) {
        String str = this.text;
        long value = this.number;
        // The long goes first here, although the constructor takes the string first.
        return ChatMessageDaoImpl.querySecretGalleryImages(value, str, (SQLiteConnection) obj);
    }
}
