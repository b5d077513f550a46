/*
 * Implements MessageDao on a Room database by preparing raw SQL on a SQLiteConnection and mapping
 * the rows by hand. hasMessages runs the count query as a read-only suspending call through
 * DBUtil.performSuspending. loadMessagesByPhoneNumbers wraps the history query in a Flow from
 * FlowUtil.createFlow that observes three tables. Both query helpers bind the bond id to two
 * placeholders, close their statement in a finally block and pass any failure through rethrow
 * unchanged. A Converters instance turns stored text into message generations and pattern lists.
 */
package com.quabenor.solvera.database;

import androidx.room.util.DBUtil;
import androidx.room.coroutines.FlowUtil;

import androidx.room.RoomDatabase;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.quabenor.solvera.models.HistoryMessage;
import com.quabenor.solvera.models.MessageGeneration;
import com.quabenor.solvera.models.TouchMessageContent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.flow.Flow;


public final class MessageDaoImpl implements MessageDao {
    private final RoomDatabase __db;
    /**
     * This per-instance converter handles the generation column, while the pattern column goes
     * through a static method of the same class.
     */
    private final Converters __converters = new Converters();

    public MessageDaoImpl(RoomDatabase __db) {
        this.__db = __db;
    }

    /**
     * Returns an empty list, so no outside type converters have to be supplied for this DAO.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * Returns true when the bond has at least one sent message with a non-null id or any received
     * message, and false when the count is zero. It returns null only if no row comes back or the
     * count is SQL NULL. UNION ALL keeps duplicates, so an id present in both tables counts twice,
     * which changes the count but not the boolean.
     */
    private static Boolean countMessagesForBond(String bondId, SQLiteConnection connection) {
        try {
            String sql = "SELECT COUNT(*) FROM ( SELECT id FROM SentMessage WHERE id NOT NULL AND bond_id = ? UNION ALL SELECT id FROM ReceivedMessage WHERE bond_id = ? )";
            SQLiteStatement sqliteStatement = connection.prepare(sql);
            Boolean bl;
            try {
                // A null bond id is bound as SQL NULL. Since bond_id = NULL never matches, the
                // count is then 0 and the result is false.
                if (bondId == null) {
                    sqliteStatement.bindNull(1);
                } else {
                    sqliteStatement.bindText(1, bondId);
                }
                // The second placeholder belongs to the ReceivedMessage half and must get the same
                // value, or the two halves would count different bonds.
                if (bondId == null) {
                    sqliteStatement.bindNull(2);
                } else {
                    sqliteStatement.bindText(2, bondId);
                }
                bl = null;
                if (sqliteStatement.step()) {
                    Integer count;
                    if (sqliteStatement.isNull(0)) {
                        count = null;
                    } else {
                        // The 64-bit count is narrowed to int and only compared with zero, so a
                        // count of 5 yields true and 0 yields false.
                        count = (int) sqliteStatement.getLong(0);
                    }
                    if (count != null) {
                        bl = count.intValue() != 0;
                    }
                }
            } finally {
                // Closing in finally releases the prepared statement even when binding or stepping
                // throws.
                sqliteStatement.close();
            }
            return bl;
        } catch (Throwable thrown) {
            // Any failure, checked or not, leaves through rethrow, so callers see the original
            // exception type instead of a wrapper.
            throw rethrow(thrown);
        }
    }

    /**
     * Builds the chat history for one bond from both message tables. Sent rows need a non-null id
     * and a timestamp at or after fromTimestamp, while received rows are filtered on
     * receivedTimestamp instead. SQL computes the flags: isReceived marks the received half,
     * isMissed is set only for received rows with status -1, and isReplaying is set when
     * playing_status is 2. The TouchMeaning fields stay null when the LEFT JOIN finds no meaning,
     * and UNION drops rows that are identical in every column.
     */
    private List<HistoryMessage> loadMessagesForBond(String bondId, long fromTimestamp, SQLiteConnection connection) {
        try {
            SQLiteStatement sqliteStatement = connection.prepare("SELECT SentMessage.id, SentMessage.bond_id as bondId, SentMessage.status, SentMessage.generation, SentMessage.pattern, SentMessage.timestamp, 0 as isReceived, 0 as isMissed, CASE SentMessage.playing_status WHEN 2 THEN 1 ELSE 0 END isReplaying, SentMessage.meaning_id as meaningId, TouchMeaning.name as meaningName, TouchMeaning.startColor as meaningStartColor, TouchMeaning.endColor as meaningEndColor FROM SentMessage LEFT JOIN TouchMeaning ON SentMessage.meaning_id = TouchMeaning._id WHERE SentMessage.bond_id = ? AND SentMessage.id NOT NULL AND SentMessage.timestamp >= ? UNION SELECT ReceivedMessage.id, ReceivedMessage.bond_id as bondId, ReceivedMessage.status, ReceivedMessage.generation, ReceivedMessage.pattern, ReceivedMessage.timestamp, 1 as isReceived, CASE ReceivedMessage.status WHEN -1 THEN 1 ELSE 0 END isMissed, CASE ReceivedMessage.playing_status WHEN 2 THEN 1 ELSE 0 END isReplaying, ReceivedMessage.meaning_id as meaningId, TouchMeaning.name as meaningName, TouchMeaning.startColor as meaningStartColor, TouchMeaning.endColor as meaningEndColor FROM ReceivedMessage LEFT JOIN TouchMeaning ON ReceivedMessage.meaning_id = TouchMeaning._id WHERE ReceivedMessage.bond_id = ? AND ReceivedMessage.receivedTimestamp >= ? ORDER BY SentMessage.timestamp DESC, ReceivedMessage.timestamp DESC");
            ArrayList<HistoryMessage> list;
            try {
                // Placeholders follow query order: 1 and 2 filter the sent half and 3 and 4 the
                // received half, so the bond id and the timestamp are each bound twice.
                if (bondId == null) {
                    sqliteStatement.bindNull(1);
                } else {
                    sqliteStatement.bindText(1, bondId);
                }
                sqliteStatement.bindLong(2, fromTimestamp);
                if (bondId == null) {
                    sqliteStatement.bindNull(3);
                } else {
                    sqliteStatement.bindText(3, bondId);
                }
                sqliteStatement.bindLong(4, fromTimestamp);
                list = new ArrayList<>();
                // Each step yields one row, and the loop ends when step returns false, so no
                // matching rows gives an empty list, never null.
                while (sqliteStatement.step()) {
                    String pattern = null;
                    // Columns are read by position in the SELECT list, not by alias, so reordering
                    // the query's columns means changing these indexes too.
                    String id = sqliteStatement.isNull(0) ? null : sqliteStatement.getText(0);
                    String messageBondId = sqliteStatement.isNull(1) ? null : sqliteStatement.getText(1);
                    int status = (int) sqliteStatement.getLong(2);
                    // The flag columns arrive as 0 or 1 and become booleans by comparison with
                    // zero. For example, playing_status 2 yields isReplaying 1 and so true.
                    boolean isReceived = (int) sqliteStatement.getLong(6) != 0;
                    boolean isMissed = (int) sqliteStatement.getLong(7) != 0;
                    boolean isReplaying = (int) sqliteStatement.getLong(8) != 0;
                    String meaningId = sqliteStatement.isNull(9) ? null : sqliteStatement.getText(9);
                    String meaningName = sqliteStatement.isNull(10) ? null : sqliteStatement.getText(10);
                    // The colors are nullable Integers because a message with no matching
                    // TouchMeaning row gets NULL in both color columns.
                    Integer meaningStartColor = sqliteStatement.isNull(11) ? null
                            : Integer.valueOf((int) sqliteStatement.getLong(11));
                    Integer meaningEndColor = sqliteStatement.isNull(12) ? null
                            : Integer.valueOf((int) sqliteStatement.getLong(12));
                    String generationText = sqliteStatement.isNull(3) ? null : sqliteStatement.getText(3);
                    // The generation text goes through the instance converter, and what a null
                    // text maps to is left to Converters.
                    MessageGeneration generation = __converters.stringToTouchMessageGeneration(generationText);
                    if (!sqliteStatement.isNull(4)) {
                        pattern = sqliteStatement.getText(4);
                    }
                    // pattern stays null when column 4 is NULL, and that null is passed to
                    // Converters.stringToListLong as it is.
                    List<Long> patternValues = Converters.stringToListLong(pattern);
                    long timestamp = sqliteStatement.getLong(5);
                    // Timestamp, pattern values and generation are grouped into one
                    // TouchMessageContent, which becomes a single field of the HistoryMessage.
                    TouchMessageContent touchMessage = new TouchMessageContent(timestamp, patternValues, generation);
                    list.add(new HistoryMessage(id, messageBondId, status, isReceived, isMissed, isReplaying,
                            touchMessage, meaningId, meaningName, meaningStartColor, meaningEndColor));
                }
            } finally {
                sqliteStatement.close();
            }
            return list;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Static entry point used by the hasMessages lambda.
     */
    public static Boolean hasMessages$lambda$4(String bondId, SQLiteConnection connection) {
        // Runs the count query on whatever connection it is given. Both the suspending hasMessages
        // path and the HasMessagesCall wrapper end here.
        return MessageDaoImpl.countMessagesForBond(bondId, connection);
    }

    @Override
    public Object hasMessages(String bondId, Continuation<? super Boolean> continuation) {
        // The flags ask performSuspending for a read-only call outside a transaction. The Boolean
        // comes back through the continuation, so the returned Object may be a suspension marker
        // instead.
        return DBUtil.performSuspending(this.__db, true, false, (Function1<SQLiteConnection, Boolean>) connection -> hasMessages$lambda$4(bondId, connection), continuation);
    }

    @Override
    public Flow<List<HistoryMessage>> loadMessagesByPhoneNumbers(String bondId, long fromTimestamp) {
        // These are the tables the Flow watches. A change to sent or received messages or to
        // TouchMeaning runs loadMessagesForBond again with the same bond id and timestamp.
        String[] stringArray = new String[]{"SentMessage", "TouchMeaning", "ReceivedMessage"};
        // Passing false keeps the query out of a transaction, and the double cast only adapts the
        // raw Flow type to the declared element type.
        return (Flow<List<HistoryMessage>>) (Flow) FlowUtil.createFlow(this.__db, false, stringArray, (Function1<SQLiteConnection, List>) connection -> loadMessagesForBond(bondId, fromTimestamp,
                        connection));
    }

    // Throws the given throwable unchanged without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so it never fails at run time. The declared
        // RuntimeException return lets callers write throw rethrow(thrown) with nothing after it.
        throw (T) thrown;
    }
}
