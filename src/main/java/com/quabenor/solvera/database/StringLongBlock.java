/*
 * Captures a string and a long as a Function1 that, given an SQLite connection, counts shared
 * gallery images through ChatMessageDaoImpl.
 */
package com.quabenor.solvera.database;

import androidx.sqlite.SQLiteConnection;
import kotlin.jvm.functions.Function1;

public final class StringLongBlock implements Function1 {
    public final String text;
    public final long number;

    public StringLongBlock(String text, long number) {
        this.text = text;
        this.number = number;
    }

    @Override
    public final Object invoke(Object obj) {
        String str = this.text;
        long value = this.number;
        // The long is passed first and the string second, reversing the constructor order.
        return ChatMessageDaoImpl.querySharedGalleryImagesCount(value, str, (SQLiteConnection) obj);
    }
}
