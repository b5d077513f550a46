/*
 * Stores and reads received touch messages in the ReceivedMessage SQLite table through the Room
 * runtime. The constructor builds three statement adapters (insert-or-replace, delete and full-row
 * update) that flatten a ReceivedMessage and its TouchMessageContent into twelve columns. Every
 * write runs inside a Room transaction on a read-write connection; every one-shot read runs
 * read-only without a transaction. Each read maps a row back into a ReceivedMessage, rebuilding
 * the nested content from the timestamp, pattern and generation columns. Two reads return a Flow
 * instead, so they are re-run whenever the ReceivedMessage table changes.
 */
package com.quabenor.solvera.database;

import androidx.room.util.DBUtil;
import androidx.room.coroutines.FlowUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.room.util.SQLiteConnectionUtil;
import androidx.sqlite.SQLiteStatement;
import androidx.sqlite.SQLiteConnection;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.flow.Flow;

import androidx.annotation.NonNull;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;

import com.quabenor.solvera.models.ReceivedMessage;
import com.quabenor.solvera.models.TouchMessageContent;

import kotlin.Unit;
import com.quabenor.solvera.models.MessageGeneration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements the ReceivedMessageDao contract for the ReceivedMessage table. Every suspending
 * method is called from Java as a Kotlin suspend function: it takes the caller's Continuation and
 * returns either the result or the coroutine suspension marker. The single converter instance and
 * the three adapters are created once and then shared by all calls.
 */
@SuppressWarnings("all")
public final class ReceivedMessageDaoImpl implements ReceivedMessageDao {
  /**
   * Database that every query and write in this class runs against; it is passed to Room's
   * helpers, which choose the connection and manage transactions.
   */
  private final RoomDatabase __db;

  /**
   * Writes whole entities with INSERT OR REPLACE. It is built once in the constructor and reused
   * for every call to insertOrReplace.
   */
  private final EntityInsertAdapter<ReceivedMessage> __insertAdapterOfReceivedMessage;

  /**
   * Deletes one row per entity, matching only on internal_id.
   */
  private final EntityDeleteOrUpdateAdapter<ReceivedMessage> __deleteAdapterOfReceivedMessage;

  /**
   * Overwrites all twelve columns of the row whose internal_id matches the entity's own internal
   * id.
   */
  private final EntityDeleteOrUpdateAdapter<ReceivedMessage> __updateAdapterOfReceivedMessage;

  /**
   * Instance used for the generation conversions in both directions. The pattern list is converted
   * through static methods on Converters instead.
   */
  private final Converters __converters = new Converters();

  /**
   * Builds the three adapters, each as a SQL string plus a bind step. The parameter positions in
   * each bind method must match the column order in its SQL. If a column is added or reordered in
   * one place, the other must change with it.
   */
  public ReceivedMessageDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfReceivedMessage = new EntityInsertAdapter<ReceivedMessage>() {
      @Override
      @NonNull
      public String createQuery() {
        // Columns 10 to 12 (timestamp, pattern, generation) hold the flattened
        // TouchMessageContent. nullif(?, 0) turns an internal id of 0 into NULL before it reaches
        // the table; for an integer primary key, SQLite then assigns a fresh id. OR REPLACE means
        // a row that collides on a unique constraint is deleted and replaced by this one, rather
        // than failing the insert.
        return "INSERT OR REPLACE INTO `ReceivedMessage` (`internal_id`,`status`,`receivedTimestamp`,`id`,`bond_id`,`meaning_id`,`playing_status`,`sender`,`recipient`,`timestamp`,`pattern`,`generation`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SQLiteStatement statement,
          @NonNull final ReceivedMessage entity) {
        // Parameter 1 is always bound, even when it is 0, because the nullif in the SQL handles
        // the zero case. Status and receivedTimestamp are primitives, so they are never NULL.
        statement.bindLong(1, entity.getInternalId());
        statement.bindLong(2, entity.getStatus());
        statement.bindLong(3, entity.getReceivedTimestamp());
        // Nullable string fields are bound as SQL NULL when absent, because bindText takes only a
        // non-null value. The same pattern repeats for bond, meaning, sender and recipient.
        if (entity.getId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getId());
        }
        if (entity.getBondId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getBondId());
        }
        if (entity.getMeaningId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getMeaningId());
        }
        // Playing status is a primitive int, so it is widened to long and always bound with a
        // value.
        statement.bindLong(7, entity.getPlayingStatus());
        if (entity.getSenderPhoneNumber() == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.getSenderPhoneNumber());
        }
        if (entity.getRecipientPhoneNumber() == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, entity.getRecipientPhoneNumber());
        }
        // The nested content is read once, and its three parts go into parameters 10 to 12.
        // getContent() is dereferenced without a null check, so the entity must carry a content
        // object.
        final TouchMessageContent _tmpContent = entity.getContent();
        statement.bindLong(10, _tmpContent.getTimestamp());
        // The pattern list is stored as one text column. A null result from the converter becomes
        // SQL NULL.
        final String _tmp = Converters.listLongToString(_tmpContent.getPattern());
        if (_tmp == null) {
          statement.bindNull(11);
        } else {
          statement.bindText(11, _tmp);
        }
        // Generation is also stored as text, through the converter instance. A null result is
        // bound as NULL.
        final String _tmp_1 = __converters.touchMessageGenerationToString(_tmpContent.getGeneration());
        if (_tmp_1 == null) {
          statement.bindNull(12);
        } else {
          statement.bindText(12, _tmp_1);
        }
      }
    };
    this.__deleteAdapterOfReceivedMessage = new EntityDeleteOrUpdateAdapter<ReceivedMessage>() {
      @Override
      @NonNull
      public String createQuery() {
        // Only the key identifies the row, so the entity's other fields play no part in the
        // delete. If no row has that internal_id, nothing is removed.
        return "DELETE FROM `ReceivedMessage` WHERE `internal_id` = ?";
      }

      @Override
      public void bind(@NonNull final SQLiteStatement statement,
          @NonNull final ReceivedMessage entity) {
        // The entity's internal id fills the single placeholder. An entity with internal id 0
        // matches a row only if one was actually stored with key 0.
        statement.bindLong(1, entity.getInternalId());
      }
    };
    this.__updateAdapterOfReceivedMessage = new EntityDeleteOrUpdateAdapter<ReceivedMessage>() {
      @Override
      @NonNull
      public String createQuery() {
        // There are thirteen placeholders: twelve for the SET list and one for the WHERE clause.
        // OR ABORT makes a constraint violation fail this statement and roll back its changes,
        // rather than replace a row.
        return "UPDATE OR ABORT `ReceivedMessage` SET `internal_id` = ?,`status` = ?,`receivedTimestamp` = ?,`id` = ?,`bond_id` = ?,`meaning_id` = ?,`playing_status` = ?,`sender` = ?,`recipient` = ?,`timestamp` = ?,`pattern` = ?,`generation` = ? WHERE `internal_id` = ?";
      }

      @Override
      public void bind(@NonNull final SQLiteStatement statement,
          @NonNull final ReceivedMessage entity) {
        // Parameters 1 to 12 follow the same order and null handling as the insert adapter. Here
        // the internal id is bound as is, with no nullif step.
        statement.bindLong(1, entity.getInternalId());
        statement.bindLong(2, entity.getStatus());
        statement.bindLong(3, entity.getReceivedTimestamp());
        if (entity.getId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getId());
        }
        if (entity.getBondId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getBondId());
        }
        if (entity.getMeaningId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getMeaningId());
        }
        statement.bindLong(7, entity.getPlayingStatus());
        if (entity.getSenderPhoneNumber() == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.getSenderPhoneNumber());
        }
        if (entity.getRecipientPhoneNumber() == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, entity.getRecipientPhoneNumber());
        }
        final TouchMessageContent _tmpContent = entity.getContent();
        statement.bindLong(10, _tmpContent.getTimestamp());
        final String _tmp = Converters.listLongToString(_tmpContent.getPattern());
        if (_tmp == null) {
          statement.bindNull(11);
        } else {
          statement.bindText(11, _tmp);
        }
        final String _tmp_1 = __converters.touchMessageGenerationToString(_tmpContent.getGeneration());
        if (_tmp_1 == null) {
          statement.bindNull(12);
        } else {
          statement.bindText(12, _tmp_1);
        }
        // The key is bound a second time for the WHERE clause. For an entity with internal id 7,
        // the row where internal_id = 7 is rewritten and its key stays 7. An entity whose id is in
        // no row changes nothing.
        statement.bindLong(13, entity.getInternalId());
      }
    };
  }

  /**
   * Writes every message in the array within a single transaction, so a failure partway leaves
   * none of the batch committed. Each element either creates a row or replaces a conflicting one.
   */
  @Override
  public Object insertOrReplace(final ReceivedMessage[] messages,
      final Continuation<? super Unit> $completion) {
    // A null array is rejected here, before any database work is scheduled.
    if (messages == null) {
      throw new NullPointerException();
    }
    // The second and third arguments are read-only = false and in-transaction = true. The lambda
    // receives the connection Room picked and returns Unit, because the caller expects no value.
    return DBUtil.performSuspending(__db, false, true, (Function1<SQLiteConnection, Unit>) _connection -> {
      __insertAdapterOfReceivedMessage.insert(_connection, messages);
      return Unit.INSTANCE;
    }, $completion);
  }

  @Override
  public Object delete(final ReceivedMessage message, final Continuation<? super Unit> $completion) {
    if (message == null) {
      throw new NullPointerException();
    }
    // The delete runs in a write transaction, like every other mutation in this class.
    return DBUtil.performSuspending(__db, false, true, (Function1<SQLiteConnection, Unit>) _connection -> {
      __deleteAdapterOfReceivedMessage.handle(_connection, message);
      return Unit.INSTANCE;
    }, $completion);
  }

  @Override
  public Object update(final ReceivedMessage message, final Continuation<? super Unit> $completion) {
    if (message == null) {
      throw new NullPointerException();
    }
    return DBUtil.performSuspending(__db, false, true, (Function1<SQLiteConnection, Unit>) _connection -> {
      __updateAdapterOfReceivedMessage.handle(_connection, message);
      return Unit.INSTANCE;
    }, $completion);
  }

  @Override
  public Object update(final List<ReceivedMessage> messages,
      final Continuation<? super Unit> $completion) {
    if (messages == null) {
      throw new NullPointerException();
    }
    return DBUtil.performSuspending(__db, false, true, (Function1<SQLiteConnection, Unit>) _connection -> {
      // handleMultiple runs the update once per element, reusing the same prepared form.
      __updateAdapterOfReceivedMessage.handleMultiple(_connection, messages);
      return Unit.INSTANCE;
    }, $completion);
  }

  @Override
  public Object getByMessageId(final String messageId,
      final Continuation<? super ReceivedMessage> $completion) {
    // LIMIT 1 keeps only the first match if several rows share an id. Which row that is depends on
    // SQLite's scan order, since there is no ORDER BY.
    final String _sql = "SELECT * FROM ReceivedMessage WHERE id = ? LIMIT 1";
    // Reads use read-only = true and no transaction, the reverse of the write flags.
    return DBUtil.performSuspending(__db, true, false, (Function1<SQLiteConnection, ReceivedMessage>) _connection -> {
      final SQLiteStatement _statement = _connection.prepare(_sql);
      try {
        final String _messageId = messageId;
        // A null id binds SQL NULL, and id = NULL is never true in SQL. So getByMessageId(null)
        // always yields null, even for rows whose id is NULL.
        if (_messageId == null) {
          _statement.bindNull(1);
        } else {
          _statement.bindText(1, _messageId);
        }
        // Column positions are looked up by name in the SELECT * result. A missing column makes
        // getColumnIndexOrThrow throw, so the query fails fast when the schema lacks a mapped
        // field.
        final int _columnIndexOfInternalId = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "internal_id");
        final int _columnIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "status");
        final int _columnIndexOfReceivedTimestamp = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "receivedTimestamp");
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "id");
        final int _columnIndexOfBondId = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "bond_id");
        final int _columnIndexOfMeaningId = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "meaning_id");
        final int _columnIndexOfPlayingStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "playing_status");
        final int _columnIndexOfSenderPhoneNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "sender");
        final int _columnIndexOfRecipientPhoneNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "recipient");
        final int _columnIndexOfTimestamp = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "timestamp");
        final int _columnIndexOfPattern = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "pattern");
        final int _columnIndexOfGeneration = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "generation");
        final ReceivedMessage _result_1;
        // Only the first step is taken. If step returns false the result set is empty, and null is
        // returned.
        if (_statement.step()) {
          final long _tmpInternalId;
          _tmpInternalId = _statement.getLong(_columnIndexOfInternalId);
          final int _tmpStatus;
          // Status is read as long and narrowed to int. A stored value outside int range would be
          // truncated by the cast.
          _tmpStatus = (int) (_statement.getLong(_columnIndexOfStatus));
          final long _tmpReceivedTimestamp;
          _tmpReceivedTimestamp = _statement.getLong(_columnIndexOfReceivedTimestamp);
          final String _tmpMessageId;
          if (_statement.isNull(_columnIndexOfId)) {
            _tmpMessageId = null;
          } else {
            _tmpMessageId = _statement.getText(_columnIndexOfId);
          }
          final String _tmpBondId;
          if (_statement.isNull(_columnIndexOfBondId)) {
            _tmpBondId = null;
          } else {
            _tmpBondId = _statement.getText(_columnIndexOfBondId);
          }
          final String _tmpMeaningId;
          if (_statement.isNull(_columnIndexOfMeaningId)) {
            _tmpMeaningId = null;
          } else {
            _tmpMeaningId = _statement.getText(_columnIndexOfMeaningId);
          }
          final int _tmpPlayingStatus;
          _tmpPlayingStatus = (int) (_statement.getLong(_columnIndexOfPlayingStatus));
          final String _tmpSenderPhoneNumber;
          if (_statement.isNull(_columnIndexOfSenderPhoneNumber)) {
            _tmpSenderPhoneNumber = null;
          } else {
            _tmpSenderPhoneNumber = _statement.getText(_columnIndexOfSenderPhoneNumber);
          }
          final String _tmpRecipientPhoneNumber;
          if (_statement.isNull(_columnIndexOfRecipientPhoneNumber)) {
            _tmpRecipientPhoneNumber = null;
          } else {
            _tmpRecipientPhoneNumber = _statement.getText(_columnIndexOfRecipientPhoneNumber);
          }
          final TouchMessageContent _tmpContent;
          final long _tmpTimestamp;
          _tmpTimestamp = _statement.getLong(_columnIndexOfTimestamp);
          final List<Long> _tmpPattern;
          final String _tmp;
          if (_statement.isNull(_columnIndexOfPattern)) {
            _tmp = null;
          } else {
            _tmp = _statement.getText(_columnIndexOfPattern);
          }
          // The stored text, or null for a NULL column, is handed to the converter, which decides
          // what list a null string becomes.
          _tmpPattern = Converters.stringToListLong(_tmp);
          final MessageGeneration _tmpGeneration;
          final String _tmp_1;
          if (_statement.isNull(_columnIndexOfGeneration)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _statement.getText(_columnIndexOfGeneration);
          }
          _tmpGeneration = __converters.stringToTouchMessageGeneration(_tmp_1);
          // The nested content is rebuilt first, in constructor order (timestamp, pattern,
          // generation), then passed into the outer entity.
          _tmpContent = new TouchMessageContent(_tmpTimestamp,_tmpPattern,_tmpGeneration);
          // Constructor argument order differs from column order. Content comes fourth, and the
          // string ids and phone numbers come after it. Keep this aligned with the ReceivedMessage
          // constructor when fields change.
          _result_1 = new ReceivedMessage(_tmpInternalId,_tmpStatus,_tmpReceivedTimestamp,_tmpContent,_tmpMessageId,_tmpBondId,_tmpMeaningId,_tmpPlayingStatus,_tmpSenderPhoneNumber,_tmpRecipientPhoneNumber);
        } else {
          _result_1 = null;
        }
        return _result_1;
      } finally {
        // The statement is closed in finally, so it is released even when mapping throws partway
        // through a row.
        _statement.close();
      }
    }, $completion);
  }

  @Override
  public Object resetToPlayingStatus(final int playingStatus,
      final Continuation<? super Integer> $completion) {
    return DBUtil.performSuspending(__db, false, true, (Function1<SQLiteConnection, Integer>) _connection ->
        ReceivedMessageDaoImpl.runResetToPlayingStatus(playingStatus, _connection), $completion);
  }

  @Override
  public Object updatePlayingStatus(final String messageId, final int playingStatus,
      final Continuation<? super Integer> $completion) {
    return DBUtil.performSuspending(__db, false, true, (Function1<SQLiteConnection, Integer>) _connection ->
        ReceivedMessageDaoImpl.runUpdatePlayingStatus(playingStatus, messageId, _connection), $completion);
  }

  @Override
  public Object updateMeaningId(final String meaningId, final String messageId,
      final Continuation<? super Integer> $completion) {
    return DBUtil.performSuspending(__db, false, true, (Function1<SQLiteConnection, Integer>) _connection ->
        ReceivedMessageDaoImpl.runUpdateMeaningId(meaningId, messageId, _connection), $completion);
  }

  @Override
  public Object updateStatus(final String messageId, final int status,
      final Continuation<? super Integer> $completion) {
    return DBUtil.performSuspending(__db, false, true, (Function1<SQLiteConnection, Integer>) _connection ->
        ReceivedMessageDaoImpl.runUpdateStatus(status, messageId, _connection), $completion);
  }

  @Override
  public Object updateStatusAndPlayStatus(final String messageId, final int status,
      final int playing, final Continuation<? super Integer> $completion) {
    return DBUtil.performSuspending(__db, false, true, (Function1<SQLiteConnection, Integer>) _connection ->
        ReceivedMessageDaoImpl.runUpdateStatusAndPlayStatus(status, playing, messageId, _connection), $completion);
  }

  @Override
  public Object delete(final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, (Function1<SQLiteConnection, Unit>) _connection ->
        ReceivedMessageDaoImpl.runDeleteAll(_connection), $completion);
  }

  @Override
  public Object deleteOlder(final long timestamp,
      final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, (Function1<SQLiteConnection, Unit>) _connection ->
        ReceivedMessageDaoImpl.runDeleteOlder(timestamp, _connection), $completion);
  }

  @Override
  public Flow<ReceivedMessage> loadLast() {
    // The ordering uses the timestamp column, which comes from TouchMessageContent, not
    // receivedTimestamp. So the newest content, not the latest arrival, is emitted.
    final String _sql = "SELECT * FROM ReceivedMessage  ORDER BY timestamp DESC LIMIT 1";
    // The table-name array tells Room which writes trigger a re-query. The double cast only adapts
    // the helper's return type to Flow of ReceivedMessage.
    return (Flow<ReceivedMessage>) (Flow) FlowUtil.createFlow(__db, false, new String[] {"ReceivedMessage"}, (Function1<SQLiteConnection, ReceivedMessage>) _connection -> {
      final SQLiteStatement _statement = _connection.prepare(_sql);
      try {
        final ReceivedMessage _result_1;
        final int _columnIndexOfInternalId = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "internal_id");
        final int _columnIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "status");
        final int _columnIndexOfReceivedTimestamp = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "receivedTimestamp");
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "id");
        final int _columnIndexOfBondId = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "bond_id");
        final int _columnIndexOfMeaningId = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "meaning_id");
        final int _columnIndexOfPlayingStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "playing_status");
        final int _columnIndexOfSenderPhoneNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "sender");
        final int _columnIndexOfRecipientPhoneNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "recipient");
        final int _columnIndexOfTimestamp = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "timestamp");
        final int _columnIndexOfPattern = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "pattern");
        final int _columnIndexOfGeneration = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "generation");
        // The mapping below matches the suspending readers, so all four read paths build the same
        // entity from the same columns.
        if (_statement.step()) {
          final long _tmpInternalId;
          _tmpInternalId = _statement.getLong(_columnIndexOfInternalId);
          final int _tmpStatus;
          _tmpStatus = (int) (_statement.getLong(_columnIndexOfStatus));
          final long _tmpReceivedTimestamp;
          _tmpReceivedTimestamp = _statement.getLong(_columnIndexOfReceivedTimestamp);
          final String _tmpMessageId;
          if (_statement.isNull(_columnIndexOfId)) {
            _tmpMessageId = null;
          } else {
            _tmpMessageId = _statement.getText(_columnIndexOfId);
          }
          final String _tmpBondId;
          if (_statement.isNull(_columnIndexOfBondId)) {
            _tmpBondId = null;
          } else {
            _tmpBondId = _statement.getText(_columnIndexOfBondId);
          }
          final String _tmpMeaningId;
          if (_statement.isNull(_columnIndexOfMeaningId)) {
            _tmpMeaningId = null;
          } else {
            _tmpMeaningId = _statement.getText(_columnIndexOfMeaningId);
          }
          final int _tmpPlayingStatus;
          _tmpPlayingStatus = (int) (_statement.getLong(_columnIndexOfPlayingStatus));
          final String _tmpSenderPhoneNumber;
          if (_statement.isNull(_columnIndexOfSenderPhoneNumber)) {
            _tmpSenderPhoneNumber = null;
          } else {
            _tmpSenderPhoneNumber = _statement.getText(_columnIndexOfSenderPhoneNumber);
          }
          final String _tmpRecipientPhoneNumber;
          if (_statement.isNull(_columnIndexOfRecipientPhoneNumber)) {
            _tmpRecipientPhoneNumber = null;
          } else {
            _tmpRecipientPhoneNumber = _statement.getText(_columnIndexOfRecipientPhoneNumber);
          }
          final TouchMessageContent _tmpContent;
          final long _tmpTimestamp;
          _tmpTimestamp = _statement.getLong(_columnIndexOfTimestamp);
          final List<Long> _tmpPattern;
          final String _tmp;
          if (_statement.isNull(_columnIndexOfPattern)) {
            _tmp = null;
          } else {
            _tmp = _statement.getText(_columnIndexOfPattern);
          }
          _tmpPattern = Converters.stringToListLong(_tmp);
          final MessageGeneration _tmpGeneration;
          final String _tmp_1;
          if (_statement.isNull(_columnIndexOfGeneration)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _statement.getText(_columnIndexOfGeneration);
          }
          _tmpGeneration = __converters.stringToTouchMessageGeneration(_tmp_1);
          _tmpContent = new TouchMessageContent(_tmpTimestamp,_tmpPattern,_tmpGeneration);
          _result_1 = new ReceivedMessage(_tmpInternalId,_tmpStatus,_tmpReceivedTimestamp,_tmpContent,_tmpMessageId,_tmpBondId,_tmpMeaningId,_tmpPlayingStatus,_tmpSenderPhoneNumber,_tmpRecipientPhoneNumber);
        } else {
          _result_1 = null;
        }
        return _result_1;
      } finally {
        _statement.close();
      }
    });
  }

  @Override
  public Flow<ReceivedMessage> getReceivedMessageFlow(final String id) {
    final String _sql = "SELECT * FROM ReceivedMessage WHERE id = ? LIMIT 1";
    return (Flow<ReceivedMessage>) (Flow) FlowUtil.createFlow(__db, false, new String[] {"ReceivedMessage"}, (Function1<SQLiteConnection, ReceivedMessage>) _connection -> {
      final SQLiteStatement _statement = _connection.prepare(_sql);
      try {
        final String _messageId = id;
        // As with the suspending lookup, a null id never matches, so the flow emits only null.
        if (_messageId == null) {
          _statement.bindNull(1);
        } else {
          _statement.bindText(1, _messageId);
        }
        final int _columnIndexOfInternalId = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "internal_id");
        final int _columnIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "status");
        final int _columnIndexOfReceivedTimestamp = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "receivedTimestamp");
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "id");
        final int _columnIndexOfBondId = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "bond_id");
        final int _columnIndexOfMeaningId = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "meaning_id");
        final int _columnIndexOfPlayingStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "playing_status");
        final int _columnIndexOfSenderPhoneNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "sender");
        final int _columnIndexOfRecipientPhoneNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "recipient");
        final int _columnIndexOfTimestamp = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "timestamp");
        final int _columnIndexOfPattern = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "pattern");
        final int _columnIndexOfGeneration = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "generation");
        final ReceivedMessage _result_1;
        if (_statement.step()) {
          final long _tmpInternalId;
          _tmpInternalId = _statement.getLong(_columnIndexOfInternalId);
          final int _tmpStatus;
          _tmpStatus = (int) (_statement.getLong(_columnIndexOfStatus));
          final long _tmpReceivedTimestamp;
          _tmpReceivedTimestamp = _statement.getLong(_columnIndexOfReceivedTimestamp);
          final String _tmpMessageId;
          if (_statement.isNull(_columnIndexOfId)) {
            _tmpMessageId = null;
          } else {
            _tmpMessageId = _statement.getText(_columnIndexOfId);
          }
          final String _tmpBondId;
          if (_statement.isNull(_columnIndexOfBondId)) {
            _tmpBondId = null;
          } else {
            _tmpBondId = _statement.getText(_columnIndexOfBondId);
          }
          final String _tmpMeaningId;
          if (_statement.isNull(_columnIndexOfMeaningId)) {
            _tmpMeaningId = null;
          } else {
            _tmpMeaningId = _statement.getText(_columnIndexOfMeaningId);
          }
          final int _tmpPlayingStatus;
          _tmpPlayingStatus = (int) (_statement.getLong(_columnIndexOfPlayingStatus));
          final String _tmpSenderPhoneNumber;
          if (_statement.isNull(_columnIndexOfSenderPhoneNumber)) {
            _tmpSenderPhoneNumber = null;
          } else {
            _tmpSenderPhoneNumber = _statement.getText(_columnIndexOfSenderPhoneNumber);
          }
          final String _tmpRecipientPhoneNumber;
          if (_statement.isNull(_columnIndexOfRecipientPhoneNumber)) {
            _tmpRecipientPhoneNumber = null;
          } else {
            _tmpRecipientPhoneNumber = _statement.getText(_columnIndexOfRecipientPhoneNumber);
          }
          final TouchMessageContent _tmpContent;
          final long _tmpTimestamp;
          _tmpTimestamp = _statement.getLong(_columnIndexOfTimestamp);
          final List<Long> _tmpPattern;
          final String _tmp;
          if (_statement.isNull(_columnIndexOfPattern)) {
            _tmp = null;
          } else {
            _tmp = _statement.getText(_columnIndexOfPattern);
          }
          _tmpPattern = Converters.stringToListLong(_tmp);
          final MessageGeneration _tmpGeneration;
          final String _tmp_1;
          if (_statement.isNull(_columnIndexOfGeneration)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _statement.getText(_columnIndexOfGeneration);
          }
          _tmpGeneration = __converters.stringToTouchMessageGeneration(_tmp_1);
          _tmpContent = new TouchMessageContent(_tmpTimestamp,_tmpPattern,_tmpGeneration);
          _result_1 = new ReceivedMessage(_tmpInternalId,_tmpStatus,_tmpReceivedTimestamp,_tmpContent,_tmpMessageId,_tmpBondId,_tmpMeaningId,_tmpPlayingStatus,_tmpSenderPhoneNumber,_tmpRecipientPhoneNumber);
        } else {
          _result_1 = null;
        }
        return _result_1;
      } finally {
        _statement.close();
      }
    });
  }

  @Override
  public Object getByMessageInternalId(final long internalId,
      final Continuation<? super ReceivedMessage> $completion) {
    final String _sql = "SELECT * FROM ReceivedMessage WHERE internal_id = ? LIMIT 1";
    return DBUtil.performSuspending(__db, true, false, (Function1<SQLiteConnection, ReceivedMessage>) _connection -> {
      final SQLiteStatement _statement = _connection.prepare(_sql);
      try {
        // The key is a primitive long, so it is always bound as a value and there is no NULL
        // branch. Because the stored key is unique, LIMIT 1 here returns at most the one matching
        // row.
        final long _tmp = internalId;
        _statement.bindLong(1, _tmp);
        final int _columnIndexOfInternalId = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "internal_id");
        final int _columnIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "status");
        final int _columnIndexOfReceivedTimestamp = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "receivedTimestamp");
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "id");
        final int _columnIndexOfBondId = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "bond_id");
        final int _columnIndexOfMeaningId = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "meaning_id");
        final int _columnIndexOfPlayingStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "playing_status");
        final int _columnIndexOfSenderPhoneNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "sender");
        final int _columnIndexOfRecipientPhoneNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "recipient");
        final int _columnIndexOfTimestamp = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "timestamp");
        final int _columnIndexOfPattern = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "pattern");
        final int _columnIndexOfGeneration = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "generation");
        final ReceivedMessage _result_1;
        if (_statement.step()) {
          final long _tmpInternalId;
          _tmpInternalId = _statement.getLong(_columnIndexOfInternalId);
          final int _tmpStatus;
          _tmpStatus = (int) (_statement.getLong(_columnIndexOfStatus));
          final long _tmpReceivedTimestamp;
          _tmpReceivedTimestamp = _statement.getLong(_columnIndexOfReceivedTimestamp);
          final String _tmpMessageId;
          if (_statement.isNull(_columnIndexOfId)) {
            _tmpMessageId = null;
          } else {
            _tmpMessageId = _statement.getText(_columnIndexOfId);
          }
          final String _tmpBondId;
          if (_statement.isNull(_columnIndexOfBondId)) {
            _tmpBondId = null;
          } else {
            _tmpBondId = _statement.getText(_columnIndexOfBondId);
          }
          final String _tmpMeaningId;
          if (_statement.isNull(_columnIndexOfMeaningId)) {
            _tmpMeaningId = null;
          } else {
            _tmpMeaningId = _statement.getText(_columnIndexOfMeaningId);
          }
          final int _tmpPlayingStatus;
          _tmpPlayingStatus = (int) (_statement.getLong(_columnIndexOfPlayingStatus));
          final String _tmpSenderPhoneNumber;
          if (_statement.isNull(_columnIndexOfSenderPhoneNumber)) {
            _tmpSenderPhoneNumber = null;
          } else {
            _tmpSenderPhoneNumber = _statement.getText(_columnIndexOfSenderPhoneNumber);
          }
          final String _tmpRecipientPhoneNumber;
          if (_statement.isNull(_columnIndexOfRecipientPhoneNumber)) {
            _tmpRecipientPhoneNumber = null;
          } else {
            _tmpRecipientPhoneNumber = _statement.getText(_columnIndexOfRecipientPhoneNumber);
          }
          final TouchMessageContent _tmpContent;
          final long _tmpTimestamp;
          _tmpTimestamp = _statement.getLong(_columnIndexOfTimestamp);
          final List<Long> _tmpPattern;
          // Temporary names are shifted by one because _tmp is already used for the bound key
          // above.
          final String _tmp_1;
          if (_statement.isNull(_columnIndexOfPattern)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _statement.getText(_columnIndexOfPattern);
          }
          _tmpPattern = Converters.stringToListLong(_tmp_1);
          final MessageGeneration _tmpGeneration;
          final String _tmp_2;
          if (_statement.isNull(_columnIndexOfGeneration)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _statement.getText(_columnIndexOfGeneration);
          }
          _tmpGeneration = __converters.stringToTouchMessageGeneration(_tmp_2);
          _tmpContent = new TouchMessageContent(_tmpTimestamp,_tmpPattern,_tmpGeneration);
          _result_1 = new ReceivedMessage(_tmpInternalId,_tmpStatus,_tmpReceivedTimestamp,_tmpContent,_tmpMessageId,_tmpBondId,_tmpMeaningId,_tmpPlayingStatus,_tmpSenderPhoneNumber,_tmpRecipientPhoneNumber);
        } else {
          _result_1 = null;
        }
        return _result_1;
      } finally {
        _statement.close();
      }
    }, $completion);
  }

  @Override
  public Object getLast(final String bondId, final Continuation<? super ReceivedMessage> $completion) {
    // Rows are filtered by bond first, then sorted newest-first by content timestamp, and only the
    // top row is kept.
    final String _sql = "SELECT * FROM ReceivedMessage WHERE bond_id = ? ORDER BY timestamp DESC LIMIT 1";
    return DBUtil.performSuspending(__db, true, false, (Function1<SQLiteConnection, ReceivedMessage>) _connection -> {
      final SQLiteStatement _statement = _connection.prepare(_sql);
      try {
        if (bondId == null) {
          _statement.bindNull(1);
        } else {
          _statement.bindText(1, bondId);
        }
        final int _columnIndexOfInternalId = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "internal_id");
        final int _columnIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "status");
        final int _columnIndexOfReceivedTimestamp = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "receivedTimestamp");
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "id");
        final int _columnIndexOfBondId = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "bond_id");
        final int _columnIndexOfMeaningId = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "meaning_id");
        final int _columnIndexOfPlayingStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "playing_status");
        final int _columnIndexOfSenderPhoneNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "sender");
        final int _columnIndexOfRecipientPhoneNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "recipient");
        final int _columnIndexOfTimestamp = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "timestamp");
        final int _columnIndexOfPattern = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "pattern");
        final int _columnIndexOfGeneration = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "generation");
        final ReceivedMessage _result_1;
        if (_statement.step()) {
          final long _tmpInternalId;
          _tmpInternalId = _statement.getLong(_columnIndexOfInternalId);
          final int _tmpStatus;
          _tmpStatus = (int) (_statement.getLong(_columnIndexOfStatus));
          final long _tmpReceivedTimestamp;
          _tmpReceivedTimestamp = _statement.getLong(_columnIndexOfReceivedTimestamp);
          final String _tmpMessageId;
          if (_statement.isNull(_columnIndexOfId)) {
            _tmpMessageId = null;
          } else {
            _tmpMessageId = _statement.getText(_columnIndexOfId);
          }
          final String _tmpBondId;
          if (_statement.isNull(_columnIndexOfBondId)) {
            _tmpBondId = null;
          } else {
            _tmpBondId = _statement.getText(_columnIndexOfBondId);
          }
          final String _tmpMeaningId;
          if (_statement.isNull(_columnIndexOfMeaningId)) {
            _tmpMeaningId = null;
          } else {
            _tmpMeaningId = _statement.getText(_columnIndexOfMeaningId);
          }
          final int _tmpPlayingStatus;
          _tmpPlayingStatus = (int) (_statement.getLong(_columnIndexOfPlayingStatus));
          final String _tmpSenderPhoneNumber;
          if (_statement.isNull(_columnIndexOfSenderPhoneNumber)) {
            _tmpSenderPhoneNumber = null;
          } else {
            _tmpSenderPhoneNumber = _statement.getText(_columnIndexOfSenderPhoneNumber);
          }
          final String _tmpRecipientPhoneNumber;
          if (_statement.isNull(_columnIndexOfRecipientPhoneNumber)) {
            _tmpRecipientPhoneNumber = null;
          } else {
            _tmpRecipientPhoneNumber = _statement.getText(_columnIndexOfRecipientPhoneNumber);
          }
          final TouchMessageContent _tmpContent;
          final long _tmpTimestamp;
          _tmpTimestamp = _statement.getLong(_columnIndexOfTimestamp);
          final List<Long> _tmpPattern;
          final String _tmp;
          if (_statement.isNull(_columnIndexOfPattern)) {
            _tmp = null;
          } else {
            _tmp = _statement.getText(_columnIndexOfPattern);
          }
          _tmpPattern = Converters.stringToListLong(_tmp);
          final MessageGeneration _tmpGeneration;
          final String _tmp_1;
          if (_statement.isNull(_columnIndexOfGeneration)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _statement.getText(_columnIndexOfGeneration);
          }
          _tmpGeneration = __converters.stringToTouchMessageGeneration(_tmp_1);
          _tmpContent = new TouchMessageContent(_tmpTimestamp,_tmpPattern,_tmpGeneration);
          _result_1 = new ReceivedMessage(_tmpInternalId,_tmpStatus,_tmpReceivedTimestamp,_tmpContent,_tmpMessageId,_tmpBondId,_tmpMeaningId,_tmpPlayingStatus,_tmpSenderPhoneNumber,_tmpRecipientPhoneNumber);
        } else {
          _result_1 = null;
        }
        return _result_1;
      } finally {
        _statement.close();
      }
    }, $completion);
  }

  @Override
  public Object getAll(final Continuation<? super List<ReceivedMessage>> $completion) {
    final String _sql = "SELECT * FROM ReceivedMessage ";
    return DBUtil.performSuspending(__db, true, false, (Function1<SQLiteConnection, List<ReceivedMessage>>) _connection -> {
      final SQLiteStatement _statement = _connection.prepare(_sql);
      try {
        final int _columnIndexOfInternalId = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "internal_id");
        final int _columnIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "status");
        final int _columnIndexOfReceivedTimestamp = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "receivedTimestamp");
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "id");
        final int _columnIndexOfBondId = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "bond_id");
        final int _columnIndexOfMeaningId = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "meaning_id");
        final int _columnIndexOfPlayingStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "playing_status");
        final int _columnIndexOfSenderPhoneNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "sender");
        final int _columnIndexOfRecipientPhoneNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "recipient");
        final int _columnIndexOfTimestamp = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "timestamp");
        final int _columnIndexOfPattern = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "pattern");
        final int _columnIndexOfGeneration = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "generation");
        // The list is created before the loop, so an empty table yields an empty list, not null.
        final List<ReceivedMessage> _result_1 = new ArrayList<ReceivedMessage>();
        // Each step advances to the next row; the loop ends when step returns false.
        while (_statement.step()) {
          final ReceivedMessage _item;
          final long _tmpInternalId;
          _tmpInternalId = _statement.getLong(_columnIndexOfInternalId);
          final int _tmpStatus;
          _tmpStatus = (int) (_statement.getLong(_columnIndexOfStatus));
          final long _tmpReceivedTimestamp;
          _tmpReceivedTimestamp = _statement.getLong(_columnIndexOfReceivedTimestamp);
          final String _tmpMessageId;
          if (_statement.isNull(_columnIndexOfId)) {
            _tmpMessageId = null;
          } else {
            _tmpMessageId = _statement.getText(_columnIndexOfId);
          }
          final String _tmpBondId;
          if (_statement.isNull(_columnIndexOfBondId)) {
            _tmpBondId = null;
          } else {
            _tmpBondId = _statement.getText(_columnIndexOfBondId);
          }
          final String _tmpMeaningId;
          if (_statement.isNull(_columnIndexOfMeaningId)) {
            _tmpMeaningId = null;
          } else {
            _tmpMeaningId = _statement.getText(_columnIndexOfMeaningId);
          }
          final int _tmpPlayingStatus;
          _tmpPlayingStatus = (int) (_statement.getLong(_columnIndexOfPlayingStatus));
          final String _tmpSenderPhoneNumber;
          if (_statement.isNull(_columnIndexOfSenderPhoneNumber)) {
            _tmpSenderPhoneNumber = null;
          } else {
            _tmpSenderPhoneNumber = _statement.getText(_columnIndexOfSenderPhoneNumber);
          }
          final String _tmpRecipientPhoneNumber;
          if (_statement.isNull(_columnIndexOfRecipientPhoneNumber)) {
            _tmpRecipientPhoneNumber = null;
          } else {
            _tmpRecipientPhoneNumber = _statement.getText(_columnIndexOfRecipientPhoneNumber);
          }
          final TouchMessageContent _tmpContent;
          final long _tmpTimestamp;
          _tmpTimestamp = _statement.getLong(_columnIndexOfTimestamp);
          final List<Long> _tmpPattern;
          final String _tmp;
          if (_statement.isNull(_columnIndexOfPattern)) {
            _tmp = null;
          } else {
            _tmp = _statement.getText(_columnIndexOfPattern);
          }
          _tmpPattern = Converters.stringToListLong(_tmp);
          final MessageGeneration _tmpGeneration;
          final String _tmp_1;
          if (_statement.isNull(_columnIndexOfGeneration)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _statement.getText(_columnIndexOfGeneration);
          }
          _tmpGeneration = __converters.stringToTouchMessageGeneration(_tmp_1);
          _tmpContent = new TouchMessageContent(_tmpTimestamp,_tmpPattern,_tmpGeneration);
          _item = new ReceivedMessage(_tmpInternalId,_tmpStatus,_tmpReceivedTimestamp,_tmpContent,_tmpMessageId,_tmpBondId,_tmpMeaningId,_tmpPlayingStatus,_tmpSenderPhoneNumber,_tmpRecipientPhoneNumber);
          // Each row becomes a new entity and is appended in row order.
          _result_1.add(_item);
        }
        return _result_1;
      } finally {
        _statement.close();
      }
    }, $completion);
  }

  /**
   * Runs on the connection and inside the transaction that performSuspending opened, so it must
   * not manage transactions itself.
   */
  private static Integer runResetToPlayingStatus(final int playingStatus,
      final SQLiteConnection _connection) {
    // There is no WHERE clause, so every row is updated, including rows that already hold the
    // value.
    final String _sql = "UPDATE ReceivedMessage SET playing_status = ?";
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, playingStatus);
      _stmt.step();
      // Reads back how many rows this UPDATE changed on the same connection. That number becomes
      // the Integer the caller's continuation receives.
      return SQLiteConnectionUtil.getTotalChangedRows(_connection);
    } finally {
      _stmt.close();
    }
  }

  private static Integer runUpdatePlayingStatus(final int playingStatus, final String messageId,
      final SQLiteConnection _connection) {
    final String _sql = "UPDATE ReceivedMessage SET playing_status = ? WHERE id = ? ";
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, playingStatus);
      _argIndex = 2;
      // With a null messageId, the WHERE matches nothing, so the count returned is 0.
      if (messageId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, messageId);
      }
      _stmt.step();
      return SQLiteConnectionUtil.getTotalChangedRows(_connection);
    } finally {
      _stmt.close();
    }
  }

  private static Integer runUpdateMeaningId(final String meaningId, final String messageId,
      final SQLiteConnection _connection) {
    final String _sql = "UPDATE ReceivedMessage SET meaning_id = ? WHERE id = ? ";
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      int _argIndex = 1;
      if (meaningId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, meaningId);
      }
      _argIndex = 2;
      if (messageId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, messageId);
      }
      _stmt.step();
      return SQLiteConnectionUtil.getTotalChangedRows(_connection);
    } finally {
      _stmt.close();
    }
  }

  private static Integer runUpdateStatus(final int status, final String messageId,
      final SQLiteConnection _connection) {
    final String _sql = "UPDATE ReceivedMessage SET status = ? WHERE id = ? ";
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, status);
      _argIndex = 2;
      if (messageId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, messageId);
      }
      _stmt.step();
      return SQLiteConnectionUtil.getTotalChangedRows(_connection);
    } finally {
      _stmt.close();
    }
  }

  private static Integer runUpdateStatusAndPlayStatus(final int status, final int playing,
      final String messageId, final SQLiteConnection _connection) {
    final String _sql = "UPDATE ReceivedMessage SET status = ?, playing_status = ? WHERE id = ? ";
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, status);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, playing);
      _argIndex = 3;
      if (messageId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, messageId);
      }
      _stmt.step();
      return SQLiteConnectionUtil.getTotalChangedRows(_connection);
    } finally {
      _stmt.close();
    }
  }

  /**
   * Deletes all rows with one statement and reports no count. A single step is enough for a
   * DELETE, since it returns no rows.
   */
  private static Unit runDeleteAll(final SQLiteConnection _connection) {
    final String _sql = "DELETE from ReceivedMessage";
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      _stmt.step();
      return Unit.INSTANCE;
    } finally {
      _stmt.close();
    }
  }

  /**
   * Takes the cutoff as a long and binds it directly, so there is no NULL case.
   */
  private static Unit runDeleteOlder(final long timestamp, final SQLiteConnection _connection) {
    // The comparison is strict. With a cutoff of 1000, a row stamped 999 is removed and a row
    // stamped 1000 is kept.
    final String _sql = "DELETE from ReceivedMessage WHERE timestamp < ?";
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, timestamp);
      _stmt.step();
      return Unit.INSTANCE;
    } finally {
      _stmt.close();
    }
  }

  /**
   * Reports no converter classes that the database must supply. The Converters used above is
   * created directly in this class's own field.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
