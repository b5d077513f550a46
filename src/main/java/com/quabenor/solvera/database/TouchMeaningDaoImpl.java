/*
 * Stores and reads TouchMeaning rows in a Room-managed SQLite database, and keeps the meaning_id
 * columns of the SentMessage and ReceivedMessage tables in step with them. Each DAO method hands a
 * lambda to DBUtil or FlowUtil, which supplies a SQLiteConnection. The lambda prepares a
 * statement, binds parameters in placeholder order, steps it and closes it on both the success and
 * the failure path. Whole-entity writes go through three adapters built once in the constructor,
 * which share one Converters instance for the generation field. Reads map every column back into
 * the thirteen-argument TouchMeaning constructor. deleteSingleMeaning, syncMeaningServerId and
 * upsert run their DefaultImpls bodies inside one transaction, while deleteMeaning calls its
 * default body directly.
 */
package com.quabenor.solvera.database;

import androidx.room.util.DBUtil;
import androidx.room.coroutines.FlowUtil;
import androidx.room.util.StringUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.room.util.SQLiteConnectionUtil;

import androidx.sqlite.SQLiteStatement;
import androidx.sqlite.SQLiteConnection;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlinx.coroutines.flow.Flow;

import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;

import com.quabenor.solvera.models.TouchMeaning;

import com.quabenor.solvera.models.MessageGeneration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holds only final fields set at construction and keeps no per-call state. Every statement is
 * prepared, used and closed within a single call, on the connection that __db hands to the lambda.
 */
public final class TouchMeaningDaoImpl implements TouchMeaningDao {
    /**
     * Used only to convert the generation field, in both directions. The pattern list goes through
     * static Converters methods, so it never touches this instance. Field initializers run before
     * the constructor body, so this is set before the adapters below exist.
     */
    private final Converters __converters = new Converters();
    /**
     * The database that every method passes to DBUtil or FlowUtil. That library call decides which
     * connection the lambda receives and whether a transaction is opened around it.
     */
    private final RoomDatabase __db;
    /**
     * Builds the INSERT OR IGNORE statement for a whole entity. Only createMeaning uses it.
     */
    private final EntityInsertAdapter<TouchMeaning> __insertAdapterOfTouchMeaning;
    /**
     * Whole-entity UPDATE OR IGNORE keyed by internal_id. Only the single-entity
     * update(TouchMeaning) uses it, so a constraint conflict there skips the row without an error.
     */
    private final EntityDeleteOrUpdateAdapter<TouchMeaning> __updateAdapterOfTouchMeaning;
    /**
     * Whole-entity UPDATE OR ABORT keyed by internal_id. Only update(List) uses it, so a
     * constraint conflict raises an error instead of being skipped.
     */
    private final EntityDeleteOrUpdateAdapter<TouchMeaning> __updateAdapterOfTouchMeaning_1;

    /**
     * Creates the three adapters once and reuses them for every call. Their bind methods read
     * __converters through TouchMeaningDaoImpl.this when a write runs, not at construction.
     */
    public TouchMeaningDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertAdapterOfTouchMeaning = new EntityInsertAdapter<TouchMeaning>() {
            @Override
            public String createQuery() {
                // Lists the thirteen columns in the exact order bind() fills placeholders 1 to 13;
                // reordering either side without the other would write values into the wrong
                // columns. nullif(?, 0) turns a bound internal id of 0 into NULL, so a 0 is never
                // stored as the key value itself. With OR IGNORE, a conflicting row is skipped
                // instead of raising an error.
                return "INSERT OR IGNORE INTO `TouchMeaning` (`internal_id`,`_id`,`user_phone_number`,`paired_phone_number`,`bond_id`,`name`,`pattern`,`timestamp`,`is_new`,`startColor`,`endColor`,`generation`,`favourite`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SQLiteStatement statement, TouchMeaning entity) {
                // Always bound, even when 0; the nullif in the query, not this line, decides
                // whether 0 becomes NULL.
                statement.bindLong(1, entity.getInternalId());
                // Each nullable text field follows the same pattern: a null getter result binds
                // NULL, anything else binds its text.
                if (entity.getId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, entity.getId());
                }
                if (entity.getUserPhoneNumber() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, entity.getUserPhoneNumber());
                }
                // The column is paired_phone_number, but the value comes from
                // getPartnerPhoneNumber. The read paths map it back the same way, so the two names
                // refer to the same field.
                if (entity.getPartnerPhoneNumber() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindText(4, entity.getPartnerPhoneNumber());
                }
                if (entity.getBondId() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindText(5, entity.getBondId());
                }
                if (entity.getName() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindText(6, entity.getName());
                }
                // The list of longs is turned into one text value by the static converter. If the
                // converter returns null, the column gets NULL instead of text.
                String _tmp = Converters.listLongToString(entity.getNormalizedPattern());
                if (_tmp == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindText(7, _tmp);
                }
                // The timestamp is a primitive long, so it has no null case and is bound as is.
                statement.bindLong(8, entity.getTimestamp());
                // SQLite has no boolean type, so true is stored as 1 and false as 0. The readers
                // treat any non-zero value as true.
                statement.bindLong(9, entity.isNew() ? 1 : 0);
                if (entity.getStartColor() == null) {
                    statement.bindNull(10);
                } else {
                    // The Integer colour is widened to long for binding. A negative int such as -1
                    // becomes the long -1, and the (int) cast on read restores -1, so the sign
                    // round-trips.
                    statement.bindLong(10, (long) entity.getStartColor().intValue());
                }
                if (entity.getEndColor() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindLong(11, (long) entity.getEndColor().intValue());
                }
                // Unlike the pattern, the generation is converted through the shared instance. A
                // null result stores NULL in the generation column.
                String _tmp_1 = TouchMeaningDaoImpl.this.__converters.touchMessageGenerationToString(entity.getGeneration());
                if (_tmp_1 == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindText(12, _tmp_1);
                }
                // The favourite flag uses the same 1/0 encoding as is_new.
                statement.bindLong(13, entity.getFavourite() ? 1 : 0);
            }
        };
        // Whole-entity update that leaves a conflicting row unchanged without an error.
        this.__updateAdapterOfTouchMeaning = new EntityDeleteOrUpdateAdapter<TouchMeaning>() {
            @Override
            public String createQuery() {
                // Thirteen SET placeholders in the same column order as the insert, plus a
                // fourteenth in the WHERE clause. The row is located by internal_id, so an entity
                // whose internal id matches no row changes nothing.
                return "UPDATE OR IGNORE `TouchMeaning` SET `internal_id` = ?,`_id` = ?,`user_phone_number` = ?,`paired_phone_number` = ?,`bond_id` = ?,`name` = ?,`pattern` = ?,`timestamp` = ?,`is_new` = ?,`startColor` = ?,`endColor` = ?,`generation` = ?,`favourite` = ? WHERE `internal_id` = ?";
            }

            @Override
            public void bind(SQLiteStatement statement, TouchMeaning entity) {
                // Placeholder 1 writes internal_id back with the same value that placeholder 14
                // uses to find the row, so this update never moves a row to another key.
                statement.bindLong(1, entity.getInternalId());
                if (entity.getId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, entity.getId());
                }
                if (entity.getUserPhoneNumber() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, entity.getUserPhoneNumber());
                }
                if (entity.getPartnerPhoneNumber() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindText(4, entity.getPartnerPhoneNumber());
                }
                if (entity.getBondId() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindText(5, entity.getBondId());
                }
                if (entity.getName() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindText(6, entity.getName());
                }
                String _tmp = Converters.listLongToString(entity.getNormalizedPattern());
                if (_tmp == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindText(7, _tmp);
                }
                statement.bindLong(8, entity.getTimestamp());
                statement.bindLong(9, entity.isNew() ? 1 : 0);
                if (entity.getStartColor() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindLong(10, (long) entity.getStartColor().intValue());
                }
                if (entity.getEndColor() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindLong(11, (long) entity.getEndColor().intValue());
                }
                String _tmp_1 = TouchMeaningDaoImpl.this.__converters.touchMessageGenerationToString(entity.getGeneration());
                if (_tmp_1 == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindText(12, _tmp_1);
                }
                statement.bindLong(13, entity.getFavourite() ? 1 : 0);
                // The key for the WHERE clause. It must equal the internal id of the stored row
                // for the update to touch anything.
                statement.bindLong(14, entity.getInternalId());
            }
        };
        // Same statement as the adapter above except for its conflict clause. Only update(List)
        // uses it.
        this.__updateAdapterOfTouchMeaning_1 = new EntityDeleteOrUpdateAdapter<TouchMeaning>() {
            @Override
            public String createQuery() {
                // OR ABORT makes a constraint conflict fail the statement with an error.
                // update(List) runs inside a transaction, so that error propagates to the caller.
                return "UPDATE OR ABORT `TouchMeaning` SET `internal_id` = ?,`_id` = ?,`user_phone_number` = ?,`paired_phone_number` = ?,`bond_id` = ?,`name` = ?,`pattern` = ?,`timestamp` = ?,`is_new` = ?,`startColor` = ?,`endColor` = ?,`generation` = ?,`favourite` = ? WHERE `internal_id` = ?";
            }

            @Override
            public void bind(SQLiteStatement statement, TouchMeaning entity) {
                statement.bindLong(1, entity.getInternalId());
                if (entity.getId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, entity.getId());
                }
                if (entity.getUserPhoneNumber() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, entity.getUserPhoneNumber());
                }
                if (entity.getPartnerPhoneNumber() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindText(4, entity.getPartnerPhoneNumber());
                }
                if (entity.getBondId() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindText(5, entity.getBondId());
                }
                if (entity.getName() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindText(6, entity.getName());
                }
                String _tmp = Converters.listLongToString(entity.getNormalizedPattern());
                if (_tmp == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindText(7, _tmp);
                }
                statement.bindLong(8, entity.getTimestamp());
                statement.bindLong(9, entity.isNew() ? 1 : 0);
                if (entity.getStartColor() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindLong(10, (long) entity.getStartColor().intValue());
                }
                if (entity.getEndColor() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindLong(11, (long) entity.getEndColor().intValue());
                }
                String _tmp_1 = TouchMeaningDaoImpl.this.__converters.touchMessageGenerationToString(entity.getGeneration());
                if (_tmp_1 == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindText(12, _tmp_1);
                }
                statement.bindLong(13, entity.getFavourite() ? 1 : 0);
                // As in the other update adapter, the fourteenth placeholder selects the row by
                // the entity's own internal id.
                statement.bindLong(14, entity.getInternalId());
            }
        };
    }

    @Override
    public Object createMeaning(final TouchMeaning meaning, Continuation<? super Long> $completion) {
        return DBUtil.performSuspending(this.__db, false, true, (Function1<SQLiteConnection, Long>) _connection -> _lambda$createMeaning$0(meaning, _connection), $completion);
    }

    private Long _lambda$createMeaning$0(TouchMeaning meaning, SQLiteConnection _connection) {
        // insertAndReturnId binds the entity, steps the insert and returns a primitive long, which
        // is boxed here to match the Continuation<Long> result.
        return Long.valueOf(this.__insertAdapterOfTouchMeaning.insertAndReturnId(_connection, meaning));
    }

    @Override
    public Object deleteMeaning(TouchMeaning meaning, Continuation<? super Integer> $completion) {
        // Uses the default implementation declared on the DAO interface.
        return TouchMeaningDao.DefaultImpls.deleteMeaning(this, meaning, $completion);
    }

    @Override
    public Object deleteReceivedMessageMeaning(final String meaningId, Continuation<? super Unit> $completion) {
        return DBUtil.performSuspending(this.__db, false, true, (Function1<SQLiteConnection, Unit>) _connection -> _lambda$deleteReceivedMessageMeaning$20(meaningId, _connection), $completion);
    }

    private static Unit _lambda$deleteReceivedMessageMeaning$20(String meaningId, SQLiteConnection _connection) {
        // An UPDATE and not a DELETE: only the reference column changes, and every ReceivedMessage
        // row holding that id is affected.
        SQLiteStatement _stmt = _connection.prepare("UPDATE ReceivedMessage SET meaning_id = null WHERE meaning_id = ?");
        try {
            // Binding NULL makes the condition meaning_id = NULL, which SQL never treats as true,
            // so a null id changes no rows.
            if (meaningId == null) {
                _stmt.bindNull(1);
            } else {
                _stmt.bindText(1, meaningId);
            }
            // The UPDATE returns no result rows, so the value returned by step() is not needed.
            // Closing right after it frees the statement before the method returns Unit to the
            // Kotlin caller.
            _stmt.step();
            _stmt.close();
            return Unit.INSTANCE;
        } catch (Throwable th) {
            _stmt.close();
            throw th;
        }
    }

    @Override
    public Object deleteSentMessageMeaning(final String meaningId, Continuation<? super Unit> $completion) {
        return DBUtil.performSuspending(this.__db, false, true, (Function1<SQLiteConnection, Unit>) _connection -> _lambda$deleteSentMessageMeaning$19(meaningId, _connection), $completion);
    }

    private static Unit _lambda$deleteSentMessageMeaning$19(String meaningId, SQLiteConnection _connection) {
        // A null meaningId again matches nothing, because the condition becomes meaning_id = NULL.
        SQLiteStatement _stmt = _connection.prepare("UPDATE SentMessage SET meaning_id = null WHERE meaning_id = ?");
        try {
            if (meaningId == null) {
                _stmt.bindNull(1);
            } else {
                _stmt.bindText(1, meaningId);
            }
            _stmt.step();
            _stmt.close();
            return Unit.INSTANCE;
        } catch (Throwable th) {
            _stmt.close();
            throw th;
        }
    }

    @Override
    public Object deleteSingleMeaning(final String meaningId, Continuation<? super Integer> $completion) {
        return DBUtil.performInTransactionSuspending(this.__db, (Function1<Continuation, Object>) _continuation -> _lambda$deleteSingleMeaning$5(meaningId, _continuation), $completion);
    }

    private Object _lambda$deleteSingleMeaning$5(String meaningId, Continuation _continuation) {
        // The lambda receives a Continuation rather than a connection. The default body suspends
        // on this DAO's own methods, which join the transaction already opened.
        return TouchMeaningDao.DefaultImpls.deleteSingleMeaning(this, meaningId, _continuation);
    }

    @Override
    public Object deleteTouchMeaning(final String meaningId, Continuation<? super Unit> $completion) {
        return DBUtil.performSuspending(this.__db, false, true, (Function1<SQLiteConnection, Unit>) _connection -> _lambda$deleteTouchMeaning$18(meaningId, _connection), $completion);
    }

    private static Unit _lambda$deleteTouchMeaning$18(String meaningId, SQLiteConnection _connection) {
        // A null meaningId becomes _id = NULL, which deletes nothing. Several rows sharing one _id
        // would all be deleted.
        SQLiteStatement _stmt = _connection.prepare("DELETE FROM TouchMeaning WHERE _id =? ");
        try {
            if (meaningId == null) {
                _stmt.bindNull(1);
            } else {
                _stmt.bindText(1, meaningId);
            }
            _stmt.step();
            _stmt.close();
            return Unit.INSTANCE;
        } catch (Throwable th) {
            _stmt.close();
            throw th;
        }
    }

    @Override
    public Object getAllMeanings(Continuation<? super List<TouchMeaning>> $completion) {
        return DBUtil.performSuspending(this.__db, true, false, (Function1<SQLiteConnection, List<TouchMeaning>>) _connection -> _lambda$getAllMeanings$6(_connection), $completion);
    }

    private List<TouchMeaning> _lambda$getAllMeanings$6(SQLiteConnection _connection) {
        // No WHERE and no ORDER BY, so the list order is whatever SQLite returns and must not be
        // relied on.
        SQLiteStatement _stmt = _connection.prepare("SELECT * FROM TouchMeaning ");
        try {
            // Column positions are looked up once by name before stepping, so SELECT * does not
            // tie the mapping to the table's column order. A missing column throws here, before
            // any row is read.
            int _columnIndexOfInternalId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "internal_id");
            int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "_id");
            int _columnIndexOfUserPhoneNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "user_phone_number");
            int _columnIndexOfPairedPhoneNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "paired_phone_number");
            int _columnIndexOfBondId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bond_id");
            int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
            int _columnIndexOfPattern = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pattern");
            int _columnIndexOfTimestamp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "timestamp");
            int _columnIndexOfIsNew = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_new");
            int _columnIndexOfStartColor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "startColor");
            int _columnIndexOfEndColor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "endColor");
            int _columnIndexOfGeneration = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "generation");
            int _columnIndexOfFavourite = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "favourite");
            // Starts empty and stays empty when the table has no rows, so callers get an empty
            // list and never null.
            List<TouchMeaning> _result = new ArrayList<>();
            // Each step() moves to the next row and returns false after the last one, which ends
            // the loop.
            while (_stmt.step()) {
                // Read without a null check: SQLite returns 0 for a NULL in a numeric read, so a
                // NULL here would surface as 0. The timestamp, is_new and favourite reads behave
                // the same way.
                long _tmpInternalId = _stmt.getLong(_columnIndexOfInternalId);
                String _tmpId = _stmt.isNull(_columnIndexOfId) ? null : _stmt.getText(_columnIndexOfId);
                String _tmpUserPhoneNumber = _stmt.isNull(_columnIndexOfUserPhoneNumber) ? null : _stmt.getText(_columnIndexOfUserPhoneNumber);
                String _tmpPartnerPhoneNumber = _stmt.isNull(_columnIndexOfPairedPhoneNumber) ? null : _stmt.getText(_columnIndexOfPairedPhoneNumber);
                String _tmpBondId = _stmt.isNull(_columnIndexOfBondId) ? null : _stmt.getText(_columnIndexOfBondId);
                String _tmpName = _stmt.isNull(_columnIndexOfName) ? null : _stmt.getText(_columnIndexOfName);
                // A NULL pattern column is passed to the converter as null instead of text; what
                // that yields is up to the converter.
                List<Long> _tmpNormalizedPattern = Converters.stringToListLong(_stmt.isNull(_columnIndexOfPattern) ? null : _stmt.getText(_columnIndexOfPattern));
                long _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp);
                // Any non-zero stored value reads as true. For example, 2 gives true, and only 0
                // gives false.
                boolean _tmpIsNew = ((int) _stmt.getLong(_columnIndexOfIsNew)) != 0;
                // The stored long is narrowed back to int. This is the reverse of the widening in
                // bind(), so a value written as -1 reads back as -1.
                Integer _tmpStartColor = _stmt.isNull(_columnIndexOfStartColor) ? null : Integer.valueOf((int) _stmt.getLong(_columnIndexOfStartColor));
                Integer _tmpEndColor = _stmt.isNull(_columnIndexOfEndColor) ? null : Integer.valueOf((int) _stmt.getLong(_columnIndexOfEndColor));
                String _tmpGeneration_1 = _stmt.isNull(_columnIndexOfGeneration) ? null : _stmt.getText(_columnIndexOfGeneration);
                // The generation text goes back through the same converter instance that wrote it.
                MessageGeneration _tmpGeneration = this.__converters.stringToTouchMessageGeneration(_tmpGeneration_1);
                boolean _tmpFavourite = ((int) _stmt.getLong(_columnIndexOfFavourite)) != 0;
                // The constructor arguments follow the same column order as the insert, with the
                // paired_phone_number value in the partner slot.
                _result.add(new TouchMeaning(_tmpInternalId, _tmpId, _tmpUserPhoneNumber, _tmpPartnerPhoneNumber, _tmpBondId, _tmpName, _tmpNormalizedPattern, _tmpTimestamp, _tmpIsNew, _tmpStartColor, _tmpEndColor, _tmpGeneration, _tmpFavourite));
            }
            return _result;
        } finally {
            _stmt.close();
        }
    }

    @Override
    public Object getMeaningById(final String meaningId, Continuation<? super TouchMeaning> $completion) {
        return DBUtil.performSuspending(this.__db, true, false, (Function1<SQLiteConnection, TouchMeaning>) _connection -> _lambda$getMeaningById$10(meaningId, _connection), $completion);
    }

    private TouchMeaning _lambda$getMeaningById$10(String meaningId, SQLiteConnection _connection) {
        // A null meaningId is bound as NULL and so matches no row, which yields a null result.
        SQLiteStatement _stmt = _connection.prepare("SELECT * FROM TouchMeaning WHERE _id = ?");
        try {
            if (meaningId == null) {
                _stmt.bindNull(1);
            } else {
                _stmt.bindText(1, meaningId);
            }
            int _columnIndexOfInternalId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "internal_id");
            int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "_id");
            int _columnIndexOfUserPhoneNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "user_phone_number");
            int _columnIndexOfPairedPhoneNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "paired_phone_number");
            int _columnIndexOfBondId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bond_id");
            int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
            int _columnIndexOfPattern = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pattern");
            int _columnIndexOfTimestamp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "timestamp");
            int _columnIndexOfIsNew = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_new");
            int _columnIndexOfStartColor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "startColor");
            int _columnIndexOfEndColor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "endColor");
            int _columnIndexOfGeneration = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "generation");
            int _columnIndexOfFavourite = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "favourite");
            // Stays null unless a row is found, so "not found" is reported as null rather than as
            // an exception.
            TouchMeaning _result = null;
            // Only the first row is mapped. If several rows share the _id, which one comes first
            // is not fixed, because the query has no ORDER BY.
            if (_stmt.step()) {
                long _tmpInternalId = _stmt.getLong(_columnIndexOfInternalId);
                String _tmpId = _stmt.isNull(_columnIndexOfId) ? null : _stmt.getText(_columnIndexOfId);
                String _tmpUserPhoneNumber = _stmt.isNull(_columnIndexOfUserPhoneNumber) ? null : _stmt.getText(_columnIndexOfUserPhoneNumber);
                String _tmpPartnerPhoneNumber = _stmt.isNull(_columnIndexOfPairedPhoneNumber) ? null : _stmt.getText(_columnIndexOfPairedPhoneNumber);
                String _tmpBondId = _stmt.isNull(_columnIndexOfBondId) ? null : _stmt.getText(_columnIndexOfBondId);
                String _tmpName = _stmt.isNull(_columnIndexOfName) ? null : _stmt.getText(_columnIndexOfName);
                List<Long> _tmpNormalizedPattern = Converters.stringToListLong(_stmt.isNull(_columnIndexOfPattern) ? null : _stmt.getText(_columnIndexOfPattern));
                long _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp);
                boolean _tmpIsNew = ((int) _stmt.getLong(_columnIndexOfIsNew)) != 0;
                Integer _tmpStartColor = _stmt.isNull(_columnIndexOfStartColor) ? null : Integer.valueOf((int) _stmt.getLong(_columnIndexOfStartColor));
                Integer _tmpEndColor = _stmt.isNull(_columnIndexOfEndColor) ? null : Integer.valueOf((int) _stmt.getLong(_columnIndexOfEndColor));
                String _tmpGeneration_1 = _stmt.isNull(_columnIndexOfGeneration) ? null : _stmt.getText(_columnIndexOfGeneration);
                MessageGeneration _tmpGeneration = this.__converters.stringToTouchMessageGeneration(_tmpGeneration_1);
                boolean _tmpFavourite = ((int) _stmt.getLong(_columnIndexOfFavourite)) != 0;
                _result = new TouchMeaning(_tmpInternalId, _tmpId, _tmpUserPhoneNumber, _tmpPartnerPhoneNumber, _tmpBondId, _tmpName, _tmpNormalizedPattern, _tmpTimestamp, _tmpIsNew, _tmpStartColor, _tmpEndColor, _tmpGeneration, _tmpFavourite);
            }
            return _result;
        } finally {
            _stmt.close();
        }
    }

    @Override
    public Object getMeaningByInternalId(final long id, Continuation<? super TouchMeaning> $completion) {
        return DBUtil.performSuspending(this.__db, true, false, (Function1<SQLiteConnection, TouchMeaning>) _connection -> _lambda$getMeaningByInternalId$12(id, _connection), $completion);
    }

    private TouchMeaning _lambda$getMeaningByInternalId$12(long id, SQLiteConnection _connection) {
        SQLiteStatement _stmt = _connection.prepare("SELECT * FROM TouchMeaning WHERE internal_id = ?");
        try {
            // The id is a primitive long, so there is no null branch. An id that no row has simply
            // yields no row.
            _stmt.bindLong(1, id);
            int _columnIndexOfInternalId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "internal_id");
            int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "_id");
            int _columnIndexOfUserPhoneNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "user_phone_number");
            int _columnIndexOfPairedPhoneNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "paired_phone_number");
            int _columnIndexOfBondId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bond_id");
            int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
            int _columnIndexOfPattern = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pattern");
            int _columnIndexOfTimestamp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "timestamp");
            int _columnIndexOfIsNew = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_new");
            int _columnIndexOfStartColor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "startColor");
            int _columnIndexOfEndColor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "endColor");
            int _columnIndexOfGeneration = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "generation");
            int _columnIndexOfFavourite = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "favourite");
            TouchMeaning _result = null;
            if (_stmt.step()) {
                long _tmpInternalId = _stmt.getLong(_columnIndexOfInternalId);
                String _tmpId = _stmt.isNull(_columnIndexOfId) ? null : _stmt.getText(_columnIndexOfId);
                String _tmpUserPhoneNumber = _stmt.isNull(_columnIndexOfUserPhoneNumber) ? null : _stmt.getText(_columnIndexOfUserPhoneNumber);
                String _tmpPartnerPhoneNumber = _stmt.isNull(_columnIndexOfPairedPhoneNumber) ? null : _stmt.getText(_columnIndexOfPairedPhoneNumber);
                String _tmpBondId = _stmt.isNull(_columnIndexOfBondId) ? null : _stmt.getText(_columnIndexOfBondId);
                String _tmpName = _stmt.isNull(_columnIndexOfName) ? null : _stmt.getText(_columnIndexOfName);
                List<Long> _tmpNormalizedPattern = Converters.stringToListLong(_stmt.isNull(_columnIndexOfPattern) ? null : _stmt.getText(_columnIndexOfPattern));
                long _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp);
                boolean _tmpIsNew = ((int) _stmt.getLong(_columnIndexOfIsNew)) != 0;
                Integer _tmpStartColor = _stmt.isNull(_columnIndexOfStartColor) ? null : Integer.valueOf((int) _stmt.getLong(_columnIndexOfStartColor));
                Integer _tmpEndColor = _stmt.isNull(_columnIndexOfEndColor) ? null : Integer.valueOf((int) _stmt.getLong(_columnIndexOfEndColor));
                String _tmpGeneration_1 = _stmt.isNull(_columnIndexOfGeneration) ? null : _stmt.getText(_columnIndexOfGeneration);
                MessageGeneration _tmpGeneration = this.__converters.stringToTouchMessageGeneration(_tmpGeneration_1);
                boolean _tmpFavourite = ((int) _stmt.getLong(_columnIndexOfFavourite)) != 0;
                _result = new TouchMeaning(_tmpInternalId, _tmpId, _tmpUserPhoneNumber, _tmpPartnerPhoneNumber, _tmpBondId, _tmpName, _tmpNormalizedPattern, _tmpTimestamp, _tmpIsNew, _tmpStartColor, _tmpEndColor, _tmpGeneration, _tmpFavourite);
            }
            return _result;
        } finally {
            _stmt.close();
        }
    }

    @Override
    public Flow<TouchMeaning> getMeaningFlow(final String meaningId) {
        // The double cast through the raw Flow only adjusts the generic type returned by
        // FlowUtil.createFlow; the emitted values are the TouchMeaning objects built by the
        // lambda.
        return (Flow<TouchMeaning>) (Flow) FlowUtil.createFlow(this.__db, false, new String[]{"TouchMeaning"}, (Function1<SQLiteConnection, TouchMeaning>) _connection -> _lambda$getMeaningFlow$11(meaningId, _connection));
    }

    private TouchMeaning _lambda$getMeaningFlow$11(String meaningId, SQLiteConnection _connection) {
        // Same query and mapping as getMeaningById. Every re-run prepares a fresh statement and
        // closes it in the finally block.
        SQLiteStatement _stmt = _connection.prepare("SELECT * FROM TouchMeaning WHERE _id = ?");
        try {
            if (meaningId == null) {
                _stmt.bindNull(1);
            } else {
                _stmt.bindText(1, meaningId);
            }
            int _columnIndexOfInternalId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "internal_id");
            int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "_id");
            int _columnIndexOfUserPhoneNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "user_phone_number");
            int _columnIndexOfPairedPhoneNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "paired_phone_number");
            int _columnIndexOfBondId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bond_id");
            int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
            int _columnIndexOfPattern = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pattern");
            int _columnIndexOfTimestamp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "timestamp");
            int _columnIndexOfIsNew = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_new");
            int _columnIndexOfStartColor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "startColor");
            int _columnIndexOfEndColor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "endColor");
            int _columnIndexOfGeneration = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "generation");
            int _columnIndexOfFavourite = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "favourite");
            // Stays null when nothing matches, which is what the flow emits in that case.
            TouchMeaning _result = null;
            if (_stmt.step()) {
                long _tmpInternalId = _stmt.getLong(_columnIndexOfInternalId);
                String _tmpId = _stmt.isNull(_columnIndexOfId) ? null : _stmt.getText(_columnIndexOfId);
                String _tmpUserPhoneNumber = _stmt.isNull(_columnIndexOfUserPhoneNumber) ? null : _stmt.getText(_columnIndexOfUserPhoneNumber);
                String _tmpPartnerPhoneNumber = _stmt.isNull(_columnIndexOfPairedPhoneNumber) ? null : _stmt.getText(_columnIndexOfPairedPhoneNumber);
                String _tmpBondId = _stmt.isNull(_columnIndexOfBondId) ? null : _stmt.getText(_columnIndexOfBondId);
                String _tmpName = _stmt.isNull(_columnIndexOfName) ? null : _stmt.getText(_columnIndexOfName);
                List<Long> _tmpNormalizedPattern = Converters.stringToListLong(_stmt.isNull(_columnIndexOfPattern) ? null : _stmt.getText(_columnIndexOfPattern));
                long _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp);
                boolean _tmpIsNew = ((int) _stmt.getLong(_columnIndexOfIsNew)) != 0;
                Integer _tmpStartColor = _stmt.isNull(_columnIndexOfStartColor) ? null : Integer.valueOf((int) _stmt.getLong(_columnIndexOfStartColor));
                Integer _tmpEndColor = _stmt.isNull(_columnIndexOfEndColor) ? null : Integer.valueOf((int) _stmt.getLong(_columnIndexOfEndColor));
                String _tmpGeneration_1 = _stmt.isNull(_columnIndexOfGeneration) ? null : _stmt.getText(_columnIndexOfGeneration);
                MessageGeneration _tmpGeneration = this.__converters.stringToTouchMessageGeneration(_tmpGeneration_1);
                boolean _tmpFavourite = ((int) _stmt.getLong(_columnIndexOfFavourite)) != 0;
                _result = new TouchMeaning(_tmpInternalId, _tmpId, _tmpUserPhoneNumber, _tmpPartnerPhoneNumber, _tmpBondId, _tmpName, _tmpNormalizedPattern, _tmpTimestamp, _tmpIsNew, _tmpStartColor, _tmpEndColor, _tmpGeneration, _tmpFavourite);
            }
            return _result;
        } finally {
            _stmt.close();
        }
    }

    @Override
    public List<TouchMeaning> getMeanings(final String bondId) {
        return (List) DBUtil.performBlocking(this.__db, true, false,
                (Function1<SQLiteConnection, List<TouchMeaning>>) _connection -> _lambda$getMeanings$8(bondId, _connection));
    }

    private List<TouchMeaning> _lambda$getMeanings$8(String bondId, SQLiteConnection _connection) {
        // Filters by bond_id only. A null bondId becomes bond_id = NULL and returns an empty list,
        // never the rows whose bond_id is NULL.
        SQLiteStatement _stmt = _connection.prepare("SELECT * FROM TouchMeaning WHERE bond_id = ?");
        try {
            if (bondId == null) {
                _stmt.bindNull(1);
            } else {
                _stmt.bindText(1, bondId);
            }
            int _columnIndexOfInternalId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "internal_id");
            int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "_id");
            int _columnIndexOfUserPhoneNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "user_phone_number");
            int _columnIndexOfPairedPhoneNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "paired_phone_number");
            int _columnIndexOfBondId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bond_id");
            int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
            int _columnIndexOfPattern = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pattern");
            int _columnIndexOfTimestamp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "timestamp");
            int _columnIndexOfIsNew = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_new");
            int _columnIndexOfStartColor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "startColor");
            int _columnIndexOfEndColor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "endColor");
            int _columnIndexOfGeneration = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "generation");
            int _columnIndexOfFavourite = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "favourite");
            List<TouchMeaning> _result = new ArrayList<>();
            while (_stmt.step()) {
                long _tmpInternalId = _stmt.getLong(_columnIndexOfInternalId);
                String _tmpId = _stmt.isNull(_columnIndexOfId) ? null : _stmt.getText(_columnIndexOfId);
                String _tmpUserPhoneNumber = _stmt.isNull(_columnIndexOfUserPhoneNumber) ? null : _stmt.getText(_columnIndexOfUserPhoneNumber);
                String _tmpPartnerPhoneNumber = _stmt.isNull(_columnIndexOfPairedPhoneNumber) ? null : _stmt.getText(_columnIndexOfPairedPhoneNumber);
                String _tmpBondId = _stmt.isNull(_columnIndexOfBondId) ? null : _stmt.getText(_columnIndexOfBondId);
                String _tmpName = _stmt.isNull(_columnIndexOfName) ? null : _stmt.getText(_columnIndexOfName);
                List<Long> _tmpNormalizedPattern = Converters.stringToListLong(_stmt.isNull(_columnIndexOfPattern) ? null : _stmt.getText(_columnIndexOfPattern));
                long _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp);
                boolean _tmpIsNew = ((int) _stmt.getLong(_columnIndexOfIsNew)) != 0;
                Integer _tmpStartColor = _stmt.isNull(_columnIndexOfStartColor) ? null : Integer.valueOf((int) _stmt.getLong(_columnIndexOfStartColor));
                Integer _tmpEndColor = _stmt.isNull(_columnIndexOfEndColor) ? null : Integer.valueOf((int) _stmt.getLong(_columnIndexOfEndColor));
                String _tmpGeneration_1 = _stmt.isNull(_columnIndexOfGeneration) ? null : _stmt.getText(_columnIndexOfGeneration);
                MessageGeneration _tmpGeneration = this.__converters.stringToTouchMessageGeneration(_tmpGeneration_1);
                boolean _tmpFavourite = ((int) _stmt.getLong(_columnIndexOfFavourite)) != 0;
                _result.add(new TouchMeaning(_tmpInternalId, _tmpId, _tmpUserPhoneNumber, _tmpPartnerPhoneNumber, _tmpBondId, _tmpName, _tmpNormalizedPattern, _tmpTimestamp, _tmpIsNew, _tmpStartColor, _tmpEndColor, _tmpGeneration, _tmpFavourite));
            }
            return _result;
        } finally {
            _stmt.close();
        }
    }

    @Override
    public Object getMeaningsNotIn(final List<String> ids, final String bondId, Continuation<? super List<TouchMeaning>> $completion) {
        StringBuilder _stringBuilder = new StringBuilder("SELECT * FROM TouchMeaning WHERE _id NOT IN (");
        // ids must be non-null, since size() is called on it here. Its size must also not change
        // before the lambda runs, because the placeholder count is fixed now and the lambda binds
        // one value per element.
        final int _inputSize = ids.size();
        // Writes one "?" per element, separated by commas. With an empty list the clause becomes
        // NOT IN (), which SQLite accepts and treats as true, so every meaning of the bond is
        // returned.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        _stringBuilder.append(" AND ");
        _stringBuilder.append("bond_id");
        _stringBuilder.append(" = ");
        _stringBuilder.append("?");
        final String _sql = _stringBuilder.toString();
        // The prepared SQL, the list, its size and bondId are captured so the lambda binds exactly
        // the placeholders that were built. Runs read-only without a transaction.
        return DBUtil.performSuspending(this.__db, true, false, (Function1<SQLiteConnection, List<TouchMeaning>>) _connection -> _lambda$getMeaningsNotIn$9(_sql, ids, _inputSize, bondId, _connection), $completion);
    }

    private List<TouchMeaning> _lambda$getMeaningsNotIn$9(String _sql, List<String> ids, int _inputSize, String bondId, SQLiteConnection _connection) {
        // The SQL text is prepared as built; only the bound values differ between calls with the
        // same list size.
        SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
            int _argIndex = 1;
            // Binds the list values to positions 1 through ids.size(). A null element makes NOT IN
            // yield NULL for every row it does not match, so any null in the list leaves the
            // result empty.
            for (String _item : ids) {
                if (_item == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindText(_argIndex, _item);
                }
                _argIndex++;
            }
            // The bond id placeholder follows the list placeholders.
            int _bondIdIndex = _inputSize + 1;
            // Continuing the example with two ids, _bondIdIndex is 3. A null bondId matches no
            // rows, as in getMeanings.
            if (bondId == null) {
                _stmt.bindNull(_bondIdIndex);
            } else {
                _stmt.bindText(_bondIdIndex, bondId);
            }
            int _columnIndexOfInternalId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "internal_id");
            int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "_id");
            int _columnIndexOfUserPhoneNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "user_phone_number");
            int _columnIndexOfPairedPhoneNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "paired_phone_number");
            int _columnIndexOfBondId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bond_id");
            int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
            int _columnIndexOfPattern = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pattern");
            int _columnIndexOfTimestamp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "timestamp");
            int _columnIndexOfIsNew = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_new");
            int _columnIndexOfStartColor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "startColor");
            int _columnIndexOfEndColor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "endColor");
            int _columnIndexOfGeneration = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "generation");
            int _columnIndexOfFavourite = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "favourite");
            // Rows that pass both conditions are mapped in the same way as in getAllMeanings. When
            // none pass, the list is empty.
            List<TouchMeaning> _result = new ArrayList<>();
            while (_stmt.step()) {
                long _tmpInternalId = _stmt.getLong(_columnIndexOfInternalId);
                String _tmpId = _stmt.isNull(_columnIndexOfId) ? null : _stmt.getText(_columnIndexOfId);
                String _tmpUserPhoneNumber = _stmt.isNull(_columnIndexOfUserPhoneNumber) ? null : _stmt.getText(_columnIndexOfUserPhoneNumber);
                String _tmpPartnerPhoneNumber = _stmt.isNull(_columnIndexOfPairedPhoneNumber) ? null : _stmt.getText(_columnIndexOfPairedPhoneNumber);
                String _tmpBondId = _stmt.isNull(_columnIndexOfBondId) ? null : _stmt.getText(_columnIndexOfBondId);
                String _tmpName = _stmt.isNull(_columnIndexOfName) ? null : _stmt.getText(_columnIndexOfName);
                List<Long> _tmpNormalizedPattern = Converters.stringToListLong(_stmt.isNull(_columnIndexOfPattern) ? null : _stmt.getText(_columnIndexOfPattern));
                long _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp);
                boolean _tmpIsNew = ((int) _stmt.getLong(_columnIndexOfIsNew)) != 0;
                Integer _tmpStartColor = _stmt.isNull(_columnIndexOfStartColor) ? null : Integer.valueOf((int) _stmt.getLong(_columnIndexOfStartColor));
                Integer _tmpEndColor = _stmt.isNull(_columnIndexOfEndColor) ? null : Integer.valueOf((int) _stmt.getLong(_columnIndexOfEndColor));
                String _tmpGeneration_1 = _stmt.isNull(_columnIndexOfGeneration) ? null : _stmt.getText(_columnIndexOfGeneration);
                MessageGeneration _tmpGeneration = this.__converters.stringToTouchMessageGeneration(_tmpGeneration_1);
                boolean _tmpFavourite = ((int) _stmt.getLong(_columnIndexOfFavourite)) != 0;
                _result.add(new TouchMeaning(_tmpInternalId, _tmpId, _tmpUserPhoneNumber, _tmpPartnerPhoneNumber, _tmpBondId, _tmpName, _tmpNormalizedPattern, _tmpTimestamp, _tmpIsNew, _tmpStartColor, _tmpEndColor, _tmpGeneration, _tmpFavourite));
            }
            return _result;
        } finally {
            _stmt.close();
        }
    }

    @Override
    public Flow<List<TouchMeaning>> loadMeanings(final String bondId) {
        return (Flow<List<TouchMeaning>>) (Flow) FlowUtil.createFlow(this.__db, false, new String[]{"TouchMeaning"}, (Function1<SQLiteConnection, List<TouchMeaning>>) _connection -> _lambda$loadMeanings$7(bondId, _connection));
    }

    private List<TouchMeaning> _lambda$loadMeanings$7(String bondId, SQLiteConnection _connection) {
        // Same query as getMeanings, so a null bondId emits empty lists.
        SQLiteStatement _stmt = _connection.prepare("SELECT * FROM TouchMeaning WHERE bond_id = ?");
        try {
            if (bondId == null) {
                _stmt.bindNull(1);
            } else {
                _stmt.bindText(1, bondId);
            }
            int _columnIndexOfInternalId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "internal_id");
            int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "_id");
            int _columnIndexOfUserPhoneNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "user_phone_number");
            int _columnIndexOfPairedPhoneNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "paired_phone_number");
            int _columnIndexOfBondId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bond_id");
            int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
            int _columnIndexOfPattern = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pattern");
            int _columnIndexOfTimestamp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "timestamp");
            int _columnIndexOfIsNew = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_new");
            int _columnIndexOfStartColor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "startColor");
            int _columnIndexOfEndColor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "endColor");
            int _columnIndexOfGeneration = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "generation");
            int _columnIndexOfFavourite = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "favourite");
            List<TouchMeaning> _result = new ArrayList<>();
            while (_stmt.step()) {
                long _tmpInternalId = _stmt.getLong(_columnIndexOfInternalId);
                String _tmpId = _stmt.isNull(_columnIndexOfId) ? null : _stmt.getText(_columnIndexOfId);
                String _tmpUserPhoneNumber = _stmt.isNull(_columnIndexOfUserPhoneNumber) ? null : _stmt.getText(_columnIndexOfUserPhoneNumber);
                String _tmpPartnerPhoneNumber = _stmt.isNull(_columnIndexOfPairedPhoneNumber) ? null : _stmt.getText(_columnIndexOfPairedPhoneNumber);
                String _tmpBondId = _stmt.isNull(_columnIndexOfBondId) ? null : _stmt.getText(_columnIndexOfBondId);
                String _tmpName = _stmt.isNull(_columnIndexOfName) ? null : _stmt.getText(_columnIndexOfName);
                List<Long> _tmpNormalizedPattern = Converters.stringToListLong(_stmt.isNull(_columnIndexOfPattern) ? null : _stmt.getText(_columnIndexOfPattern));
                long _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp);
                boolean _tmpIsNew = ((int) _stmt.getLong(_columnIndexOfIsNew)) != 0;
                Integer _tmpStartColor = _stmt.isNull(_columnIndexOfStartColor) ? null : Integer.valueOf((int) _stmt.getLong(_columnIndexOfStartColor));
                Integer _tmpEndColor = _stmt.isNull(_columnIndexOfEndColor) ? null : Integer.valueOf((int) _stmt.getLong(_columnIndexOfEndColor));
                String _tmpGeneration_1 = _stmt.isNull(_columnIndexOfGeneration) ? null : _stmt.getText(_columnIndexOfGeneration);
                MessageGeneration _tmpGeneration = this.__converters.stringToTouchMessageGeneration(_tmpGeneration_1);
                boolean _tmpFavourite = ((int) _stmt.getLong(_columnIndexOfFavourite)) != 0;
                _result.add(new TouchMeaning(_tmpInternalId, _tmpId, _tmpUserPhoneNumber, _tmpPartnerPhoneNumber, _tmpBondId, _tmpName, _tmpNormalizedPattern, _tmpTimestamp, _tmpIsNew, _tmpStartColor, _tmpEndColor, _tmpGeneration, _tmpFavourite));
            }
            return _result;
        } finally {
            _stmt.close();
        }
    }

    @Override
    public Object syncMeaningServerId(final long internalId, final String serverId, final List<Long> list, Continuation<? super Integer> $completion) {
        return DBUtil.performInTransactionSuspending(this.__db, (Function1<Continuation, Object>) _continuation -> _lambda$syncMeaningServerId$4(internalId, serverId, list, _continuation), $completion);
    }

    private Object _lambda$syncMeaningServerId$4(long internalId, String serverId, List<Long> list, Continuation _continuation) {
        // The default body gets this DAO and the Continuation, and its own DAO calls join the open
        // transaction.
        return TouchMeaningDao.DefaultImpls.syncMeaningServerId(this, internalId, serverId, list, _continuation);
    }

    @Override
    public int syncReceivedMessageMeaningServerId(final String serverId, final String pattern) {
        return DBUtil.performBlocking(this.__db, false, true,
                (Function1<SQLiteConnection, Integer>) _connection -> _lambda$syncReceivedMessageMeaningServerId$17(serverId, pattern, _connection)).intValue();
    }

    private static Integer _lambda$syncReceivedMessageMeaningServerId$17(String serverId, String pattern, SQLiteConnection _connection) {
        // Points every ReceivedMessage row whose pattern text equals the given string at the given
        // id. A null pattern matches nothing, and a null serverId clears the links on the matching
        // rows.
        SQLiteStatement _stmt = _connection.prepare("UPDATE ReceivedMessage SET meaning_id = ?  WHERE pattern = ?");
        try {
            if (serverId == null) {
                _stmt.bindNull(1);
            } else {
                _stmt.bindText(1, serverId);
            }
            if (pattern == null) {
                _stmt.bindNull(2);
            } else {
                _stmt.bindText(2, pattern);
            }
            _stmt.step();
            // Reads SQLite's changed-row count for the UPDATE just stepped, so the caller learns
            // how many messages were relinked. For example, three messages with that pattern give
            // 3, and no match gives 0.
            return SQLiteConnectionUtil.getTotalChangedRows(_connection);
        } finally {
            _stmt.close();
        }
    }

    @Override
    public int syncSentMessageMeaningServerId(final String serverId, final String pattern) {
        return DBUtil.performBlocking(this.__db, false, true,
                (Function1<SQLiteConnection, Integer>) _connection -> _lambda$syncSentMessageMeaningServerId$16(serverId, pattern, _connection)).intValue();
    }

    private static Integer _lambda$syncSentMessageMeaningServerId$16(String serverId, String pattern, SQLiteConnection _connection) {
        // Matches on the pattern text in the same way; a null pattern updates no rows.
        SQLiteStatement _stmt = _connection.prepare("UPDATE SentMessage SET meaning_id = ? WHERE pattern = ?");
        try {
            if (serverId == null) {
                _stmt.bindNull(1);
            } else {
                _stmt.bindText(1, serverId);
            }
            if (pattern == null) {
                _stmt.bindNull(2);
            } else {
                _stmt.bindText(2, pattern);
            }
            _stmt.step();
            // The count covers the UPDATE just run on this connection, so 0 means no sent message
            // had that pattern.
            return SQLiteConnectionUtil.getTotalChangedRows(_connection);
        } finally {
            _stmt.close();
        }
    }

    @Override
    public Object update(final TouchMeaning meaning, Continuation<? super Unit> $completion) {
        return DBUtil.performSuspending(this.__db, false, true, (Function1<SQLiteConnection, Unit>) _connection -> _lambda$update$1(meaning, _connection), $completion);
    }

    private Unit _lambda$update$1(TouchMeaning meaning, SQLiteConnection _connection) {
        // handle returns the number of rows changed, but it is discarded here. A caller cannot
        // tell whether a row was updated or skipped.
        this.__updateAdapterOfTouchMeaning.handle(_connection, meaning);
        return Unit.INSTANCE;
    }

    @Override
    public Object updateIsNew(final String meaningId, final boolean isNew, Continuation<? super Unit> $completion) {
        return DBUtil.performSuspending(this.__db, false, true, (Function1<SQLiteConnection, Unit>) _connection -> _lambda$updateIsNew$14(isNew, meaningId, _connection), $completion);
    }

    private static Unit _lambda$updateIsNew$14(boolean isNew, String meaningId, SQLiteConnection _connection) {
        SQLiteStatement _stmt = _connection.prepare("UPDATE TouchMeaning SET is_new = ? WHERE _id = ?");
        // Converted to the 1/0 encoding before the try block; this step cannot fail, so nothing
        // needs closing if it did.
        long _tmp = isNew ? 1 : 0;
        try {
            _stmt.bindLong(1, _tmp);
            if (meaningId == null) {
                _stmt.bindNull(2);
            } else {
                _stmt.bindText(2, meaningId);
            }
            // A null meaningId matches no rows, so nothing changes. Several rows with the same _id
            // are all updated.
            _stmt.step();
            return Unit.INSTANCE;
        } finally {
            _stmt.close();
        }
    }

    @Override
    public Object updateMeaningFields(final String meaningId, final String name, final Integer startColor, final Integer endColor, final boolean favourite, Continuation<? super Integer> $completion) {
        return DBUtil.performSuspending(this.__db, false, true, (Function1<SQLiteConnection, Integer>) _connection -> _lambda$updateMeaningFields$15(name, startColor, endColor, favourite, meaningId, _connection), $completion);
    }

    private static Integer _lambda$updateMeaningFields$15(String name, Integer startColor, Integer endColor, boolean favourite, String meaningId, SQLiteConnection _connection) {
        SQLiteStatement _stmt = _connection.prepare("UPDATE TouchMeaning SET name = ?, startColor = ?, endColor = ?, favourite = ? WHERE _id = ?");
        try {
            // Null arguments are written as NULL, clearing the stored value; they do not mean
            // "leave unchanged". Passing a null name erases the existing name.
            if (name == null) {
                _stmt.bindNull(1);
            } else {
                _stmt.bindText(1, name);
            }
            if (startColor == null) {
                _stmt.bindNull(2);
            } else {
                // The colour is widened to long in the same way as in the entity adapters, so
                // values read back through the (int) cast round-trip.
                _stmt.bindLong(2, (long) startColor.intValue());
            }
            if (endColor == null) {
                _stmt.bindNull(3);
            } else {
                _stmt.bindLong(3, (long) endColor.intValue());
            }
            _stmt.bindLong(4, favourite ? 1 : 0);
            if (meaningId == null) {
                _stmt.bindNull(5);
            } else {
                _stmt.bindText(5, meaningId);
            }
            _stmt.step();
            // Returns how many rows the UPDATE changed. It is 0 when no row has that _id or when
            // meaningId is null.
            return SQLiteConnectionUtil.getTotalChangedRows(_connection);
        } finally {
            _stmt.close();
        }
    }

    @Override
    public int updateMeaningServerId(final long internalMeaningId, final String serverId) {
        return DBUtil.performBlocking(this.__db, false, true,
                (Function1<SQLiteConnection, Integer>) _connection -> _lambda$updateMeaningServerId$13(serverId, internalMeaningId, _connection)).intValue();
    }

    private static Integer _lambda$updateMeaningServerId$13(String serverId, long internalMeaningId, SQLiteConnection _connection) {
        // Keyed by internal_id, so this works for a row whose _id is still NULL. A null serverId
        // sets _id back to NULL.
        SQLiteStatement _stmt = _connection.prepare("UPDATE TouchMeaning SET _id = ? WHERE internal_id = ?");
        try {
            if (serverId == null) {
                _stmt.bindNull(1);
            } else {
                _stmt.bindText(1, serverId);
            }
            _stmt.bindLong(2, internalMeaningId);
            _stmt.step();
            // The result is 0 when no row has the given internal id. The caller can use this to
            // tell whether the id was stored.
            return SQLiteConnectionUtil.getTotalChangedRows(_connection);
        } finally {
            _stmt.close();
        }
    }

    @Override
    public Object upsert(final TouchMeaningUpsert meaningUpsert, Continuation<? super Long> $completion) {
        return DBUtil.performInTransactionSuspending(this.__db, (Function1<Continuation, Object>) _continuation -> _lambda$upsert$3(meaningUpsert, _continuation), $completion);
    }

    private Object _lambda$upsert$3(TouchMeaningUpsert meaningUpsert, Continuation _continuation) {
        // The TouchMeaningUpsert argument is passed through unchanged; this class does not inspect
        // it.
        return TouchMeaningDao.DefaultImpls.upsert(this, meaningUpsert, _continuation);
    }

    @Override
    public Object update(final List<TouchMeaning> list, Continuation<? super Unit> $completion) {
        return DBUtil.performSuspending(this.__db, false, true, (Function1<SQLiteConnection, Unit>) _connection -> _lambda$update$2(list, _connection), $completion);
    }

    private Unit _lambda$update$2(List<TouchMeaning> list, SQLiteConnection _connection) {
        // handleMultiple runs the update once per element, each keyed by that element's
        // internal_id. A constraint conflict on any element throws, and because the work runs in a
        // transaction, the updates from earlier elements do not remain either.
        this.__updateAdapterOfTouchMeaning_1.handleMultiple(_connection, list);
        return Unit.INSTANCE;
    }

    /**
     * Returns an empty list: this class creates its own Converters instance, so no converter has
     * to be supplied from outside.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.EMPTY_LIST;
    }
}
