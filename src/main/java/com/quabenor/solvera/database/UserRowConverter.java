/*
 * Pages ChatAndTouchMessage rows for Room's LimitOffsetPagingSource, which supplies a RoomRawQuery
 * per page. convertRows wraps the row mapping in SwitchBlock kind 0 and passes it, with the DAO's
 * database, to C7.d_2.w. The mapping reads columns by fixed position, so the query's select list
 * must match the order expected in convertRowsQuery.
 */
package com.quabenor.solvera.database;

import androidx.room.RoomDatabase;
import androidx.room.RoomRawQuery;
import androidx.room.paging.LimitOffsetPagingSource;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import kotlin.coroutines.Continuation;
import com.quabenor.solvera.models.MessageGeneration;
import com.quabenor.solvera.models.ChatAndTouchMessage;

import java.util.ArrayList;
import java.util.List;

public class UserRowConverter extends LimitOffsetPagingSource<ChatAndTouchMessage> {
    /**
     * Supplies the database and the type converters used while mapping rows.
     */
    final ChatMessageDaoImpl dao;

    /**
     * The table names go to the paging source, which invalidates itself when any of them changes.
     */
    public UserRowConverter(ChatMessageDaoImpl chatMessageDaoImpl, RoomRawQuery query, RoomDatabase database, String... tables) {
        super(query, database, tables);
        this.dao = chatMessageDaoImpl;
    }

    /**
     * Static entry point so SwitchBlock can reach the private mapping method.
     */
    public static List queryRows(UserRowConverter userRowConverter, RoomRawQuery query, SQLiteConnection connection) {
        return userRowConverter.convertRowsQuery(query, connection);
    }

    private List convertRowsQuery(RoomRawQuery query, SQLiteConnection connection) {
        // The statement is prepared from query.a and handed to query.b before any row is stepped.
        SQLiteStatement statement = connection.prepare(query.a);
        query.b.invoke(statement);
        try {
            ArrayList arrayList = new ArrayList();
            while (statement.step()) {
                // Column 0 is the nullable id, read as a Long or null.
                Long id = statement.isNull(0) ? null : Long.valueOf(statement.getLong(0));
                int i = (int) statement.getLong(8);
                String generationText = statement.isNull(9) ? null : statement.getText(9);
                // Column 9 text, possibly null, is turned into a MessageGeneration by the DAO's
                // converters.
                MessageGeneration generation = ChatMessageDaoImpl.getConverters(this.dao).stringToTouchMessageGeneration(generationText);
                int i2 = (int) statement.getLong(10);
                int i3 = (int) statement.getLong(11);
                // Column 12 is an integer flag: any non-zero value is true.
                boolean flag = ((int) statement.getLong(12)) != 0;
                // Column 13 text, possibly null, is converted to a list of longs by Converters.
                String longListText = statement.isNull(13) ? null : statement.getText(13);
                // Columns 17 to 19 become booleans by the same non-zero rule, columns 6 and 7
                // become Integer or null, and the other text columns are checked for NULL first.
                ChatAndTouchMessage chatAndTouchMessage = new ChatAndTouchMessage(id, statement.isNull(1) ? null : statement.getText(1), statement.isNull(2) ? null : statement.getText(2), statement.isNull(3) ? null : statement.getText(3), (int) statement.getLong(14), statement.isNull(15) ? null : statement.getText(15), statement.getLong(16), Converters.stringToListLong(longListText), i, generation, i2, i3, flag, ((int) statement.getLong(17)) != 0, ((int) statement.getLong(18)) != 0, ((int) statement.getLong(19)) != 0, statement.isNull(4) ? null : statement.getText(4), statement.isNull(5) ? null : statement.getText(5), statement.isNull(6) ? null : Integer.valueOf((int) statement.getLong(6)), statement.isNull(7) ? null : Integer.valueOf((int) statement.getLong(7)));
                arrayList.add(chatAndTouchMessage);
            }
            // An empty page yields an empty list.
            return arrayList;
        } finally {
            statement.close();
        }
    }

    @Override
    public Object convertRows(RoomRawQuery query, int i, Continuation<? super List<? extends ChatAndTouchMessage>> continuation) {
        // The page size parameter is not used; the query already carries the limit and offset of
        // the page.
        return C7.d_2.w(continuation, new SwitchBlock(0, this, query), ChatMessageDaoImpl.getDb(this.dao), true, false);
    }
}
