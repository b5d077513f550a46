/*
 * Maps SentMessage objects to and from rows of the SentMessage table through a RoomDatabase.
 * Writes use either one of three entity adapters built once in the constructor (insert-or-replace,
 * delete by internal_id, and full-row update) or hand-written SQL that binds parameters by
 * position and reports how many rows changed. Reads prepare a SELECT *, look up every column index
 * by name, and rebuild each row into a SentMessage whose timestamp, pattern and generation are
 * regrouped into a TouchMessageContent. Most methods suspend through DBUtil.performSuspending, two
 * block the caller through performBlocking, and two return Flows that run their query again
 * whenever the SentMessage table changes.
 */
package com.quabenor.solvera.database;

import androidx.room.util.DBUtil;
import androidx.room.coroutines.FlowUtil;
import androidx.room.util.StringUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.room.util.SQLiteConnectionUtil;


import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.quabenor.solvera.models.SentMessage;

import com.quabenor.solvera.models.TouchMessageContent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.flow.Flow;

import com.quabenor.solvera.models.MessageGeneration;

/**
 * Room implementation of {@link SentMessageDao} backed by the SentMessage table.
 */
public final class SentMessageDaoImpl implements SentMessageDao {
    /**
     * Database whose connections every operation here borrows. The two booleans passed with it to
     * DBUtil select read-only or read-write access and whether a transaction wraps the block.
     */
    private final RoomDatabase __db;

    /**
     * Instance converter used only for the generation column, in both directions. The pattern
     * column goes through static Converters methods, so this instance plays no part in it.
     */
    private final Converters __converters = new Converters();

    /**
     * Builds and binds the INSERT OR REPLACE statement used by insertOrReplace. It is created once
     * and reused for every call.
     */
    private final EntityInsertAdapter<SentMessage> __insertAdapterOfSentMessage;

    /**
     * Deletes a row matched only on the entity's internal id. None of the entity's other fields
     * affect which row is removed.
     */
    private final EntityDeleteOrUpdateAdapter<SentMessage> __deleteAdapterOfSentMessage;

    /**
     * Rewrites every column of the row whose internal_id equals the entity's internal id. It
     * serves both update overloads.
     */
    private final EntityDeleteOrUpdateAdapter<SentMessage> __updateAdapterOfSentMessage;

    /**
     * The adapters capture no per-call state, so building them once here lets every later call
     * share them.
     */
    public SentMessageDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        // Column order in this SQL must match the bind indexes below: index 1 is internal_id and
        // index 11 is generation. Reordering one without the other writes values into the wrong
        // columns.
        this.__insertAdapterOfSentMessage = new EntityInsertAdapter<SentMessage>() {
            @Override
            public String createQuery() {
                // nullif(?, 0) stores NULL when the bound internal id is 0. For an INTEGER PRIMARY
                // KEY column, SQLite then picks a fresh rowid. A nonzero id instead targets that
                // key, and OR REPLACE deletes any row already holding it before inserting.
                return "INSERT OR REPLACE INTO `SentMessage` (`internal_id`,`status`,`id`,`bond_id`,`meaning_id`,`playing_status`,`sender`,`recipient`,`timestamp`,`pattern`,`generation`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SQLiteStatement statement, SentMessage entity) {
                // internal_id, status and playing_status come from primitive getters, so they are
                // always bound as integers and never as NULL.
                statement.bindLong(1, entity.getInternalId());
                statement.bindLong(2, entity.getStatus());
                // Each String field gets the same pattern: bindNull when the getter returns null,
                // otherwise bindText. This keeps nullable text columns writable without a
                // conversion step.
                if (entity.getId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, entity.getId());
                }
                if (entity.getBondId() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindText(4, entity.getBondId());
                }
                if (entity.getMeaningId() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindText(5, entity.getMeaningId());
                }
                statement.bindLong(6, entity.getPlayingStatus());
                if (entity.getSenderPhoneNumber() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindText(7, entity.getSenderPhoneNumber());
                }
                if (entity.getRecipientPhoneNumber() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindText(8, entity.getRecipientPhoneNumber());
                }
                // Timestamp, pattern and generation live in a nested TouchMessageContent but are
                // stored as three flat columns. getContent() must be non-null, because
                // getTimestamp is called on it with no check.
                final TouchMessageContent _tmpContent = entity.getContent();
                statement.bindLong(9, _tmpContent.getTimestamp());
                // The pattern list is turned into a single text value by the static converter. A
                // null result is stored as SQL NULL.
                final String _tmp = Converters.listLongToString(_tmpContent.getPattern());
                if (_tmp == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindText(10, _tmp);
                }
                // Generation goes through the instance converter. Its null result also maps to
                // NULL, which the read path hands back to stringToTouchMessageGeneration.
                final String _tmp_1 = __converters.touchMessageGenerationToString(_tmpContent.getGeneration());
                if (_tmp_1 == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindText(11, _tmp_1);
                }
            }
        };
        // Used by the blocking delete(SentMessage). Only internal_id is bound, so a stale copy of
        // an entity still removes the current row with that key.
        this.__deleteAdapterOfSentMessage = new EntityDeleteOrUpdateAdapter<SentMessage>() {
            @Override
            public String createQuery() {
                return "DELETE FROM `SentMessage` WHERE `internal_id` = ?";
            }

            @Override
            public void bind(SQLiteStatement statement, SentMessage entity) {
                statement.bindLong(1, entity.getInternalId());
            }
        };
        // Binds the same eleven columns, in the same order, as the insert adapter, and then
        // appends the key for the WHERE clause as a twelfth parameter.
        this.__updateAdapterOfSentMessage = new EntityDeleteOrUpdateAdapter<SentMessage>() {
            @Override
            public String createQuery() {
                // OR ABORT means a constraint conflict, for example a UNIQUE clash on one of the
                // updated columns, makes the statement fail instead of replacing another row. A
                // missing row simply changes nothing.
                return "UPDATE OR ABORT `SentMessage` SET `internal_id` = ?,`status` = ?,`id` = ?,`bond_id` = ?,`meaning_id` = ?,`playing_status` = ?,`sender` = ?,`recipient` = ?,`timestamp` = ?,`pattern` = ?,`generation` = ? WHERE `internal_id` = ?";
            }

            @Override
            public void bind(SQLiteStatement statement, SentMessage entity) {
                // Unlike the insert, internal_id is bound raw here, without nullif, so the SET
                // clause writes back the same key the WHERE clause matches.
                statement.bindLong(1, entity.getInternalId());
                statement.bindLong(2, entity.getStatus());
                if (entity.getId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, entity.getId());
                }
                if (entity.getBondId() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindText(4, entity.getBondId());
                }
                if (entity.getMeaningId() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindText(5, entity.getMeaningId());
                }
                statement.bindLong(6, entity.getPlayingStatus());
                if (entity.getSenderPhoneNumber() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindText(7, entity.getSenderPhoneNumber());
                }
                if (entity.getRecipientPhoneNumber() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindText(8, entity.getRecipientPhoneNumber());
                }
                final TouchMessageContent _tmpContent = entity.getContent();
                statement.bindLong(9, _tmpContent.getTimestamp());
                final String _tmp = Converters.listLongToString(_tmpContent.getPattern());
                if (_tmp == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindText(10, _tmp);
                }
                final String _tmp_1 = __converters.touchMessageGenerationToString(_tmpContent.getGeneration());
                if (_tmp_1 == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindText(11, _tmp_1);
                }
                // Parameter 12 repeats the internal id for the WHERE clause. Example: an entity
                // with internal id 7 updates only the row whose internal_id is 7, and that row
                // keeps 7 as its key.
                statement.bindLong(12, entity.getInternalId());
            }
        };
    }

    /**
     * Runs the insert in a read-write transaction and completes with the rowid SQLite reports for
     * the new row, including when OR REPLACE removed an older row first.
     */
    @Override
    public Object insertOrReplace(final SentMessage sentMessage,
                                  final Continuation<? super Long> $completion) {
        // The null check runs before any database work, so a null argument fails at once on the
        // calling thread.
        Objects.requireNonNull(sentMessage);
        return DBUtil.performSuspending(__db, false, true, (Function1<SQLiteConnection, Long>) (_connection) -> {
            return __insertAdapterOfSentMessage.insertAndReturnId(_connection, sentMessage);
        }, $completion);
    }

    @Override
    public void delete(final SentMessage sentMessage) {
        Objects.requireNonNull(sentMessage);
        // The Object return type only satisfies Function1; the block returns null because the
        // caller gets nothing back.
        DBUtil.performBlocking(__db, false, true, (Function1<SQLiteConnection, Object>) (_connection) -> {
            __deleteAdapterOfSentMessage.handle(_connection, sentMessage);
            return null;
        });
    }

    /**
     * Suspending overload that clears the whole table. It takes no entity and runs the
     * unconditional DELETE below.
     */
    @Override
    public Object delete(final Continuation<? super Unit> $completion) {
        return DBUtil.performSuspending(__db, false, true, (Function1<SQLiteConnection, Unit>) (_connection) -> {
            // No WHERE clause: every row is removed. One step() is enough, because a DELETE
            // produces no result rows.
            final String _sql = "DELETE from SentMessage";
            try (final SQLiteStatement _stmt = _connection.prepare(_sql)) {
                _stmt.step();
                return Unit.INSTANCE;
            }
        }, $completion);
    }

    /**
     * Updates a single entity through the update adapter inside a read-write transaction. The
     * outcome is not reported, so an update matching no row completes normally.
     */
    @Override
    public Object update(final SentMessage sentMessage,
                         final Continuation<? super Unit> $completion) {
        Objects.requireNonNull(sentMessage);
        return DBUtil.performSuspending(__db, false, true, (Function1<SQLiteConnection, Unit>) (_connection) -> {
            __updateAdapterOfSentMessage.handle(_connection, sentMessage);
            return Unit.INSTANCE;
        }, $completion);
    }

    /**
     * All elements are updated inside the one transaction opened by performSuspending. An
     * exception on any element therefore keeps the whole batch from being committed, while an
     * empty list does nothing.
     */
    @Override
    public Object update(final List<SentMessage> messages,
                         final Continuation<? super Unit> $completion) {
        Objects.requireNonNull(messages);
        return DBUtil.performSuspending(__db, false, true, (Function1<SQLiteConnection, Unit>) (_connection) -> {
            // handleMultiple binds and steps the prepared update once per element, in list order.
            __updateAdapterOfSentMessage.handleMultiple(_connection, messages);
            return Unit.INSTANCE;
        }, $completion);
    }

    /**
     * Finds the row by internal_id and sets its text id and status together in one statement. It
     * completes with the number of rows changed, which is 1 when the key exists and 0 otherwise.
     */
    @Override
    public Object updateIdAndStatus(final String id, final int status, final long internalId,
                                    final Continuation<? super Integer> $completion) {
        return DBUtil.performSuspending(__db, false, true, (Function1<SQLiteConnection, Integer>) (_connection) -> {
            final String _sql = "UPDATE SentMessage SET id = ?, status = ? WHERE internal_id = ? ";
            try (final SQLiteStatement _stmt = _connection.prepare(_sql)) {
                int _argIndex = 1;
                // A null id is stored as NULL. That row then cannot be matched by the id-based
                // queries below, because id = NULL is never true in SQL.
                if (id == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindText(_argIndex, id);
                }
                _argIndex = 2;
                _stmt.bindLong(_argIndex, status);
                _argIndex = 3;
                _stmt.bindLong(_argIndex, internalId);
                _stmt.step();
                // Reads the change count of the statement just stepped. It must run on this same
                // connection, before any other write, or it reports that write's count instead.
                return SQLiteConnectionUtil.getTotalChangedRows(_connection);
            }
        }, $completion);
    }

    /**
     * Blocking like delete(SentMessage). It sets meaning_id on every row whose id matches, which
     * can be more than one row if ids repeat, and returns the number of rows changed.
     */
    @Override
    public int updateMeaningId(final String meaningId, final String id) {
        return DBUtil.performBlocking(__db, false, true, (Function1<SQLiteConnection, Integer>) (_connection) -> {
            final String _sql = "UPDATE SentMessage SET meaning_id = ? WHERE id = ? ";
            try (final SQLiteStatement _stmt = _connection.prepare(_sql)) {
                int _argIndex = 1;
                if (meaningId == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindText(_argIndex, meaningId);
                }
                _argIndex = 2;
                // Binding a null id makes the WHERE clause match nothing, so the method returns 0
                // instead of touching rows whose id is NULL.
                if (id == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindText(_argIndex, id);
                }
                _stmt.step();
                return SQLiteConnectionUtil.getTotalChangedRows(_connection);
            }
        });
    }

    /**
     * Sets playing_status on the rows whose text id matches and completes with the count changed.
     * A null id changes no rows, for the same SQL NULL reason as above.
     */
    @Override
    public Object updatePlayingStatus(final String id, final int playingStatus,
                                      final Continuation<? super Integer> $completion) {
        return DBUtil.performSuspending(__db, false, true, (Function1<SQLiteConnection, Integer>) (_connection) -> {
            final String _sql = "UPDATE SentMessage SET playing_status = ? WHERE id = ? ";
            try (final SQLiteStatement _stmt = _connection.prepare(_sql)) {
                int _argIndex = 1;
                _stmt.bindLong(_argIndex, playingStatus);
                _argIndex = 2;
                if (id == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindText(_argIndex, id);
                }
                _stmt.step();
                return SQLiteConnectionUtil.getTotalChangedRows(_connection);
            }
        }, $completion);
    }

    /**
     * Status update keyed by internal_id, so at most one row changes. It completes with that
     * count: 1 or 0.
     */
    @Override
    public Object updateStatus(final int status, final long internalId,
                               final Continuation<? super Integer> $completion) {
        return DBUtil.performSuspending(__db, false, true, (Function1<SQLiteConnection, Integer>) (_connection) -> {
            final String _sql = "UPDATE SentMessage SET status = ? WHERE internal_id = ? ";
            try (final SQLiteStatement _stmt = _connection.prepare(_sql)) {
                int _argIndex = 1;
                _stmt.bindLong(_argIndex, status);
                _argIndex = 2;
                _stmt.bindLong(_argIndex, internalId);
                _stmt.step();
                return SQLiteConnectionUtil.getTotalChangedRows(_connection);
            }
        }, $completion);
    }

    /**
     * Writes one playing_status value to every row in the table and completes with the number of
     * rows changed, which equals the row count.
     */
    @Override
    public Object resetToPlayingStatus(final int playingStatus,
                                       final Continuation<? super Integer> $completion) {
        return DBUtil.performSuspending(__db, false, true, (Function1<SQLiteConnection, Integer>) (_connection) -> {
            // Having no WHERE clause is what makes this a table-wide reset. Adding a filter here
            // would change every caller's result.
            final String _sql = "UPDATE SentMessage SET playing_status = ?";
            try (final SQLiteStatement _stmt = _connection.prepare(_sql)) {
                int _argIndex = 1;
                _stmt.bindLong(_argIndex, playingStatus);
                _stmt.step();
                return SQLiteConnectionUtil.getTotalChangedRows(_connection);
            }
        }, $completion);
    }

    /**
     * Batch status update by text id. The SQL is built before entering the database block because
     * the number of placeholders depends on the array length.
     */
    @Override
    public Object updateStatus(final int status, final String[] messageIds,
                               final Continuation<? super Integer> $completion) {
        // Example: three ids build "UPDATE SentMessage SET status = ? WHERE id IN (?,?,?) ".
        // status binds to index 1 and the ids bind to indexes 2 to 4.
        final StringBuilder _stringBuilder = new StringBuilder("UPDATE SentMessage SET status = ? WHERE id IN (");
        // A null array throws here, before any database access. An empty array produces IN (),
        // which SQLite accepts and which matches no row, so the count is 0.
        final int _inputSize = messageIds.length;
        // one placeholder per message id
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(") ");
        final String _sql = _stringBuilder.toString();
        return DBUtil.performSuspending(__db, false, true, (Function1<SQLiteConnection, Integer>) (_connection) -> {
            try (final SQLiteStatement _stmt = _connection.prepare(_sql)) {
                int _argIndex = 1;
                _stmt.bindLong(_argIndex, status);
                _argIndex = 2;
                // Binding starts at index 2 and advances by one per element, in array order,
                // keeping each id on its own placeholder. A null element binds NULL and so matches
                // nothing.
                for (String _item : messageIds) {
                    if (_item == null) {
                        _stmt.bindNull(_argIndex);
                    } else {
                        _stmt.bindText(_argIndex, _item);
                    }
                    _argIndex++;
                }
                // A single step() applies the update to all matching rows at once. The returned
                // count excludes ids that matched no row, and counts each matching row once even
                // if the array repeats its id.
                _stmt.step();
                return SQLiteConnectionUtil.getTotalChangedRows(_connection);
            }
        }, $completion);
    }

    /**
     * For one bond_id, moves rows from status 1 to status 2 when their timestamp is at or before
     * the given value. It completes with the count of rows moved.
     */
    @Override
    public Object markAsSeenBeforeTimestamp(final String bondId, final long timestamp,
                                            final Continuation<? super Integer> $completion) {
        return DBUtil.performSuspending(__db, false, true, (Function1<SQLiteConnection, Integer>) (_connection) -> {
            // The status = 1 condition makes the update idempotent: a second call with the same
            // arguments finds no status-1 rows left and returns 0. Rows with other statuses are
            // never touched.
            final String _sql = "UPDATE SentMessage SET status = 2 WHERE bond_id = ? AND timestamp <= ? AND status = 1";
            try (final SQLiteStatement _stmt = _connection.prepare(_sql)) {
                int _argIndex = 1;
                // A null bondId binds NULL, and bond_id = NULL is never true, so nothing changes.
                if (bondId == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindText(_argIndex, bondId);
                }
                _argIndex = 2;
                _stmt.bindLong(_argIndex, timestamp);
                _stmt.step();
                return SQLiteConnectionUtil.getTotalChangedRows(_connection);
            }
        }, $completion);
    }

    /**
     * Deletes rows whose status is -1 or 0 and whose timestamp is no later than that of the row
     * with the given internal_id. It completes with the number deleted.
     */
    @Override
    public Object deleteFailedOlderOrEqual(final long internalId,
                                           final Continuation<? super Integer> $completion) {
        return DBUtil.performSuspending(__db, false, true, (Function1<SQLiteConnection, Integer>) (_connection) -> {
            // The reference row is counted too when its own status is -1 or 0, since its timestamp
            // is equal. Example: reference timestamp 500 removes status-0 rows at 400 and 500 but
            // keeps one at 501. If no row has the internal id, the subquery yields NULL and
            // nothing is deleted.
            final String _sql = "DELETE from SentMessage WHERE status IN (-1, 0) AND timestamp <= (SELECT timestamp FROM SentMessage WHERE internal_id = ?)";
            try (final SQLiteStatement _stmt = _connection.prepare(_sql)) {
                int _argIndex = 1;
                _stmt.bindLong(_argIndex, internalId);
                _stmt.step();
                return SQLiteConnectionUtil.getTotalChangedRows(_connection);
            }
        }, $completion);
    }

    /**
     * Removes every row strictly older than the cutoff, whatever its status. The deleted count is
     * not returned.
     */
    @Override
    public Object deleteOlder(final long timestamp, final Continuation<? super Unit> $completion) {
        return DBUtil.performSuspending(__db, false, true, (Function1<SQLiteConnection, Unit>) (_connection) -> {
            // Uses strict < while deleteFailedOlderOrEqual uses <=. Example: a cutoff of 1000
            // keeps a row stamped exactly 1000.
            final String _sql = "DELETE from SentMessage WHERE timestamp < ?";
            try (final SQLiteStatement _stmt = _connection.prepare(_sql)) {
                int _argIndex = 1;
                _stmt.bindLong(_argIndex, timestamp);
                _stmt.step();
                return Unit.INSTANCE;
            }
        }, $completion);
    }

    /**
     * Looks up one message by its text id and completes with null when no row matches, including
     * when messageId is null.
     */
    @Override
    public Object getByMessageId(final String messageId,
                                 final Continuation<? super SentMessage> $completion) {
        // LIMIT 1 means that if several rows share an id, SQLite returns only one, and which one
        // is unspecified since there is no ORDER BY.
        final String _sql = "SELECT * FROM SentMessage WHERE id = ? LIMIT 1";
        // The arguments (true, false) open a read-only connection without an explicit transaction,
        // unlike the writes above.
        return DBUtil.performSuspending(__db, true, false, (Function1<SQLiteConnection, SentMessage>) (_connection) -> {
            try (final SQLiteStatement _stmt = _connection.prepare(_sql)) {
                int _argIndex = 1;
                if (messageId == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindText(_argIndex, messageId);
                }
                // Column indexes are looked up by name rather than assumed from SELECT *, so a
                // change in table column order does not break mapping. A missing column throws
                // instead.
                final int _columnIndexOfInternalId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "internal_id");
                final int _columnIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "status");
                final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
                final int _columnIndexOfBondId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bond_id");
                final int _columnIndexOfMeaningId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "meaning_id");
                final int _columnIndexOfPlayingStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "playing_status");
                final int _columnIndexOfSenderPhoneNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sender");
                final int _columnIndexOfRecipientPhoneNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "recipient");
                final int _columnIndexOfTimestamp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "timestamp");
                final int _columnIndexOfPattern = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pattern");
                final int _columnIndexOfGeneration = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "generation");
                final SentMessage _result;
                // A single step() is enough given LIMIT 1. A false result means no row, and that
                // leads to the null result.
                if (_stmt.step()) {
                    final long _tmpInternalId;
                    _tmpInternalId = _stmt.getLong(_columnIndexOfInternalId);
                    final int _tmpStatus;
                    // status is stored as an integer of up to 64 bits but narrowed to int. A
                    // stored value outside the int range would be truncated by this cast.
                    _tmpStatus = (int) (_stmt.getLong(_columnIndexOfStatus));
                    final String _tmpId;
                    if (_stmt.isNull(_columnIndexOfId)) {
                        _tmpId = null;
                    } else {
                        _tmpId = _stmt.getText(_columnIndexOfId);
                    }
                    final String _tmpBondId;
                    if (_stmt.isNull(_columnIndexOfBondId)) {
                        _tmpBondId = null;
                    } else {
                        _tmpBondId = _stmt.getText(_columnIndexOfBondId);
                    }
                    final String _tmpMeaningId;
                    if (_stmt.isNull(_columnIndexOfMeaningId)) {
                        _tmpMeaningId = null;
                    } else {
                        _tmpMeaningId = _stmt.getText(_columnIndexOfMeaningId);
                    }
                    final int _tmpPlayingStatus;
                    _tmpPlayingStatus = (int) (_stmt.getLong(_columnIndexOfPlayingStatus));
                    final String _tmpSenderPhoneNumber;
                    if (_stmt.isNull(_columnIndexOfSenderPhoneNumber)) {
                        _tmpSenderPhoneNumber = null;
                    } else {
                        _tmpSenderPhoneNumber = _stmt.getText(_columnIndexOfSenderPhoneNumber);
                    }
                    final String _tmpRecipientPhoneNumber;
                    if (_stmt.isNull(_columnIndexOfRecipientPhoneNumber)) {
                        _tmpRecipientPhoneNumber = null;
                    } else {
                        _tmpRecipientPhoneNumber = _stmt.getText(_columnIndexOfRecipientPhoneNumber);
                    }
                    // The three content columns are read separately and then recombined into one
                    // TouchMessageContent, mirroring how bind() flattened them.
                    final List<Long> _tmpContentPattern;
                    final long _tmpContentTimestamp;
                    _tmpContentTimestamp = _stmt.getLong(_columnIndexOfTimestamp);
                    final String _tmp;
                    if (_stmt.isNull(_columnIndexOfPattern)) {
                        _tmp = null;
                    } else {
                        _tmp = _stmt.getText(_columnIndexOfPattern);
                    }
                    // A NULL pattern column is passed on as null, so what the list becomes in that
                    // case is up to Converters.stringToListLong.
                    _tmpContentPattern = Converters.stringToListLong(_tmp);
                    final String _tmpContentGeneration;
                    final MessageGeneration _tmpContentGeneration_1;
                    if (_stmt.isNull(_columnIndexOfGeneration)) {
                        _tmpContentGeneration = null;
                    } else {
                        _tmpContentGeneration = _stmt.getText(_columnIndexOfGeneration);
                    }
                    // Like the write side, generation uses the instance converter, and a NULL
                    // column reaches it as null.
                    _tmpContentGeneration_1 = __converters.stringToTouchMessageGeneration(_tmpContentGeneration);
                    final TouchMessageContent _tmpContent;
                    _tmpContent = new TouchMessageContent(_tmpContentTimestamp, _tmpContentPattern, _tmpContentGeneration_1);
                    // The constructor's argument order differs from the column order: content
                    // comes third, between status and id. Any new column must be placed to match
                    // the constructor, not the SELECT.
                    _result = new SentMessage(_tmpInternalId, _tmpStatus, _tmpContent, _tmpId, _tmpBondId, _tmpMeaningId, _tmpPlayingStatus, _tmpSenderPhoneNumber, _tmpRecipientPhoneNumber);
                } else {
                    // No match yields null instead of an exception, so callers must handle a
                    // missing message.
                    _result = null;
                }
                return _result;
            }
        }, $completion);
    }

    /**
     * Returns a Flow that runs the id lookup when collected and runs it again each time the
     * SentMessage table is invalidated. It emits null while no row matches.
     */
    @Override
    public Flow<SentMessage> getSentMessageFlow(final String id) {
        final String _sql = "SELECT * FROM SentMessage WHERE id = ? LIMIT 1";
        // The table-name array makes the Flow react to writes to SentMessage only. The raw Flow
        // cast just adapts the generic type returned by createFlow.
        return (Flow<SentMessage>) (Flow) FlowUtil.createFlow(__db, false, new String[]{"SentMessage"}, (Function1<SQLiteConnection, SentMessage>) (_connection) -> {
            try (final SQLiteStatement _stmt = _connection.prepare(_sql)) {
                int _argIndex = 1;
                if (id == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindText(_argIndex, id);
                }
                final int _columnIndexOfInternalId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "internal_id");
                final int _columnIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "status");
                final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
                final int _columnIndexOfBondId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bond_id");
                final int _columnIndexOfMeaningId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "meaning_id");
                final int _columnIndexOfPlayingStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "playing_status");
                final int _columnIndexOfSenderPhoneNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sender");
                final int _columnIndexOfRecipientPhoneNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "recipient");
                final int _columnIndexOfTimestamp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "timestamp");
                final int _columnIndexOfPattern = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pattern");
                final int _columnIndexOfGeneration = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "generation");
                final SentMessage _result;
                // Same row mapping as getByMessageId, including the int narrowing of status and
                // playing_status and the null result when nothing matches.
                if (_stmt.step()) {
                    final long _tmpInternalId;
                    _tmpInternalId = _stmt.getLong(_columnIndexOfInternalId);
                    final int _tmpStatus;
                    _tmpStatus = (int) (_stmt.getLong(_columnIndexOfStatus));
                    final String _tmpId;
                    if (_stmt.isNull(_columnIndexOfId)) {
                        _tmpId = null;
                    } else {
                        _tmpId = _stmt.getText(_columnIndexOfId);
                    }
                    final String _tmpBondId;
                    if (_stmt.isNull(_columnIndexOfBondId)) {
                        _tmpBondId = null;
                    } else {
                        _tmpBondId = _stmt.getText(_columnIndexOfBondId);
                    }
                    final String _tmpMeaningId;
                    if (_stmt.isNull(_columnIndexOfMeaningId)) {
                        _tmpMeaningId = null;
                    } else {
                        _tmpMeaningId = _stmt.getText(_columnIndexOfMeaningId);
                    }
                    final int _tmpPlayingStatus;
                    _tmpPlayingStatus = (int) (_stmt.getLong(_columnIndexOfPlayingStatus));
                    final String _tmpSenderPhoneNumber;
                    if (_stmt.isNull(_columnIndexOfSenderPhoneNumber)) {
                        _tmpSenderPhoneNumber = null;
                    } else {
                        _tmpSenderPhoneNumber = _stmt.getText(_columnIndexOfSenderPhoneNumber);
                    }
                    final String _tmpRecipientPhoneNumber;
                    if (_stmt.isNull(_columnIndexOfRecipientPhoneNumber)) {
                        _tmpRecipientPhoneNumber = null;
                    } else {
                        _tmpRecipientPhoneNumber = _stmt.getText(_columnIndexOfRecipientPhoneNumber);
                    }
                    final List<Long> _tmpContentPattern;
                    final long _tmpContentTimestamp;
                    _tmpContentTimestamp = _stmt.getLong(_columnIndexOfTimestamp);
                    final String _tmp;
                    if (_stmt.isNull(_columnIndexOfPattern)) {
                        _tmp = null;
                    } else {
                        _tmp = _stmt.getText(_columnIndexOfPattern);
                    }
                    _tmpContentPattern = Converters.stringToListLong(_tmp);
                    final String _tmpContentGeneration;
                    final MessageGeneration _tmpContentGeneration_1;
                    if (_stmt.isNull(_columnIndexOfGeneration)) {
                        _tmpContentGeneration = null;
                    } else {
                        _tmpContentGeneration = _stmt.getText(_columnIndexOfGeneration);
                    }
                    _tmpContentGeneration_1 = __converters.stringToTouchMessageGeneration(_tmpContentGeneration);
                    final TouchMessageContent _tmpContent;
                    _tmpContent = new TouchMessageContent(_tmpContentTimestamp, _tmpContentPattern, _tmpContentGeneration_1);
                    _result = new SentMessage(_tmpInternalId, _tmpStatus, _tmpContent, _tmpId, _tmpBondId, _tmpMeaningId, _tmpPlayingStatus, _tmpSenderPhoneNumber, _tmpRecipientPhoneNumber);
                } else {
                    // Emitting null instead of skipping the emission lets observers see when the
                    // message disappears, for example after a delete.
                    _result = null;
                }
                return _result;
            }
        });
    }

    /**
     * Loads every row into a new list. An empty table gives an empty list, never null.
     */
    @Override
    public Object getAll(final Continuation<? super List<SentMessage>> $completion) {
        // There is no ORDER BY, so the list order is whatever SQLite returns and should not be
        // relied on.
        final String _sql = "SELECT * FROM SentMessage ";
        return DBUtil.performSuspending(__db, true, false, (Function1<SQLiteConnection, List<SentMessage>>) (_connection) -> {
            try (final SQLiteStatement _stmt = _connection.prepare(_sql)) {
                final int _columnIndexOfInternalId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "internal_id");
                final int _columnIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "status");
                final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
                final int _columnIndexOfBondId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bond_id");
                final int _columnIndexOfMeaningId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "meaning_id");
                final int _columnIndexOfPlayingStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "playing_status");
                final int _columnIndexOfSenderPhoneNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sender");
                final int _columnIndexOfRecipientPhoneNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "recipient");
                final int _columnIndexOfTimestamp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "timestamp");
                final int _columnIndexOfPattern = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pattern");
                final int _columnIndexOfGeneration = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "generation");
                // The list is filled in step order, with one SentMessage built per row, using the
                // same mapping as the single-row reads.
                final List<SentMessage> _result = new ArrayList<SentMessage>();
                // step() returns false after the last row, which ends the loop. A table with no
                // rows skips the loop entirely.
                while (_stmt.step()) {
                    final SentMessage _item;
                    final long _tmpInternalId;
                    _tmpInternalId = _stmt.getLong(_columnIndexOfInternalId);
                    final int _tmpStatus;
                    _tmpStatus = (int) (_stmt.getLong(_columnIndexOfStatus));
                    final String _tmpId;
                    if (_stmt.isNull(_columnIndexOfId)) {
                        _tmpId = null;
                    } else {
                        _tmpId = _stmt.getText(_columnIndexOfId);
                    }
                    final String _tmpBondId;
                    if (_stmt.isNull(_columnIndexOfBondId)) {
                        _tmpBondId = null;
                    } else {
                        _tmpBondId = _stmt.getText(_columnIndexOfBondId);
                    }
                    final String _tmpMeaningId;
                    if (_stmt.isNull(_columnIndexOfMeaningId)) {
                        _tmpMeaningId = null;
                    } else {
                        _tmpMeaningId = _stmt.getText(_columnIndexOfMeaningId);
                    }
                    final int _tmpPlayingStatus;
                    _tmpPlayingStatus = (int) (_stmt.getLong(_columnIndexOfPlayingStatus));
                    final String _tmpSenderPhoneNumber;
                    if (_stmt.isNull(_columnIndexOfSenderPhoneNumber)) {
                        _tmpSenderPhoneNumber = null;
                    } else {
                        _tmpSenderPhoneNumber = _stmt.getText(_columnIndexOfSenderPhoneNumber);
                    }
                    final String _tmpRecipientPhoneNumber;
                    if (_stmt.isNull(_columnIndexOfRecipientPhoneNumber)) {
                        _tmpRecipientPhoneNumber = null;
                    } else {
                        _tmpRecipientPhoneNumber = _stmt.getText(_columnIndexOfRecipientPhoneNumber);
                    }
                    final List<Long> _tmpContentPattern;
                    final long _tmpContentTimestamp;
                    _tmpContentTimestamp = _stmt.getLong(_columnIndexOfTimestamp);
                    final String _tmp;
                    if (_stmt.isNull(_columnIndexOfPattern)) {
                        _tmp = null;
                    } else {
                        _tmp = _stmt.getText(_columnIndexOfPattern);
                    }
                    _tmpContentPattern = Converters.stringToListLong(_tmp);
                    final String _tmpContentGeneration;
                    final MessageGeneration _tmpContentGeneration_1;
                    if (_stmt.isNull(_columnIndexOfGeneration)) {
                        _tmpContentGeneration = null;
                    } else {
                        _tmpContentGeneration = _stmt.getText(_columnIndexOfGeneration);
                    }
                    _tmpContentGeneration_1 = __converters.stringToTouchMessageGeneration(_tmpContentGeneration);
                    final TouchMessageContent _tmpContent;
                    _tmpContent = new TouchMessageContent(_tmpContentTimestamp, _tmpContentPattern, _tmpContentGeneration_1);
                    _item = new SentMessage(_tmpInternalId, _tmpStatus, _tmpContent, _tmpId, _tmpBondId, _tmpMeaningId, _tmpPlayingStatus, _tmpSenderPhoneNumber, _tmpRecipientPhoneNumber);
                    _result.add(_item);
                }
                return _result;
            }
        }, $completion);
    }

    /**
     * Looks up one message by its internal id. The key is a long, so no NULL binding is possible
     * here, and the result is null when the key does not exist.
     */
    @Override
    public Object getByMessageInternalId(final long internalId,
                                         final Continuation<? super SentMessage> $completion) {
        // internal_id is the key used by the delete and update adapters, so this read finds the
        // same row they would write.
        final String _sql = "SELECT * FROM SentMessage WHERE internal_id = ? LIMIT 1";
        return DBUtil.performSuspending(__db, true, false, (Function1<SQLiteConnection, SentMessage>) (_connection) -> {
            try (final SQLiteStatement _stmt = _connection.prepare(_sql)) {
                int _argIndex = 1;
                _stmt.bindLong(_argIndex, internalId);
                final int _columnIndexOfInternalId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "internal_id");
                final int _columnIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "status");
                final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
                final int _columnIndexOfBondId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bond_id");
                final int _columnIndexOfMeaningId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "meaning_id");
                final int _columnIndexOfPlayingStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "playing_status");
                final int _columnIndexOfSenderPhoneNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sender");
                final int _columnIndexOfRecipientPhoneNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "recipient");
                final int _columnIndexOfTimestamp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "timestamp");
                final int _columnIndexOfPattern = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pattern");
                final int _columnIndexOfGeneration = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "generation");
                final SentMessage _result;
                if (_stmt.step()) {
                    final long _tmpInternalId;
                    _tmpInternalId = _stmt.getLong(_columnIndexOfInternalId);
                    final int _tmpStatus;
                    _tmpStatus = (int) (_stmt.getLong(_columnIndexOfStatus));
                    final String _tmpId;
                    if (_stmt.isNull(_columnIndexOfId)) {
                        _tmpId = null;
                    } else {
                        _tmpId = _stmt.getText(_columnIndexOfId);
                    }
                    final String _tmpBondId;
                    if (_stmt.isNull(_columnIndexOfBondId)) {
                        _tmpBondId = null;
                    } else {
                        _tmpBondId = _stmt.getText(_columnIndexOfBondId);
                    }
                    final String _tmpMeaningId;
                    if (_stmt.isNull(_columnIndexOfMeaningId)) {
                        _tmpMeaningId = null;
                    } else {
                        _tmpMeaningId = _stmt.getText(_columnIndexOfMeaningId);
                    }
                    final int _tmpPlayingStatus;
                    _tmpPlayingStatus = (int) (_stmt.getLong(_columnIndexOfPlayingStatus));
                    final String _tmpSenderPhoneNumber;
                    if (_stmt.isNull(_columnIndexOfSenderPhoneNumber)) {
                        _tmpSenderPhoneNumber = null;
                    } else {
                        _tmpSenderPhoneNumber = _stmt.getText(_columnIndexOfSenderPhoneNumber);
                    }
                    final String _tmpRecipientPhoneNumber;
                    if (_stmt.isNull(_columnIndexOfRecipientPhoneNumber)) {
                        _tmpRecipientPhoneNumber = null;
                    } else {
                        _tmpRecipientPhoneNumber = _stmt.getText(_columnIndexOfRecipientPhoneNumber);
                    }
                    final List<Long> _tmpContentPattern;
                    final long _tmpContentTimestamp;
                    _tmpContentTimestamp = _stmt.getLong(_columnIndexOfTimestamp);
                    final String _tmp;
                    if (_stmt.isNull(_columnIndexOfPattern)) {
                        _tmp = null;
                    } else {
                        _tmp = _stmt.getText(_columnIndexOfPattern);
                    }
                    _tmpContentPattern = Converters.stringToListLong(_tmp);
                    final String _tmpContentGeneration;
                    final MessageGeneration _tmpContentGeneration_1;
                    if (_stmt.isNull(_columnIndexOfGeneration)) {
                        _tmpContentGeneration = null;
                    } else {
                        _tmpContentGeneration = _stmt.getText(_columnIndexOfGeneration);
                    }
                    _tmpContentGeneration_1 = __converters.stringToTouchMessageGeneration(_tmpContentGeneration);
                    final TouchMessageContent _tmpContent;
                    _tmpContent = new TouchMessageContent(_tmpContentTimestamp, _tmpContentPattern, _tmpContentGeneration_1);
                    _result = new SentMessage(_tmpInternalId, _tmpStatus, _tmpContent, _tmpId, _tmpBondId, _tmpMeaningId, _tmpPlayingStatus, _tmpSenderPhoneNumber, _tmpRecipientPhoneNumber);
                } else {
                    _result = null;
                }
                return _result;
            }
        }, $completion);
    }

    /**
     * Emits the message with the largest timestamp, and emits again after any change to
     * SentMessage. It emits null while the table is empty.
     */
    @Override
    public Flow<SentMessage> lastSentMessageFlow() {
        // If several rows share the largest timestamp, the SQL does not say which one LIMIT 1
        // keeps.
        final String _sql = "SELECT * FROM SentMessage ORDER BY timestamp DESC LIMIT 1";
        return (Flow<SentMessage>) (Flow) FlowUtil.createFlow(__db, false, new String[]{"SentMessage"}, (Function1<SQLiteConnection, SentMessage>) (_connection) -> {
            try (final SQLiteStatement _stmt = _connection.prepare(_sql)) {
                final int _columnIndexOfInternalId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "internal_id");
                final int _columnIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "status");
                final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
                final int _columnIndexOfBondId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bond_id");
                final int _columnIndexOfMeaningId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "meaning_id");
                final int _columnIndexOfPlayingStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "playing_status");
                final int _columnIndexOfSenderPhoneNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sender");
                final int _columnIndexOfRecipientPhoneNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "recipient");
                final int _columnIndexOfTimestamp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "timestamp");
                final int _columnIndexOfPattern = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pattern");
                final int _columnIndexOfGeneration = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "generation");
                final SentMessage _result;
                if (_stmt.step()) {
                    final long _tmpInternalId;
                    _tmpInternalId = _stmt.getLong(_columnIndexOfInternalId);
                    final int _tmpStatus;
                    _tmpStatus = (int) (_stmt.getLong(_columnIndexOfStatus));
                    final String _tmpId;
                    if (_stmt.isNull(_columnIndexOfId)) {
                        _tmpId = null;
                    } else {
                        _tmpId = _stmt.getText(_columnIndexOfId);
                    }
                    final String _tmpBondId;
                    if (_stmt.isNull(_columnIndexOfBondId)) {
                        _tmpBondId = null;
                    } else {
                        _tmpBondId = _stmt.getText(_columnIndexOfBondId);
                    }
                    final String _tmpMeaningId;
                    if (_stmt.isNull(_columnIndexOfMeaningId)) {
                        _tmpMeaningId = null;
                    } else {
                        _tmpMeaningId = _stmt.getText(_columnIndexOfMeaningId);
                    }
                    final int _tmpPlayingStatus;
                    _tmpPlayingStatus = (int) (_stmt.getLong(_columnIndexOfPlayingStatus));
                    final String _tmpSenderPhoneNumber;
                    if (_stmt.isNull(_columnIndexOfSenderPhoneNumber)) {
                        _tmpSenderPhoneNumber = null;
                    } else {
                        _tmpSenderPhoneNumber = _stmt.getText(_columnIndexOfSenderPhoneNumber);
                    }
                    final String _tmpRecipientPhoneNumber;
                    if (_stmt.isNull(_columnIndexOfRecipientPhoneNumber)) {
                        _tmpRecipientPhoneNumber = null;
                    } else {
                        _tmpRecipientPhoneNumber = _stmt.getText(_columnIndexOfRecipientPhoneNumber);
                    }
                    final List<Long> _tmpContentPattern;
                    final long _tmpContentTimestamp;
                    _tmpContentTimestamp = _stmt.getLong(_columnIndexOfTimestamp);
                    final String _tmp;
                    if (_stmt.isNull(_columnIndexOfPattern)) {
                        _tmp = null;
                    } else {
                        _tmp = _stmt.getText(_columnIndexOfPattern);
                    }
                    _tmpContentPattern = Converters.stringToListLong(_tmp);
                    final String _tmpContentGeneration;
                    final MessageGeneration _tmpContentGeneration_1;
                    if (_stmt.isNull(_columnIndexOfGeneration)) {
                        _tmpContentGeneration = null;
                    } else {
                        _tmpContentGeneration = _stmt.getText(_columnIndexOfGeneration);
                    }
                    _tmpContentGeneration_1 = __converters.stringToTouchMessageGeneration(_tmpContentGeneration);
                    final TouchMessageContent _tmpContent;
                    _tmpContent = new TouchMessageContent(_tmpContentTimestamp, _tmpContentPattern, _tmpContentGeneration_1);
                    _result = new SentMessage(_tmpInternalId, _tmpStatus, _tmpContent, _tmpId, _tmpBondId, _tmpMeaningId, _tmpPlayingStatus, _tmpSenderPhoneNumber, _tmpRecipientPhoneNumber);
                } else {
                    // An empty table makes the Flow emit null, as it does after delete() clears
                    // every row.
                    _result = null;
                }
                return _result;
            }
        });
    }

    /**
     * Returns an empty list, so the database is asked to supply no converter instances. This class
     * builds its own Converters in the field initializer.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
