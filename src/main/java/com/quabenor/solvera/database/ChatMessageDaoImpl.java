/*
 * Implements ChatMessageDao on a Room database by running SQL directly against the ChatMessage
 * table, and, for one paged query, also against the SentMessage, ReceivedMessage and TouchMeaning
 * tables. Writes go through DBUtil.performSuspending with the read-only flag false and the
 * transaction flag true, and reads pass true and false. Queries returned as Flow are built with
 * FlowUtil.createFlow, so they run again whenever ChatMessage changes. Each query body prepares a
 * statement, binds arguments in placeholder order, steps through the rows, maps every column back
 * into a ChatMessage and closes the statement in a finally block. The four entity adapters built
 * in the constructor hold the SQL and binding for insert, replacing insert, delete and update of
 * whole ChatMessage objects, and all of them share the one RoomDatabase passed in.
 */
package com.quabenor.solvera.database;

import androidx.room.util.DBUtil;
import androidx.room.coroutines.FlowUtil;
import androidx.room.util.StringUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.room.util.SQLiteConnectionUtil;

import androidx.paging.PagingSource;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomRawQuery;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import com.quabenor.solvera.models.ChatAndTouchMessage;
import com.quabenor.solvera.models.ChatMessage;
import com.quabenor.solvera.models.UnseenMessagesCountHolder;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.flow.Flow;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * Every field is final and set when the object is built, so the instance keeps no state that
 * changes between calls. All message data lives in the database tables and is read fresh on each
 * call.
 */
public final class ChatMessageDaoImpl implements ChatMessageDao {
  /**
   * The database every statement runs on. The DBUtil and FlowUtil helpers take their connections
   * and transactions from it, so every method here works against the same store.
   */
  private final RoomDatabase __db;

  /**
   * The plain insert used by insert(). Its OR ABORT clause makes a constraint clash, such as a row
   * that already has the same id, fail with an exception and undo the statement instead of
   * overwriting the stored row.
   */
  private final EntityInsertAdapter<ChatMessage> __insertAdapterOfChatMessage;

  /**
   * The insert used by insertMultiple(). OR REPLACE deletes any stored row that clashes on a
   * unique or primary key before writing the new one, so saving a message again with a known id
   * overwrites the stored copy instead of failing.
   */
  private final EntityInsertAdapter<ChatMessage> __insertAdapterOfChatMessage_1;

  /**
   * Deletes by id alone. The other fields of the passed message play no part in which row goes.
   */
  private final EntityDeleteOrUpdateAdapter<ChatMessage> __deleteAdapterOfChatMessage;

  /**
   * Rewrites every column of the row whose id equals the message's id. It cannot move a message to
   * another id, because the SET id and the WHERE id both come from the same getter.
   */
  private final EntityDeleteOrUpdateAdapter<ChatMessage> __updateAdapterOfChatMessage;

  private final Converters __converters = new Converters();

  /**
   * Only builds the four adapters. They hold SQL text and binding code, so no database work
   * happens until a DAO method runs.
   */
  public ChatMessageDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // Only the SQL and the bind body below differ between the adapters. The adapter base class
    // prepares and steps the statement once for each entity.
    this.__insertAdapterOfChatMessage = new EntityInsertAdapter<ChatMessage>() {
      @Override
      public String createQuery() {
        // nullif turns a bound id of 0 into NULL, so a message built with id 0 is inserted without
        // a fixed id and SQLite chooses one; any other id is stored as given. The order of the
        // column list fixes the placeholder numbers used in bind below, so both must change
        // together.
        return "INSERT OR ABORT INTO `ChatMessage` (`id`,`server_id`,`sender`,`recipient`,`bond_id`,`is_received`,`type`,`status`,`bookmarkStatus`,`downloadStatus`,`screenshotDetected`,`message`,`timestamp`,`server_timestamp`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SQLiteStatement stmt, ChatMessage value) {
        // Placeholder numbers follow the column list: 1 id, 2 server_id, 3 sender, 4 recipient, 5
        // bond_id, 6 is_received, 7 type, 8 status, 9 bookmarkStatus, 10 downloadStatus, 11
        // screenshotDetected, 12 message, 13 timestamp, 14 server_timestamp. Adding a column means
        // changing the SQL and these indexes together.
        stmt.bindLong(1, value.getId());
        // Each nullable text field binds NULL explicitly, because bindText takes a non-null
        // String. A missing server id is stored as SQL NULL, not as empty text.
        if (value.getServerId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindText(2, value.getServerId());
        }
        // The sender and recipient columns are written on every insert, from getSenderNotUsed and
        // getRecipientNotUsed, and the read paths put them back into the ChatMessage constructor.
        if (value.getSenderNotUsed() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindText(3, value.getSenderNotUsed());
        }
        if (value.getRecipientNotUsed() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindText(4, value.getRecipientNotUsed());
        }
        // bond_id is what almost every query in this class filters on. A message stored with a
        // NULL bond_id is never returned by the queries that take a bondId, since bond_id = ? is
        // never true for NULL.
        if (value.getBondId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindText(5, value.getBondId());
        }
        // Booleans are stored as 1 or 0. The read paths turn any non-zero value back into true, so
        // this pair round-trips.
        final int _tmp = value.isReceived() ? 1 : 0;
        stmt.bindLong(6, _tmp);
        // type, status, bookmarkStatus and downloadStatus are plain ints stored as numbers. The
        // SQL elsewhere in this class filters on specific values of them, so the stored values
        // must stay the same as those literals.
        stmt.bindLong(7, value.getType());
        stmt.bindLong(8, value.getStatus());
        stmt.bindLong(9, value.getBookmarkStatus());
        stmt.bindLong(10, value.getDownloadStatus());
        final int _tmp_1 = value.isScreenshotDetected() ? 1 : 0;
        stmt.bindLong(11, _tmp_1);
        // message may be null. Elsewhere it may hold text, an empty string after
        // updateMessagesAsDeleted, or a path after setImageAsDownloaded.
        if (value.getMessage() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindText(12, value.getMessage());
        }
        // Both timestamps are stored as raw longs with no unit conversion. The window queries
        // compare timestamp, and the delivered and seen updates compare server_timestamp.
        stmt.bindLong(13, value.getTimestamp());
        stmt.bindLong(14, value.getServerTimestamp());
      }
    };
    // The second insert adapter differs from the first only in its conflict clause. Keeping the
    // bind bodies identical means both insert paths store a message the same way.
    this.__insertAdapterOfChatMessage_1 = new EntityInsertAdapter<ChatMessage>() {
      @Override
      public String createQuery() {
        // Same columns, nullif handling of id 0 and placeholder order as the plain insert. On a
        // key clash the stored row is removed first, so any column not part of the new message's
        // values is lost rather than merged.
        return "INSERT OR REPLACE INTO `ChatMessage` (`id`,`server_id`,`sender`,`recipient`,`bond_id`,`is_received`,`type`,`status`,`bookmarkStatus`,`downloadStatus`,`screenshotDetected`,`message`,`timestamp`,`server_timestamp`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SQLiteStatement stmt, ChatMessage value) {
        // The binding must stay in step with the plain insert adapter, index for index, or rows
        // saved through insertMultiple would land with fields in the wrong columns.
        stmt.bindLong(1, value.getId());
        if (value.getServerId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindText(2, value.getServerId());
        }
        if (value.getSenderNotUsed() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindText(3, value.getSenderNotUsed());
        }
        if (value.getRecipientNotUsed() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindText(4, value.getRecipientNotUsed());
        }
        if (value.getBondId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindText(5, value.getBondId());
        }
        final int _tmp = value.isReceived() ? 1 : 0;
        stmt.bindLong(6, _tmp);
        stmt.bindLong(7, value.getType());
        stmt.bindLong(8, value.getStatus());
        stmt.bindLong(9, value.getBookmarkStatus());
        stmt.bindLong(10, value.getDownloadStatus());
        final int _tmp_1 = value.isScreenshotDetected() ? 1 : 0;
        stmt.bindLong(11, _tmp_1);
        if (value.getMessage() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindText(12, value.getMessage());
        }
        stmt.bindLong(13, value.getTimestamp());
        stmt.bindLong(14, value.getServerTimestamp());
      }
    };
    // The delete adapter binds only the key, so a stale copy of a message still deletes the stored
    // row as long as its id matches.
    this.__deleteAdapterOfChatMessage = new EntityDeleteOrUpdateAdapter<ChatMessage>() {
      @Override
      public String createQuery() {
        // Matches on id only. If no row has that id, nothing is deleted and no error is raised.
        return "DELETE FROM `ChatMessage` WHERE `id` = ?";
      }

      @Override
      public void bind(SQLiteStatement stmt, ChatMessage value) {
        // Only the id is bound, as placeholder 1.
        stmt.bindLong(1, value.getId());
      }
    };
    // The update adapter writes the whole row from the object, so any column changed by a targeted
    // UPDATE since the object was read is overwritten by the object's older value.
    this.__updateAdapterOfChatMessage = new EntityDeleteOrUpdateAdapter<ChatMessage>() {
      @Override
      public String createQuery() {
        // Sets all 14 columns, id included, and matches on the id at placeholder 15. Both come
        // from getId, so the row keeps its id. OR ABORT makes a constraint clash, such as a
        // duplicate unique value, fail the statement with an exception.
        return "UPDATE OR ABORT `ChatMessage` SET `id` = ?,`server_id` = ?,`sender` = ?,`recipient` = ?,`bond_id` = ?,`is_received` = ?,`type` = ?,`status` = ?,`bookmarkStatus` = ?,`downloadStatus` = ?,`screenshotDetected` = ?,`message` = ?,`timestamp` = ?,`server_timestamp` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SQLiteStatement stmt, ChatMessage value) {
        // Placeholders 1 to 14 mirror the insert binding; 15 is the id in the WHERE clause.
        stmt.bindLong(1, value.getId());
        if (value.getServerId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindText(2, value.getServerId());
        }
        if (value.getSenderNotUsed() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindText(3, value.getSenderNotUsed());
        }
        if (value.getRecipientNotUsed() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindText(4, value.getRecipientNotUsed());
        }
        if (value.getBondId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindText(5, value.getBondId());
        }
        final int _tmp = value.isReceived() ? 1 : 0;
        stmt.bindLong(6, _tmp);
        stmt.bindLong(7, value.getType());
        stmt.bindLong(8, value.getStatus());
        stmt.bindLong(9, value.getBookmarkStatus());
        stmt.bindLong(10, value.getDownloadStatus());
        final int _tmp_1 = value.isScreenshotDetected() ? 1 : 0;
        stmt.bindLong(11, _tmp_1);
        if (value.getMessage() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindText(12, value.getMessage());
        }
        stmt.bindLong(13, value.getTimestamp());
        stmt.bindLong(14, value.getServerTimestamp());
        // Binds the WHERE id. A message whose id has no stored row updates nothing and raises no
        // error.
        stmt.bindLong(15, value.getId());
      }
    };
  }

  /**
   * Returns an empty list: none of the queries here depend on a registered type converter.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.<Class<?>>emptyList();
  }

  @Override
  public Object insert(final ChatMessage message,
      final Continuation<? super Long> $completion) {
    // Runs on a write connection inside a transaction and suspends the caller until it is done.
    // The result is the id of the inserted row, which is the value SQLite chose when the message's
    // id was 0.
    return DBUtil.performSuspending(__db, false, true, new Function1<SQLiteConnection, Long>() {
      @Override
      public Long invoke(SQLiteConnection _connection) {
        // A clash on an existing id throws from here because of OR ABORT, and the surrounding
        // transaction rolls back.
        return __insertAdapterOfChatMessage.insertAndReturnId(_connection, message);
      }
    }, $completion);
  }

  @Override
  public Object insertMultiple(final List<ChatMessage> list,
      final Continuation<? super Unit> $completion) {
    // Writes all messages in one transaction with the replacing adapter. An existing row with the
    // same key is overwritten, and an exception part way through rolls back the whole batch. An
    // empty list writes nothing.
    return DBUtil.performSuspending(__db, false, true, new Function1<SQLiteConnection, Unit>() {
      @Override
      public Unit invoke(SQLiteConnection _connection) {
        // The adapter steps the prepared statement once for each list element, in list order, so
        // when a key appears twice the later element is the one stored.
        __insertAdapterOfChatMessage_1.insert(_connection, list);
        return Unit.INSTANCE;
      }
    }, $completion);
  }

  @Override
  public Object delete(final ChatMessage chatMessage, final Continuation<? super Unit> $completion) {
    // Deletes one message by its id inside a write transaction. The call returns nothing, so
    // callers cannot tell whether a row existed.
    return DBUtil.performSuspending(__db, false, true, new Function1<SQLiteConnection, Unit>() {
      @Override
      public Unit invoke(SQLiteConnection _connection) {
        // handle binds the id and steps the DELETE once.
        __deleteAdapterOfChatMessage.handle(_connection, chatMessage);
        return Unit.INSTANCE;
      }
    }, $completion);
  }

  @Override
  public Object update(final ChatMessage chatMessage, final Continuation<? super Unit> $completion) {
    // Updates one message by id in a write transaction. Nothing is returned, so a missing row goes
    // unnoticed by the caller.
    return DBUtil.performSuspending(__db, false, true, new Function1<SQLiteConnection, Unit>() {
      @Override
      public Unit invoke(SQLiteConnection _connection) {
        // handle binds all 15 placeholders from this one object and steps once.
        __updateAdapterOfChatMessage.handle(_connection, chatMessage);
        return Unit.INSTANCE;
      }
    }, $completion);
  }

  @Override
  public Object update(final List<ChatMessage> list, final Continuation<? super Unit> $completion) {
    // Updates each message in turn inside one transaction. Messages without a matching row are
    // skipped silently, and an exception rolls back every update in the batch.
    return DBUtil.performSuspending(__db, false, true, new Function1<SQLiteConnection, Unit>() {
      @Override
      public Unit invoke(SQLiteConnection _connection) {
        // handleMultiple reuses the same UPDATE for each list element.
        __updateAdapterOfChatMessage.handleMultiple(_connection, list);
        return Unit.INSTANCE;
      }
    }, $completion);
  }

  @Override
  public Object delete(final Continuation<? super Unit> $completion) {
    // Removes every chat message row for all bonds in one write transaction. The touch tables used
    // by the paged timeline are left as they are.
    return DBUtil.performSuspending(__db, false, true, new Function1<SQLiteConnection, Unit>() {
      @Override
      public Unit invoke(SQLiteConnection _connection) {
        // No WHERE clause, so the whole table is emptied; there is nothing to bind.
        final String _sql = "DELETE from ChatMessage";
        final SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
          _stmt.step();
        } finally {
          // Closed in finally so a step that throws does not leave the statement open on the
          // connection.
          _stmt.close();
        }
        return Unit.INSTANCE;
      }
    }, $completion);
  }

  @Override
  public Flow<Integer> countUnreadChatMessages(final String bondId, final long timestamp) {
    // Returns a Flow that runs the count again each time ChatMessage changes. It emits the number
    // of received messages of the bond at or after timestamp whose status is not 3, the value
    // written by setSentMessagesAsSeen and setReceivedMessagesAsSeen. The transaction flag is
    // false, so each run is a single read.
    return FlowUtil.createFlow(__db, false, new String[]{"ChatMessage"}, new Function1<SQLiteConnection, Integer>() {
      @Override
      public Integer invoke(SQLiteConnection _connection) {
        // Example: for bond B and timestamp 1000, a received row of B at 1000 with status 1
        // counts; one at 999 does not; one at 2000 with status 3 does not; and a sent row
        // (is_received 0) never does.
        final String _sql = "SELECT count(*) FROM ChatMessage WHERE bond_id = ? AND is_received = 1 AND timestamp >= ? AND status <> 3";
        final SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
          int _argIndex = 1;
          // A null bondId binds NULL, and bond_id = NULL is never true in SQL, so the count is 0
          // rather than a count across all bonds.
          if (bondId == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindText(_argIndex, bondId);
          }
          _argIndex = 2;
          _stmt.bindLong(_argIndex, timestamp);
          final Integer _result;
          // count(*) always yields exactly one row with a number, so an empty match emits 0.
          if (_stmt.step()) {
            if (_stmt.isNull(0)) {
              _result = null;
            } else {
              // The count arrives as a long and is narrowed to int.
              _result = (int) (_stmt.getLong(0));
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _stmt.close();
        }
      }
    });
  }

  @Override
  public Flow<List<ChatMessage>> getUnreadChatMessages(final String bondId, final long timestamp) {
    // Same filter as countUnreadChatMessages but emits the full rows, so for the same arguments
    // the list size equals that count. There is no ORDER BY, so the row order is whatever SQLite
    // returns.
    return FlowUtil.createFlow(__db, false, new String[]{"ChatMessage"}, new Function1<SQLiteConnection, List<ChatMessage>>() {
      @Override
      public List<ChatMessage> invoke(SQLiteConnection _connection) {
        // The SQL is fixed, so it is prepared again on each run of the Flow, after every change to
        // the table.
        final String _sql = "SELECT * FROM ChatMessage WHERE bond_id = ? AND is_received = 1 AND timestamp >= ? AND status <> 3";
        final SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
          int _argIndex = 1;
          if (bondId == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindText(_argIndex, bondId);
          }
          _argIndex = 2;
          _stmt.bindLong(_argIndex, timestamp);
          // Column positions are looked up by name once per run, before stepping. A missing column
          // throws instead of reading the wrong field, and with SELECT * the positions follow the
          // table's column order.
          final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
          final int _columnIndexOfServerId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "server_id");
          final int _columnIndexOfSender = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sender");
          final int _columnIndexOfRecipient = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "recipient");
          final int _columnIndexOfBondId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bond_id");
          final int _columnIndexOfIsReceived = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_received");
          final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
          final int _columnIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "status");
          final int _columnIndexOfBookmarkStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bookmarkStatus");
          final int _columnIndexOfDownloadStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "downloadStatus");
          final int _columnIndexOfScreenshotDetected = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "screenshotDetected");
          final int _columnIndexOfMessage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "message");
          final int _columnIndexOfTimestamp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "timestamp");
          final int _columnIndexOfServerTimestamp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "server_timestamp");
          // A new list on each run. When nothing matches it is empty, never null.
          final List<ChatMessage> _result = new ArrayList<ChatMessage>();
          // step returns true once for each row and false after the last one; each turn maps one
          // row into one ChatMessage.
          while (_stmt.step()) {
            final ChatMessage _item;
            final long _tmpId;
            // id is read without a null check, so it is taken to always have a value.
            _tmpId = _stmt.getLong(_columnIndexOfId);
            final String _tmpServerId;
            // Each nullable text column is checked with isNull first, so a stored NULL comes back
            // as null rather than being read as text.
            if (_stmt.isNull(_columnIndexOfServerId)) {
              _tmpServerId = null;
            } else {
              _tmpServerId = _stmt.getText(_columnIndexOfServerId);
            }
            final String _tmpSender;
            if (_stmt.isNull(_columnIndexOfSender)) {
              _tmpSender = null;
            } else {
              _tmpSender = _stmt.getText(_columnIndexOfSender);
            }
            final String _tmpRecipient;
            if (_stmt.isNull(_columnIndexOfRecipient)) {
              _tmpRecipient = null;
            } else {
              _tmpRecipient = _stmt.getText(_columnIndexOfRecipient);
            }
            final String _tmpBondId;
            if (_stmt.isNull(_columnIndexOfBondId)) {
              _tmpBondId = null;
            } else {
              _tmpBondId = _stmt.getText(_columnIndexOfBondId);
            }
            final boolean _tmpIsReceived;
            final int _tmp;
            // is_received comes back as a long, is cast to int and is compared with 0, so any
            // non-zero stored value reads as true.
            _tmp = (int) (_stmt.getLong(_columnIndexOfIsReceived));
            _tmpIsReceived = _tmp != 0;
            final int _tmpType;
            // The int columns are narrowed from long by a cast, which keeps the low 32 bits of the
            // stored value.
            _tmpType = (int) (_stmt.getLong(_columnIndexOfType));
            final int _tmpStatus;
            _tmpStatus = (int) (_stmt.getLong(_columnIndexOfStatus));
            final int _tmpBookmarkStatus;
            _tmpBookmarkStatus = (int) (_stmt.getLong(_columnIndexOfBookmarkStatus));
            final int _tmpDownloadStatus;
            _tmpDownloadStatus = (int) (_stmt.getLong(_columnIndexOfDownloadStatus));
            final boolean _tmpScreenshotDetected;
            final int _tmp_1;
            // screenshotDetected is decoded the same way as is_received: zero is false, anything
            // else true.
            _tmp_1 = (int) (_stmt.getLong(_columnIndexOfScreenshotDetected));
            _tmpScreenshotDetected = _tmp_1 != 0;
            final String _tmpMessage;
            if (_stmt.isNull(_columnIndexOfMessage)) {
              _tmpMessage = null;
            } else {
              // message is nullable and may hold text, an empty string or a file path, depending
              // on which update last touched the row.
              _tmpMessage = _stmt.getText(_columnIndexOfMessage);
            }
            final long _tmpTimestamp;
            _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp);
            final long _tmpServerTimestamp;
            _tmpServerTimestamp = _stmt.getLong(_columnIndexOfServerTimestamp);
            // The constructor arguments follow the table's column order and must be kept in step
            // with ChatMessage's constructor parameters.
            _item = new ChatMessage(_tmpId,_tmpServerId,_tmpSender,_tmpRecipient,_tmpBondId,_tmpIsReceived,_tmpType,_tmpStatus,_tmpBookmarkStatus,_tmpDownloadStatus,_tmpScreenshotDetected,_tmpMessage,_tmpTimestamp,_tmpServerTimestamp);
            _result.add(_item);
          }
          // The whole list is built before it is returned, so one emission always holds one
          // consistent run of the query.
          return _result;
        } finally {
          _stmt.close();
        }
      }
    });
  }

  @Override
  public List<ChatMessage> getAllChatMessages() {
    // A blocking read: it runs on the calling thread and returns once all rows are mapped, unlike
    // the suspending and Flow methods. The read-only flag is true and no transaction is opened.
    return DBUtil.performBlocking(__db, true, false, new Function1<SQLiteConnection, List<ChatMessage>>() {
      @Override
      public List<ChatMessage> invoke(SQLiteConnection _connection) {
        // Loads every row of every bond into memory, in no set order, so the cost grows with the
        // whole table.
        final String _sql = "SELECT * FROM ChatMessage";
        final SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
          final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
          final int _columnIndexOfServerId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "server_id");
          final int _columnIndexOfSender = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sender");
          final int _columnIndexOfRecipient = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "recipient");
          final int _columnIndexOfBondId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bond_id");
          final int _columnIndexOfIsReceived = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_received");
          final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
          final int _columnIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "status");
          final int _columnIndexOfBookmarkStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bookmarkStatus");
          final int _columnIndexOfDownloadStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "downloadStatus");
          final int _columnIndexOfScreenshotDetected = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "screenshotDetected");
          final int _columnIndexOfMessage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "message");
          final int _columnIndexOfTimestamp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "timestamp");
          final int _columnIndexOfServerTimestamp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "server_timestamp");
          final List<ChatMessage> _result = new ArrayList<ChatMessage>();
          // Rows are mapped with the same column-by-column conversion used by every full-row query
          // in this class.
          while (_stmt.step()) {
            final ChatMessage _item;
            final long _tmpId;
            _tmpId = _stmt.getLong(_columnIndexOfId);
            final String _tmpServerId;
            if (_stmt.isNull(_columnIndexOfServerId)) {
              _tmpServerId = null;
            } else {
              _tmpServerId = _stmt.getText(_columnIndexOfServerId);
            }
            final String _tmpSender;
            if (_stmt.isNull(_columnIndexOfSender)) {
              _tmpSender = null;
            } else {
              _tmpSender = _stmt.getText(_columnIndexOfSender);
            }
            final String _tmpRecipient;
            if (_stmt.isNull(_columnIndexOfRecipient)) {
              _tmpRecipient = null;
            } else {
              _tmpRecipient = _stmt.getText(_columnIndexOfRecipient);
            }
            final String _tmpBondId;
            if (_stmt.isNull(_columnIndexOfBondId)) {
              _tmpBondId = null;
            } else {
              _tmpBondId = _stmt.getText(_columnIndexOfBondId);
            }
            final boolean _tmpIsReceived;
            final int _tmp;
            _tmp = (int) (_stmt.getLong(_columnIndexOfIsReceived));
            _tmpIsReceived = _tmp != 0;
            final int _tmpType;
            _tmpType = (int) (_stmt.getLong(_columnIndexOfType));
            final int _tmpStatus;
            _tmpStatus = (int) (_stmt.getLong(_columnIndexOfStatus));
            final int _tmpBookmarkStatus;
            _tmpBookmarkStatus = (int) (_stmt.getLong(_columnIndexOfBookmarkStatus));
            final int _tmpDownloadStatus;
            _tmpDownloadStatus = (int) (_stmt.getLong(_columnIndexOfDownloadStatus));
            final boolean _tmpScreenshotDetected;
            final int _tmp_1;
            _tmp_1 = (int) (_stmt.getLong(_columnIndexOfScreenshotDetected));
            _tmpScreenshotDetected = _tmp_1 != 0;
            final String _tmpMessage;
            if (_stmt.isNull(_columnIndexOfMessage)) {
              _tmpMessage = null;
            } else {
              _tmpMessage = _stmt.getText(_columnIndexOfMessage);
            }
            final long _tmpTimestamp;
            _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp);
            final long _tmpServerTimestamp;
            _tmpServerTimestamp = _stmt.getLong(_columnIndexOfServerTimestamp);
            // Each stored row becomes one ChatMessage in the returned list, in the order SQLite
            // returns them.
            _item = new ChatMessage(_tmpId,_tmpServerId,_tmpSender,_tmpRecipient,_tmpBondId,_tmpIsReceived,_tmpType,_tmpStatus,_tmpBookmarkStatus,_tmpDownloadStatus,_tmpScreenshotDetected,_tmpMessage,_tmpTimestamp,_tmpServerTimestamp);
            _result.add(_item);
          }
          return _result;
        } finally {
          _stmt.close();
        }
      }
    });
  }

  @Override
  public ChatMessage getLastReceived(final String bondId, final long timestamp) {
    // A blocking read of the newest received message of the bond at or after timestamp, whatever
    // its status. It returns null when no row matches.
    return DBUtil.performBlocking(__db, true, false, new Function1<SQLiteConnection, ChatMessage>() {
      @Override
      public ChatMessage invoke(SQLiteConnection _connection) {
        // ORDER BY timestamp DESC LIMIT 1 keeps only the newest row. If two rows share the top
        // timestamp, which one comes back is not fixed by the SQL.
        final String _sql = "SELECT * FROM ChatMessage WHERE bond_id = ? AND timestamp >= ? AND is_received = 1 ORDER BY timestamp DESC LIMIT 1";
        final SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
          int _argIndex = 1;
          if (bondId == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindText(_argIndex, bondId);
          }
          _argIndex = 2;
          _stmt.bindLong(_argIndex, timestamp);
          final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
          final int _columnIndexOfServerId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "server_id");
          final int _columnIndexOfSender = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sender");
          final int _columnIndexOfRecipient = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "recipient");
          final int _columnIndexOfBondId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bond_id");
          final int _columnIndexOfIsReceived = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_received");
          final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
          final int _columnIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "status");
          final int _columnIndexOfBookmarkStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bookmarkStatus");
          final int _columnIndexOfDownloadStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "downloadStatus");
          final int _columnIndexOfScreenshotDetected = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "screenshotDetected");
          final int _columnIndexOfMessage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "message");
          final int _columnIndexOfTimestamp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "timestamp");
          final int _columnIndexOfServerTimestamp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "server_timestamp");
          final ChatMessage _result;
          // Only one step is taken. No row means the method returns null instead of throwing.
          if (_stmt.step()) {
            final long _tmpId;
            _tmpId = _stmt.getLong(_columnIndexOfId);
            final String _tmpServerId;
            if (_stmt.isNull(_columnIndexOfServerId)) {
              _tmpServerId = null;
            } else {
              _tmpServerId = _stmt.getText(_columnIndexOfServerId);
            }
            final String _tmpSender;
            if (_stmt.isNull(_columnIndexOfSender)) {
              _tmpSender = null;
            } else {
              _tmpSender = _stmt.getText(_columnIndexOfSender);
            }
            final String _tmpRecipient;
            if (_stmt.isNull(_columnIndexOfRecipient)) {
              _tmpRecipient = null;
            } else {
              _tmpRecipient = _stmt.getText(_columnIndexOfRecipient);
            }
            final String _tmpBondId;
            if (_stmt.isNull(_columnIndexOfBondId)) {
              _tmpBondId = null;
            } else {
              _tmpBondId = _stmt.getText(_columnIndexOfBondId);
            }
            final boolean _tmpIsReceived;
            final int _tmp;
            _tmp = (int) (_stmt.getLong(_columnIndexOfIsReceived));
            _tmpIsReceived = _tmp != 0;
            final int _tmpType;
            _tmpType = (int) (_stmt.getLong(_columnIndexOfType));
            final int _tmpStatus;
            _tmpStatus = (int) (_stmt.getLong(_columnIndexOfStatus));
            final int _tmpBookmarkStatus;
            _tmpBookmarkStatus = (int) (_stmt.getLong(_columnIndexOfBookmarkStatus));
            final int _tmpDownloadStatus;
            _tmpDownloadStatus = (int) (_stmt.getLong(_columnIndexOfDownloadStatus));
            final boolean _tmpScreenshotDetected;
            final int _tmp_1;
            _tmp_1 = (int) (_stmt.getLong(_columnIndexOfScreenshotDetected));
            _tmpScreenshotDetected = _tmp_1 != 0;
            final String _tmpMessage;
            if (_stmt.isNull(_columnIndexOfMessage)) {
              _tmpMessage = null;
            } else {
              _tmpMessage = _stmt.getText(_columnIndexOfMessage);
            }
            final long _tmpTimestamp;
            _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp);
            final long _tmpServerTimestamp;
            _tmpServerTimestamp = _stmt.getLong(_columnIndexOfServerTimestamp);
            _result = new ChatMessage(_tmpId,_tmpServerId,_tmpSender,_tmpRecipient,_tmpBondId,_tmpIsReceived,_tmpType,_tmpStatus,_tmpBookmarkStatus,_tmpDownloadStatus,_tmpScreenshotDetected,_tmpMessage,_tmpTimestamp,_tmpServerTimestamp);
          } else {
            // null here is the no-match case that callers must handle.
            _result = null;
          }
          return _result;
        } finally {
          _stmt.close();
        }
      }
    });
  }

  @Override
  public Flow<ChatMessage> getLastUnseenChatMessage(final String bondId, final long timestamp) {
    // The Flow counterpart of getLastReceived with one more filter: rows with status 3 are
    // skipped. It emits null when the bond has no such message and emits again after any change to
    // ChatMessage.
    return FlowUtil.createFlow(__db, false, new String[]{"ChatMessage"}, new Function1<SQLiteConnection, ChatMessage>() {
      @Override
      public ChatMessage invoke(SQLiteConnection _connection) {
        // Example: with received rows of B at timestamp 10 (status 1) and 20 (status 3) and a
        // lower bound of 0, the row at 10 is emitted, because the newer row is excluded by its
        // status.
        final String _sql = "SELECT * FROM ChatMessage WHERE bond_id = ? AND timestamp >= ? AND is_received = 1 AND status <> 3 ORDER BY timestamp DESC LIMIT 1";
        final SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
          int _argIndex = 1;
          if (bondId == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindText(_argIndex, bondId);
          }
          _argIndex = 2;
          _stmt.bindLong(_argIndex, timestamp);
          final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
          final int _columnIndexOfServerId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "server_id");
          final int _columnIndexOfSender = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sender");
          final int _columnIndexOfRecipient = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "recipient");
          final int _columnIndexOfBondId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bond_id");
          final int _columnIndexOfIsReceived = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_received");
          final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
          final int _columnIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "status");
          final int _columnIndexOfBookmarkStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bookmarkStatus");
          final int _columnIndexOfDownloadStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "downloadStatus");
          final int _columnIndexOfScreenshotDetected = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "screenshotDetected");
          final int _columnIndexOfMessage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "message");
          final int _columnIndexOfTimestamp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "timestamp");
          final int _columnIndexOfServerTimestamp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "server_timestamp");
          final ChatMessage _result;
          // A single step takes the top row of the DESC ordering, the newest one that passed the
          // status filter.
          if (_stmt.step()) {
            final long _tmpId;
            _tmpId = _stmt.getLong(_columnIndexOfId);
            final String _tmpServerId;
            if (_stmt.isNull(_columnIndexOfServerId)) {
              _tmpServerId = null;
            } else {
              _tmpServerId = _stmt.getText(_columnIndexOfServerId);
            }
            final String _tmpSender;
            if (_stmt.isNull(_columnIndexOfSender)) {
              _tmpSender = null;
            } else {
              _tmpSender = _stmt.getText(_columnIndexOfSender);
            }
            final String _tmpRecipient;
            if (_stmt.isNull(_columnIndexOfRecipient)) {
              _tmpRecipient = null;
            } else {
              _tmpRecipient = _stmt.getText(_columnIndexOfRecipient);
            }
            final String _tmpBondId;
            if (_stmt.isNull(_columnIndexOfBondId)) {
              _tmpBondId = null;
            } else {
              _tmpBondId = _stmt.getText(_columnIndexOfBondId);
            }
            final boolean _tmpIsReceived;
            final int _tmp;
            _tmp = (int) (_stmt.getLong(_columnIndexOfIsReceived));
            _tmpIsReceived = _tmp != 0;
            final int _tmpType;
            _tmpType = (int) (_stmt.getLong(_columnIndexOfType));
            final int _tmpStatus;
            _tmpStatus = (int) (_stmt.getLong(_columnIndexOfStatus));
            final int _tmpBookmarkStatus;
            _tmpBookmarkStatus = (int) (_stmt.getLong(_columnIndexOfBookmarkStatus));
            final int _tmpDownloadStatus;
            _tmpDownloadStatus = (int) (_stmt.getLong(_columnIndexOfDownloadStatus));
            final boolean _tmpScreenshotDetected;
            final int _tmp_1;
            _tmp_1 = (int) (_stmt.getLong(_columnIndexOfScreenshotDetected));
            _tmpScreenshotDetected = _tmp_1 != 0;
            final String _tmpMessage;
            if (_stmt.isNull(_columnIndexOfMessage)) {
              _tmpMessage = null;
            } else {
              _tmpMessage = _stmt.getText(_columnIndexOfMessage);
            }
            final long _tmpTimestamp;
            _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp);
            final long _tmpServerTimestamp;
            _tmpServerTimestamp = _stmt.getLong(_columnIndexOfServerTimestamp);
            _result = new ChatMessage(_tmpId,_tmpServerId,_tmpSender,_tmpRecipient,_tmpBondId,_tmpIsReceived,_tmpType,_tmpStatus,_tmpBookmarkStatus,_tmpDownloadStatus,_tmpScreenshotDetected,_tmpMessage,_tmpTimestamp,_tmpServerTimestamp);
          } else {
            // When every recent received row already has status 3, or the bond has none, the
            // emission is null.
            _result = null;
          }
          return _result;
        } finally {
          _stmt.close();
        }
      }
    });
  }

  @Override
  public Object getChatMessagesByServerId(final List<String> serverIds,
      final Continuation<? super List<ChatMessage>> $completion) {
    // The SQL text is built before the database call because the number of placeholders depends on
    // the list size; for 3 ids it ends in IN (?,?,?).
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT * FROM ChatMessage WHERE server_id IN (");
    // An empty list produces IN (), which SQLite accepts and treats as matching no rows, so the
    // result is an empty list.
    final int _inputSize = serverIds.size();
    // Each list element takes one bound parameter, so a very long list is limited by SQLite's
    // maximum number of host parameters per statement.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // A read-only suspending call with no transaction; the built SQL string is captured by the
    // block.
    return DBUtil.performSuspending(__db, true, false, new Function1<SQLiteConnection, List<ChatMessage>>() {
      @Override
      public List<ChatMessage> invoke(SQLiteConnection _connection) {
        final SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
          int _argIndex = 1;
          // Elements are bound in list order starting at placeholder 1. A null element binds NULL,
          // which never equals any server_id, so it adds no rows. Duplicate ids do not repeat
          // results, since IN only tests membership.
          for (String _item : serverIds) {
            if (_item == null) {
              _stmt.bindNull(_argIndex);
            } else {
              _stmt.bindText(_argIndex, _item);
            }
            _argIndex++;
          }
          final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
          final int _columnIndexOfServerId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "server_id");
          final int _columnIndexOfSender = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sender");
          final int _columnIndexOfRecipient = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "recipient");
          final int _columnIndexOfBondId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bond_id");
          final int _columnIndexOfIsReceived = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_received");
          final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
          final int _columnIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "status");
          final int _columnIndexOfBookmarkStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bookmarkStatus");
          final int _columnIndexOfDownloadStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "downloadStatus");
          final int _columnIndexOfScreenshotDetected = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "screenshotDetected");
          final int _columnIndexOfMessage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "message");
          final int _columnIndexOfTimestamp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "timestamp");
          final int _columnIndexOfServerTimestamp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "server_timestamp");
          final List<ChatMessage> _result = new ArrayList<ChatMessage>();
          // Rows come back in the order SQLite returns them, not in the order of serverIds, and
          // ids with no stored row are simply absent.
          while (_stmt.step()) {
            final ChatMessage _item_1;
            final long _tmpId;
            _tmpId = _stmt.getLong(_columnIndexOfId);
            final String _tmpServerId;
            if (_stmt.isNull(_columnIndexOfServerId)) {
              _tmpServerId = null;
            } else {
              _tmpServerId = _stmt.getText(_columnIndexOfServerId);
            }
            final String _tmpSender;
            if (_stmt.isNull(_columnIndexOfSender)) {
              _tmpSender = null;
            } else {
              _tmpSender = _stmt.getText(_columnIndexOfSender);
            }
            final String _tmpRecipient;
            if (_stmt.isNull(_columnIndexOfRecipient)) {
              _tmpRecipient = null;
            } else {
              _tmpRecipient = _stmt.getText(_columnIndexOfRecipient);
            }
            final String _tmpBondId;
            if (_stmt.isNull(_columnIndexOfBondId)) {
              _tmpBondId = null;
            } else {
              _tmpBondId = _stmt.getText(_columnIndexOfBondId);
            }
            final boolean _tmpIsReceived;
            final int _tmp;
            _tmp = (int) (_stmt.getLong(_columnIndexOfIsReceived));
            _tmpIsReceived = _tmp != 0;
            final int _tmpType;
            _tmpType = (int) (_stmt.getLong(_columnIndexOfType));
            final int _tmpStatus;
            _tmpStatus = (int) (_stmt.getLong(_columnIndexOfStatus));
            final int _tmpBookmarkStatus;
            _tmpBookmarkStatus = (int) (_stmt.getLong(_columnIndexOfBookmarkStatus));
            final int _tmpDownloadStatus;
            _tmpDownloadStatus = (int) (_stmt.getLong(_columnIndexOfDownloadStatus));
            final boolean _tmpScreenshotDetected;
            final int _tmp_1;
            _tmp_1 = (int) (_stmt.getLong(_columnIndexOfScreenshotDetected));
            _tmpScreenshotDetected = _tmp_1 != 0;
            final String _tmpMessage;
            if (_stmt.isNull(_columnIndexOfMessage)) {
              _tmpMessage = null;
            } else {
              _tmpMessage = _stmt.getText(_columnIndexOfMessage);
            }
            final long _tmpTimestamp;
            _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp);
            final long _tmpServerTimestamp;
            _tmpServerTimestamp = _stmt.getLong(_columnIndexOfServerTimestamp);
            _item_1 = new ChatMessage(_tmpId,_tmpServerId,_tmpSender,_tmpRecipient,_tmpBondId,_tmpIsReceived,_tmpType,_tmpStatus,_tmpBookmarkStatus,_tmpDownloadStatus,_tmpScreenshotDetected,_tmpMessage,_tmpTimestamp,_tmpServerTimestamp);
            _result.add(_item_1);
          }
          // The list may be shorter than the input when some server ids are unknown, or longer
          // when one server id is stored on more than one row.
          return _result;
        } finally {
          _stmt.close();
        }
      }
    }, $completion);
  }

  @Override
  public Object getChatMessageById(final long id, final Continuation<? super ChatMessage> $completion) {
    // The fixed SQL string is captured by the block. The result is null when no row has this id.
    final String _sql = "SELECT * FROM ChatMessage WHERE id = ?";
    return DBUtil.performSuspending(__db, true, false, new Function1<SQLiteConnection, ChatMessage>() {
      @Override
      public ChatMessage invoke(SQLiteConnection _connection) {
        final SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
          int _argIndex = 1;
          // id is the same key the delete and update adapters match on.
          _stmt.bindLong(_argIndex, id);
          final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
          final int _columnIndexOfServerId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "server_id");
          final int _columnIndexOfSender = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sender");
          final int _columnIndexOfRecipient = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "recipient");
          final int _columnIndexOfBondId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bond_id");
          final int _columnIndexOfIsReceived = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_received");
          final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
          final int _columnIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "status");
          final int _columnIndexOfBookmarkStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bookmarkStatus");
          final int _columnIndexOfDownloadStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "downloadStatus");
          final int _columnIndexOfScreenshotDetected = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "screenshotDetected");
          final int _columnIndexOfMessage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "message");
          final int _columnIndexOfTimestamp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "timestamp");
          final int _columnIndexOfServerTimestamp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "server_timestamp");
          final ChatMessage _result;
          // One step is enough: at most the first matching row is mapped.
          if (_stmt.step()) {
            final long _tmpId;
            _tmpId = _stmt.getLong(_columnIndexOfId);
            final String _tmpServerId;
            if (_stmt.isNull(_columnIndexOfServerId)) {
              _tmpServerId = null;
            } else {
              _tmpServerId = _stmt.getText(_columnIndexOfServerId);
            }
            final String _tmpSender;
            if (_stmt.isNull(_columnIndexOfSender)) {
              _tmpSender = null;
            } else {
              _tmpSender = _stmt.getText(_columnIndexOfSender);
            }
            final String _tmpRecipient;
            if (_stmt.isNull(_columnIndexOfRecipient)) {
              _tmpRecipient = null;
            } else {
              _tmpRecipient = _stmt.getText(_columnIndexOfRecipient);
            }
            final String _tmpBondId;
            if (_stmt.isNull(_columnIndexOfBondId)) {
              _tmpBondId = null;
            } else {
              _tmpBondId = _stmt.getText(_columnIndexOfBondId);
            }
            final boolean _tmpIsReceived;
            final int _tmp;
            _tmp = (int) (_stmt.getLong(_columnIndexOfIsReceived));
            _tmpIsReceived = _tmp != 0;
            final int _tmpType;
            _tmpType = (int) (_stmt.getLong(_columnIndexOfType));
            final int _tmpStatus;
            _tmpStatus = (int) (_stmt.getLong(_columnIndexOfStatus));
            final int _tmpBookmarkStatus;
            _tmpBookmarkStatus = (int) (_stmt.getLong(_columnIndexOfBookmarkStatus));
            final int _tmpDownloadStatus;
            _tmpDownloadStatus = (int) (_stmt.getLong(_columnIndexOfDownloadStatus));
            final boolean _tmpScreenshotDetected;
            final int _tmp_1;
            _tmp_1 = (int) (_stmt.getLong(_columnIndexOfScreenshotDetected));
            _tmpScreenshotDetected = _tmp_1 != 0;
            final String _tmpMessage;
            if (_stmt.isNull(_columnIndexOfMessage)) {
              _tmpMessage = null;
            } else {
              _tmpMessage = _stmt.getText(_columnIndexOfMessage);
            }
            final long _tmpTimestamp;
            _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp);
            final long _tmpServerTimestamp;
            _tmpServerTimestamp = _stmt.getLong(_columnIndexOfServerTimestamp);
            _result = new ChatMessage(_tmpId,_tmpServerId,_tmpSender,_tmpRecipient,_tmpBondId,_tmpIsReceived,_tmpType,_tmpStatus,_tmpBookmarkStatus,_tmpDownloadStatus,_tmpScreenshotDetected,_tmpMessage,_tmpTimestamp,_tmpServerTimestamp);
          } else {
            // No row with this id gives null, which the suspending caller receives as the result.
            _result = null;
          }
          return _result;
        } finally {
          _stmt.close();
        }
      }
    }, $completion);
  }

  @Override
  public Object getChatMessageByServerId(final String serverId,
      final Continuation<? super ChatMessage> $completion) {
    // If several rows share the server id, only the first row SQLite returns is mapped. A null
    // serverId matches nothing and gives null.
    final String _sql = "SELECT * FROM ChatMessage WHERE server_id = ?";
    return DBUtil.performSuspending(__db, true, false, new Function1<SQLiteConnection, ChatMessage>() {
      @Override
      public ChatMessage invoke(SQLiteConnection _connection) {
        final SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
          int _argIndex = 1;
          // A null server id binds SQL NULL, and server_id = NULL is never true, so this path
          // always ends in the null result.
          if (serverId == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindText(_argIndex, serverId);
          }
          final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
          final int _columnIndexOfServerId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "server_id");
          final int _columnIndexOfSender = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sender");
          final int _columnIndexOfRecipient = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "recipient");
          final int _columnIndexOfBondId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bond_id");
          final int _columnIndexOfIsReceived = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_received");
          final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
          final int _columnIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "status");
          final int _columnIndexOfBookmarkStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bookmarkStatus");
          final int _columnIndexOfDownloadStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "downloadStatus");
          final int _columnIndexOfScreenshotDetected = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "screenshotDetected");
          final int _columnIndexOfMessage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "message");
          final int _columnIndexOfTimestamp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "timestamp");
          final int _columnIndexOfServerTimestamp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "server_timestamp");
          final ChatMessage _result;
          // A single step maps at most one row, even if the server id appears on more than one.
          if (_stmt.step()) {
            final long _tmpId;
            _tmpId = _stmt.getLong(_columnIndexOfId);
            final String _tmpServerId;
            if (_stmt.isNull(_columnIndexOfServerId)) {
              _tmpServerId = null;
            } else {
              _tmpServerId = _stmt.getText(_columnIndexOfServerId);
            }
            final String _tmpSender;
            if (_stmt.isNull(_columnIndexOfSender)) {
              _tmpSender = null;
            } else {
              _tmpSender = _stmt.getText(_columnIndexOfSender);
            }
            final String _tmpRecipient;
            if (_stmt.isNull(_columnIndexOfRecipient)) {
              _tmpRecipient = null;
            } else {
              _tmpRecipient = _stmt.getText(_columnIndexOfRecipient);
            }
            final String _tmpBondId;
            if (_stmt.isNull(_columnIndexOfBondId)) {
              _tmpBondId = null;
            } else {
              _tmpBondId = _stmt.getText(_columnIndexOfBondId);
            }
            final boolean _tmpIsReceived;
            final int _tmp;
            _tmp = (int) (_stmt.getLong(_columnIndexOfIsReceived));
            _tmpIsReceived = _tmp != 0;
            final int _tmpType;
            _tmpType = (int) (_stmt.getLong(_columnIndexOfType));
            final int _tmpStatus;
            _tmpStatus = (int) (_stmt.getLong(_columnIndexOfStatus));
            final int _tmpBookmarkStatus;
            _tmpBookmarkStatus = (int) (_stmt.getLong(_columnIndexOfBookmarkStatus));
            final int _tmpDownloadStatus;
            _tmpDownloadStatus = (int) (_stmt.getLong(_columnIndexOfDownloadStatus));
            final boolean _tmpScreenshotDetected;
            final int _tmp_1;
            _tmp_1 = (int) (_stmt.getLong(_columnIndexOfScreenshotDetected));
            _tmpScreenshotDetected = _tmp_1 != 0;
            final String _tmpMessage;
            if (_stmt.isNull(_columnIndexOfMessage)) {
              _tmpMessage = null;
            } else {
              _tmpMessage = _stmt.getText(_columnIndexOfMessage);
            }
            final long _tmpTimestamp;
            _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp);
            final long _tmpServerTimestamp;
            _tmpServerTimestamp = _stmt.getLong(_columnIndexOfServerTimestamp);
            _result = new ChatMessage(_tmpId,_tmpServerId,_tmpSender,_tmpRecipient,_tmpBondId,_tmpIsReceived,_tmpType,_tmpStatus,_tmpBookmarkStatus,_tmpDownloadStatus,_tmpScreenshotDetected,_tmpMessage,_tmpTimestamp,_tmpServerTimestamp);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _stmt.close();
        }
      }
    }, $completion);
  }

  @Override
  public Object getFailedSentMessages(final String bondId,
      final Continuation<? super List<ChatMessage>> $completion) {
    // Outgoing messages (is_received 0) of the bond with status -1, the value written by
    // setSentMessageAsFailed and resetChatMessageStatus. There is no ORDER BY.
    final String _sql = "SELECT * FROM ChatMessage WHERE bond_id = ? AND is_received = 0 AND status = -1";
    return DBUtil.performSuspending(__db, true, false, new Function1<SQLiteConnection, List<ChatMessage>>() {
      @Override
      public List<ChatMessage> invoke(SQLiteConnection _connection) {
        final SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
          int _argIndex = 1;
          // A null bondId matches no rows, giving an empty list.
          if (bondId == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindText(_argIndex, bondId);
          }
          final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
          final int _columnIndexOfServerId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "server_id");
          final int _columnIndexOfSender = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sender");
          final int _columnIndexOfRecipient = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "recipient");
          final int _columnIndexOfBondId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bond_id");
          final int _columnIndexOfIsReceived = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_received");
          final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
          final int _columnIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "status");
          final int _columnIndexOfBookmarkStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bookmarkStatus");
          final int _columnIndexOfDownloadStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "downloadStatus");
          final int _columnIndexOfScreenshotDetected = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "screenshotDetected");
          final int _columnIndexOfMessage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "message");
          final int _columnIndexOfTimestamp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "timestamp");
          final int _columnIndexOfServerTimestamp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "server_timestamp");
          final List<ChatMessage> _result = new ArrayList<ChatMessage>();
          // Each failed message is mapped in full, so the caller gets back everything it needs to
          // send it again, including the local id.
          while (_stmt.step()) {
            final ChatMessage _item;
            final long _tmpId;
            _tmpId = _stmt.getLong(_columnIndexOfId);
            final String _tmpServerId;
            if (_stmt.isNull(_columnIndexOfServerId)) {
              _tmpServerId = null;
            } else {
              _tmpServerId = _stmt.getText(_columnIndexOfServerId);
            }
            final String _tmpSender;
            if (_stmt.isNull(_columnIndexOfSender)) {
              _tmpSender = null;
            } else {
              _tmpSender = _stmt.getText(_columnIndexOfSender);
            }
            final String _tmpRecipient;
            if (_stmt.isNull(_columnIndexOfRecipient)) {
              _tmpRecipient = null;
            } else {
              _tmpRecipient = _stmt.getText(_columnIndexOfRecipient);
            }
            final String _tmpBondId;
            if (_stmt.isNull(_columnIndexOfBondId)) {
              _tmpBondId = null;
            } else {
              _tmpBondId = _stmt.getText(_columnIndexOfBondId);
            }
            final boolean _tmpIsReceived;
            final int _tmp;
            _tmp = (int) (_stmt.getLong(_columnIndexOfIsReceived));
            _tmpIsReceived = _tmp != 0;
            final int _tmpType;
            _tmpType = (int) (_stmt.getLong(_columnIndexOfType));
            final int _tmpStatus;
            _tmpStatus = (int) (_stmt.getLong(_columnIndexOfStatus));
            final int _tmpBookmarkStatus;
            _tmpBookmarkStatus = (int) (_stmt.getLong(_columnIndexOfBookmarkStatus));
            final int _tmpDownloadStatus;
            _tmpDownloadStatus = (int) (_stmt.getLong(_columnIndexOfDownloadStatus));
            final boolean _tmpScreenshotDetected;
            final int _tmp_1;
            _tmp_1 = (int) (_stmt.getLong(_columnIndexOfScreenshotDetected));
            _tmpScreenshotDetected = _tmp_1 != 0;
            final String _tmpMessage;
            if (_stmt.isNull(_columnIndexOfMessage)) {
              _tmpMessage = null;
            } else {
              _tmpMessage = _stmt.getText(_columnIndexOfMessage);
            }
            final long _tmpTimestamp;
            _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp);
            final long _tmpServerTimestamp;
            _tmpServerTimestamp = _stmt.getLong(_columnIndexOfServerTimestamp);
            _item = new ChatMessage(_tmpId,_tmpServerId,_tmpSender,_tmpRecipient,_tmpBondId,_tmpIsReceived,_tmpType,_tmpStatus,_tmpBookmarkStatus,_tmpDownloadStatus,_tmpScreenshotDetected,_tmpMessage,_tmpTimestamp,_tmpServerTimestamp);
            _result.add(_item);
          }
          return _result;
        } finally {
          _stmt.close();
        }
      }
    }, $completion);
  }

  @Override
  public Object getUndownloadedImages(final Continuation<? super List<ChatMessage>> $completion) {
    // Rows of type 2 or 3, the types selected by the shared and secret gallery queries, whose
    // downloadStatus is 0, across all bonds. setImageAsDownloading moves a row to 1, so after that
    // call the row no longer appears here.
    final String _sql = "SELECT * FROM ChatMessage WHERE (type = 2 OR type = 3) AND downloadStatus = 0";
    return DBUtil.performSuspending(__db, true, false, new Function1<SQLiteConnection, List<ChatMessage>>() {
      @Override
      public List<ChatMessage> invoke(SQLiteConnection _connection) {
        final SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
          final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
          final int _columnIndexOfServerId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "server_id");
          final int _columnIndexOfSender = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sender");
          final int _columnIndexOfRecipient = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "recipient");
          final int _columnIndexOfBondId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bond_id");
          final int _columnIndexOfIsReceived = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_received");
          final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
          final int _columnIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "status");
          final int _columnIndexOfBookmarkStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bookmarkStatus");
          final int _columnIndexOfDownloadStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "downloadStatus");
          final int _columnIndexOfScreenshotDetected = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "screenshotDetected");
          final int _columnIndexOfMessage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "message");
          final int _columnIndexOfTimestamp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "timestamp");
          final int _columnIndexOfServerTimestamp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "server_timestamp");
          final List<ChatMessage> _result = new ArrayList<ChatMessage>();
          // The result is unordered and spans every bond.
          while (_stmt.step()) {
            final ChatMessage _item;
            final long _tmpId;
            _tmpId = _stmt.getLong(_columnIndexOfId);
            final String _tmpServerId;
            if (_stmt.isNull(_columnIndexOfServerId)) {
              _tmpServerId = null;
            } else {
              _tmpServerId = _stmt.getText(_columnIndexOfServerId);
            }
            final String _tmpSender;
            if (_stmt.isNull(_columnIndexOfSender)) {
              _tmpSender = null;
            } else {
              _tmpSender = _stmt.getText(_columnIndexOfSender);
            }
            final String _tmpRecipient;
            if (_stmt.isNull(_columnIndexOfRecipient)) {
              _tmpRecipient = null;
            } else {
              _tmpRecipient = _stmt.getText(_columnIndexOfRecipient);
            }
            final String _tmpBondId;
            if (_stmt.isNull(_columnIndexOfBondId)) {
              _tmpBondId = null;
            } else {
              _tmpBondId = _stmt.getText(_columnIndexOfBondId);
            }
            final boolean _tmpIsReceived;
            final int _tmp;
            _tmp = (int) (_stmt.getLong(_columnIndexOfIsReceived));
            _tmpIsReceived = _tmp != 0;
            final int _tmpType;
            _tmpType = (int) (_stmt.getLong(_columnIndexOfType));
            final int _tmpStatus;
            _tmpStatus = (int) (_stmt.getLong(_columnIndexOfStatus));
            final int _tmpBookmarkStatus;
            _tmpBookmarkStatus = (int) (_stmt.getLong(_columnIndexOfBookmarkStatus));
            final int _tmpDownloadStatus;
            _tmpDownloadStatus = (int) (_stmt.getLong(_columnIndexOfDownloadStatus));
            final boolean _tmpScreenshotDetected;
            final int _tmp_1;
            _tmp_1 = (int) (_stmt.getLong(_columnIndexOfScreenshotDetected));
            _tmpScreenshotDetected = _tmp_1 != 0;
            final String _tmpMessage;
            if (_stmt.isNull(_columnIndexOfMessage)) {
              _tmpMessage = null;
            } else {
              _tmpMessage = _stmt.getText(_columnIndexOfMessage);
            }
            final long _tmpTimestamp;
            _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp);
            final long _tmpServerTimestamp;
            _tmpServerTimestamp = _stmt.getLong(_columnIndexOfServerTimestamp);
            _item = new ChatMessage(_tmpId,_tmpServerId,_tmpSender,_tmpRecipient,_tmpBondId,_tmpIsReceived,_tmpType,_tmpStatus,_tmpBookmarkStatus,_tmpDownloadStatus,_tmpScreenshotDetected,_tmpMessage,_tmpTimestamp,_tmpServerTimestamp);
            _result.add(_item);
          }
          return _result;
        } finally {
          _stmt.close();
        }
      }
    }, $completion);
  }

  @Override
  public Object getUndownloadedFailedImages(final Continuation<? super List<ChatMessage>> $completion) {
    // downloadStatus -1 is written by setImageAsDownloadFailed, and by resetDownloadStatus for
    // rows still at 1. Only types 2 and 3 are listed.
    final String _sql = "SELECT * FROM ChatMessage WHERE (type = 2 OR type = 3) AND downloadStatus = -1";
    return DBUtil.performSuspending(__db, true, false, new Function1<SQLiteConnection, List<ChatMessage>>() {
      @Override
      public List<ChatMessage> invoke(SQLiteConnection _connection) {
        final SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
          final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
          final int _columnIndexOfServerId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "server_id");
          final int _columnIndexOfSender = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sender");
          final int _columnIndexOfRecipient = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "recipient");
          final int _columnIndexOfBondId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bond_id");
          final int _columnIndexOfIsReceived = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_received");
          final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
          final int _columnIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "status");
          final int _columnIndexOfBookmarkStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bookmarkStatus");
          final int _columnIndexOfDownloadStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "downloadStatus");
          final int _columnIndexOfScreenshotDetected = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "screenshotDetected");
          final int _columnIndexOfMessage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "message");
          final int _columnIndexOfTimestamp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "timestamp");
          final int _columnIndexOfServerTimestamp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "server_timestamp");
          final List<ChatMessage> _result = new ArrayList<ChatMessage>();
          while (_stmt.step()) {
            final ChatMessage _item;
            final long _tmpId;
            _tmpId = _stmt.getLong(_columnIndexOfId);
            final String _tmpServerId;
            if (_stmt.isNull(_columnIndexOfServerId)) {
              _tmpServerId = null;
            } else {
              _tmpServerId = _stmt.getText(_columnIndexOfServerId);
            }
            final String _tmpSender;
            if (_stmt.isNull(_columnIndexOfSender)) {
              _tmpSender = null;
            } else {
              _tmpSender = _stmt.getText(_columnIndexOfSender);
            }
            final String _tmpRecipient;
            if (_stmt.isNull(_columnIndexOfRecipient)) {
              _tmpRecipient = null;
            } else {
              _tmpRecipient = _stmt.getText(_columnIndexOfRecipient);
            }
            final String _tmpBondId;
            if (_stmt.isNull(_columnIndexOfBondId)) {
              _tmpBondId = null;
            } else {
              _tmpBondId = _stmt.getText(_columnIndexOfBondId);
            }
            final boolean _tmpIsReceived;
            final int _tmp;
            _tmp = (int) (_stmt.getLong(_columnIndexOfIsReceived));
            _tmpIsReceived = _tmp != 0;
            final int _tmpType;
            _tmpType = (int) (_stmt.getLong(_columnIndexOfType));
            final int _tmpStatus;
            _tmpStatus = (int) (_stmt.getLong(_columnIndexOfStatus));
            final int _tmpBookmarkStatus;
            _tmpBookmarkStatus = (int) (_stmt.getLong(_columnIndexOfBookmarkStatus));
            final int _tmpDownloadStatus;
            _tmpDownloadStatus = (int) (_stmt.getLong(_columnIndexOfDownloadStatus));
            final boolean _tmpScreenshotDetected;
            final int _tmp_1;
            _tmp_1 = (int) (_stmt.getLong(_columnIndexOfScreenshotDetected));
            _tmpScreenshotDetected = _tmp_1 != 0;
            final String _tmpMessage;
            if (_stmt.isNull(_columnIndexOfMessage)) {
              _tmpMessage = null;
            } else {
              _tmpMessage = _stmt.getText(_columnIndexOfMessage);
            }
            final long _tmpTimestamp;
            _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp);
            final long _tmpServerTimestamp;
            _tmpServerTimestamp = _stmt.getLong(_columnIndexOfServerTimestamp);
            _item = new ChatMessage(_tmpId,_tmpServerId,_tmpSender,_tmpRecipient,_tmpBondId,_tmpIsReceived,_tmpType,_tmpStatus,_tmpBookmarkStatus,_tmpDownloadStatus,_tmpScreenshotDetected,_tmpMessage,_tmpTimestamp,_tmpServerTimestamp);
            _result.add(_item);
          }
          return _result;
        } finally {
          _stmt.close();
        }
      }
    }, $completion);
  }

  @Override
  public Object getNotFoundFailedImages(final Continuation<? super List<ChatMessage>> $completion) {
    // downloadStatus -2 is written only by setImageAsDownloadFileNotFound in this class, so these
    // rows are kept apart from the -1 rows and are not returned by getUndownloadedFailedImages.
    final String _sql = "SELECT * FROM ChatMessage WHERE (type = 2 OR type = 3) AND downloadStatus = -2";
    return DBUtil.performSuspending(__db, true, false, new Function1<SQLiteConnection, List<ChatMessage>>() {
      @Override
      public List<ChatMessage> invoke(SQLiteConnection _connection) {
        final SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
          final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
          final int _columnIndexOfServerId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "server_id");
          final int _columnIndexOfSender = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sender");
          final int _columnIndexOfRecipient = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "recipient");
          final int _columnIndexOfBondId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bond_id");
          final int _columnIndexOfIsReceived = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_received");
          final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
          final int _columnIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "status");
          final int _columnIndexOfBookmarkStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bookmarkStatus");
          final int _columnIndexOfDownloadStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "downloadStatus");
          final int _columnIndexOfScreenshotDetected = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "screenshotDetected");
          final int _columnIndexOfMessage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "message");
          final int _columnIndexOfTimestamp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "timestamp");
          final int _columnIndexOfServerTimestamp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "server_timestamp");
          final List<ChatMessage> _result = new ArrayList<ChatMessage>();
          while (_stmt.step()) {
            final ChatMessage _item;
            final long _tmpId;
            _tmpId = _stmt.getLong(_columnIndexOfId);
            final String _tmpServerId;
            if (_stmt.isNull(_columnIndexOfServerId)) {
              _tmpServerId = null;
            } else {
              _tmpServerId = _stmt.getText(_columnIndexOfServerId);
            }
            final String _tmpSender;
            if (_stmt.isNull(_columnIndexOfSender)) {
              _tmpSender = null;
            } else {
              _tmpSender = _stmt.getText(_columnIndexOfSender);
            }
            final String _tmpRecipient;
            if (_stmt.isNull(_columnIndexOfRecipient)) {
              _tmpRecipient = null;
            } else {
              _tmpRecipient = _stmt.getText(_columnIndexOfRecipient);
            }
            final String _tmpBondId;
            if (_stmt.isNull(_columnIndexOfBondId)) {
              _tmpBondId = null;
            } else {
              _tmpBondId = _stmt.getText(_columnIndexOfBondId);
            }
            final boolean _tmpIsReceived;
            final int _tmp;
            _tmp = (int) (_stmt.getLong(_columnIndexOfIsReceived));
            _tmpIsReceived = _tmp != 0;
            final int _tmpType;
            _tmpType = (int) (_stmt.getLong(_columnIndexOfType));
            final int _tmpStatus;
            _tmpStatus = (int) (_stmt.getLong(_columnIndexOfStatus));
            final int _tmpBookmarkStatus;
            _tmpBookmarkStatus = (int) (_stmt.getLong(_columnIndexOfBookmarkStatus));
            final int _tmpDownloadStatus;
            _tmpDownloadStatus = (int) (_stmt.getLong(_columnIndexOfDownloadStatus));
            final boolean _tmpScreenshotDetected;
            final int _tmp_1;
            _tmp_1 = (int) (_stmt.getLong(_columnIndexOfScreenshotDetected));
            _tmpScreenshotDetected = _tmp_1 != 0;
            final String _tmpMessage;
            if (_stmt.isNull(_columnIndexOfMessage)) {
              _tmpMessage = null;
            } else {
              _tmpMessage = _stmt.getText(_columnIndexOfMessage);
            }
            final long _tmpTimestamp;
            _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp);
            final long _tmpServerTimestamp;
            _tmpServerTimestamp = _stmt.getLong(_columnIndexOfServerTimestamp);
            _item = new ChatMessage(_tmpId,_tmpServerId,_tmpSender,_tmpRecipient,_tmpBondId,_tmpIsReceived,_tmpType,_tmpStatus,_tmpBookmarkStatus,_tmpDownloadStatus,_tmpScreenshotDetected,_tmpMessage,_tmpTimestamp,_tmpServerTimestamp);
            _result.add(_item);
          }
          return _result;
        } finally {
          _stmt.close();
        }
      }
    }, $completion);
  }

  @Override
  public Flow<List<ChatMessage>> getAllUnreadChatMessages(final long timestamp) {
    // Like getUnreadChatMessages but across all bonds, so only the timestamp, is_received and
    // status filters apply.
    final String _sql = "SELECT * FROM ChatMessage WHERE is_received = 1 AND timestamp >= ? AND status <> 3";
    return FlowUtil.createFlow(__db, false, new String[]{"ChatMessage"}, new Function1<SQLiteConnection, List<ChatMessage>>() {
      @Override
      public List<ChatMessage> invoke(SQLiteConnection _connection) {
        final SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
          int _argIndex = 1;
          // The only placeholder is the lower timestamp bound; a row exactly at timestamp is
          // included.
          _stmt.bindLong(_argIndex, timestamp);
          final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
          final int _columnIndexOfServerId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "server_id");
          final int _columnIndexOfSender = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sender");
          final int _columnIndexOfRecipient = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "recipient");
          final int _columnIndexOfBondId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bond_id");
          final int _columnIndexOfIsReceived = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_received");
          final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
          final int _columnIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "status");
          final int _columnIndexOfBookmarkStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bookmarkStatus");
          final int _columnIndexOfDownloadStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "downloadStatus");
          final int _columnIndexOfScreenshotDetected = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "screenshotDetected");
          final int _columnIndexOfMessage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "message");
          final int _columnIndexOfTimestamp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "timestamp");
          final int _columnIndexOfServerTimestamp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "server_timestamp");
          final List<ChatMessage> _result = new ArrayList<ChatMessage>();
          while (_stmt.step()) {
            final ChatMessage _item;
            final long _tmpId;
            _tmpId = _stmt.getLong(_columnIndexOfId);
            final String _tmpServerId;
            if (_stmt.isNull(_columnIndexOfServerId)) {
              _tmpServerId = null;
            } else {
              _tmpServerId = _stmt.getText(_columnIndexOfServerId);
            }
            final String _tmpSender;
            if (_stmt.isNull(_columnIndexOfSender)) {
              _tmpSender = null;
            } else {
              _tmpSender = _stmt.getText(_columnIndexOfSender);
            }
            final String _tmpRecipient;
            if (_stmt.isNull(_columnIndexOfRecipient)) {
              _tmpRecipient = null;
            } else {
              _tmpRecipient = _stmt.getText(_columnIndexOfRecipient);
            }
            final String _tmpBondId;
            if (_stmt.isNull(_columnIndexOfBondId)) {
              _tmpBondId = null;
            } else {
              _tmpBondId = _stmt.getText(_columnIndexOfBondId);
            }
            final boolean _tmpIsReceived;
            final int _tmp;
            _tmp = (int) (_stmt.getLong(_columnIndexOfIsReceived));
            _tmpIsReceived = _tmp != 0;
            final int _tmpType;
            _tmpType = (int) (_stmt.getLong(_columnIndexOfType));
            final int _tmpStatus;
            _tmpStatus = (int) (_stmt.getLong(_columnIndexOfStatus));
            final int _tmpBookmarkStatus;
            _tmpBookmarkStatus = (int) (_stmt.getLong(_columnIndexOfBookmarkStatus));
            final int _tmpDownloadStatus;
            _tmpDownloadStatus = (int) (_stmt.getLong(_columnIndexOfDownloadStatus));
            final boolean _tmpScreenshotDetected;
            final int _tmp_1;
            _tmp_1 = (int) (_stmt.getLong(_columnIndexOfScreenshotDetected));
            _tmpScreenshotDetected = _tmp_1 != 0;
            final String _tmpMessage;
            if (_stmt.isNull(_columnIndexOfMessage)) {
              _tmpMessage = null;
            } else {
              _tmpMessage = _stmt.getText(_columnIndexOfMessage);
            }
            final long _tmpTimestamp;
            _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp);
            final long _tmpServerTimestamp;
            _tmpServerTimestamp = _stmt.getLong(_columnIndexOfServerTimestamp);
            _item = new ChatMessage(_tmpId,_tmpServerId,_tmpSender,_tmpRecipient,_tmpBondId,_tmpIsReceived,_tmpType,_tmpStatus,_tmpBookmarkStatus,_tmpDownloadStatus,_tmpScreenshotDetected,_tmpMessage,_tmpTimestamp,_tmpServerTimestamp);
            _result.add(_item);
          }
          return _result;
        } finally {
          _stmt.close();
        }
      }
    });
  }

  @Override
  public Object checkIfImagesArePresent(final String bondId, final List<String> serverIds,
      final Continuation<? super List<String>> $completion) {
    // Returns which of the given server ids already exist for the bond. Placeholder 1 is bondId
    // and the list starts at 2, so for 2 ids the SQL ends in IN (?,?) and uses indexes 2 and 3.
    final StringBuilder _stringBuilder = new StringBuilder();
    // There is no type filter, so a match on any kind of message counts as present.
    _stringBuilder.append("SELECT server_id FROM ChatMessage WHERE bond_id = ? AND server_id IN (");
    final int _inputSize = serverIds.size();
    // An empty serverIds list gives IN () and an empty result.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    return DBUtil.performSuspending(__db, true, false, new Function1<SQLiteConnection, List<String>>() {
      @Override
      public List<String> invoke(SQLiteConnection _connection) {
        final SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
          int _argIndex = 1;
          if (bondId == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindText(_argIndex, bondId);
          }
          _argIndex = 2;
          // Binding starts at 2 because placeholder 1 holds bondId.
          for (String _item : serverIds) {
            if (_item == null) {
              _stmt.bindNull(_argIndex);
            } else {
              _stmt.bindText(_argIndex, _item);
            }
            _argIndex++;
          }
          final List<String> _result = new ArrayList<String>();
          // Each result is read from column 0, the only selected column. A server id stored on two
          // rows of the bond comes back twice.
          while (_stmt.step()) {
            final String _item_1;
            if (_stmt.isNull(0)) {
              _item_1 = null;
            } else {
              _item_1 = _stmt.getText(0);
            }
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _stmt.close();
        }
      }
    }, $completion);
  }

  @Override
  public Object getSharedGalleryImagesCount(final String bondId, final long timestamp,
      final Continuation<? super Integer> $completion) {
    // Counts type 2 rows of the bond that are at or after timestamp, or bookmarked (bookmarkStatus
    // 1) at any age. This is the same row set getSharedGalleryImages lists. Example with timestamp
    // 1000: a row at 500 counts only if bookmarked; a row at 1500 counts either way.
    final String _sql = "SELECT COUNT(*) FROM ChatMessage WHERE bond_id = ? AND type = 2 AND ((timestamp >= ?) OR (bookmarkStatus = 1))";
    return DBUtil.performSuspending(__db, true, false, new Function1<SQLiteConnection, Integer>() {
      @Override
      public Integer invoke(SQLiteConnection _connection) {
        final SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
          int _argIndex = 1;
          if (bondId == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindText(_argIndex, bondId);
          }
          _argIndex = 2;
          // The same count(*) shape as countUnreadChatMessages, so the suspending result is 0, not
          // null, when nothing matches.
          _stmt.bindLong(_argIndex, timestamp);
          final Integer _result;
          if (_stmt.step()) {
            if (_stmt.isNull(0)) {
              _result = null;
            } else {
              _result = (int) (_stmt.getLong(0));
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _stmt.close();
        }
      }
    }, $completion);
  }

  @Override
  public Object getSecretGalleryImagesCount(final String bondId, final long timestamp,
      final Continuation<? super Integer> $completion) {
    // Counts received type 3 rows at or after timestamp. Unlike the shared count, a bookmark does
    // not keep older rows in, and sent rows are left out; this is the filter
    // getSecretGalleryImages uses.
    final String _sql = "SELECT COUNT(*) FROM ChatMessage WHERE bond_id = ? AND is_received = 1 AND type = 3 AND timestamp >= ? ";
    return DBUtil.performSuspending(__db, true, false, new Function1<SQLiteConnection, Integer>() {
      @Override
      public Integer invoke(SQLiteConnection _connection) {
        final SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
          int _argIndex = 1;
          if (bondId == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindText(_argIndex, bondId);
          }
          _argIndex = 2;
          _stmt.bindLong(_argIndex, timestamp);
          final Integer _result;
          if (_stmt.step()) {
            if (_stmt.isNull(0)) {
              _result = null;
            } else {
              _result = (int) (_stmt.getLong(0));
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _stmt.close();
        }
      }
    }, $completion);
  }

  @Override
  public Object getChatMessagesToDelete(final long otherTimestamp, final long secretTimestamp,
      final Continuation<? super List<String>> $completion) {
    // Returns the message text of unbookmarked rows past their window: type 3 rows older than
    // secretTimestamp and type 2 rows older than otherTimestamp. Only types 2 and 3 are read here.
    // Comparisons are strict, so a row exactly at a cutoff is not returned.
    final String _sql = "SELECT message FROM ChatMessage WHERE bookmarkStatus = 0 AND ((type = 3 AND timestamp < ?) OR  (type = 2 AND timestamp < ?))";
    return DBUtil.performSuspending(__db, true, false, new Function1<SQLiteConnection, List<String>>() {
      @Override
      public List<String> invoke(SQLiteConnection _connection) {
        final SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
          int _argIndex = 1;
          // Order matters: the first placeholder sits in the type 3 branch, so secretTimestamp is
          // bound first even though the method lists otherTimestamp first. Example: with secret
          // 100 and other 500, a type 3 row at 200 stays out, and a type 2 row at 200 is returned.
          _stmt.bindLong(_argIndex, secretTimestamp);
          _argIndex = 2;
          _stmt.bindLong(_argIndex, otherTimestamp);
          final List<String> _result = new ArrayList<String>();
          while (_stmt.step()) {
            final String _item;
            if (_stmt.isNull(0)) {
              _item = null;
            } else {
              _item = _stmt.getText(0);
            }
            _result.add(_item);
          }
          // The values may include null or empty strings, for rows whose message is unset or was
          // blanked by updateMessagesAsDeleted.
          return _result;
        } finally {
          _stmt.close();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteChatMessages(final long otherTimestamp, final long secretTimestamp,
      final Continuation<? super Unit> $completion) {
    // Runs as a write in its own transaction. Reading paths with getChatMessagesToDelete first is
    // a separate call, so rows can change between the two.
    return DBUtil.performSuspending(__db, false, true, new Function1<SQLiteConnection, Unit>() {
      @Override
      public Unit invoke(SQLiteConnection _connection) {
        // Deletes unbookmarked rows older than their cutoff: secretTimestamp for type 3 and
        // otherTimestamp for every other type. Rows with a bookmarkStatus other than 0 are kept at
        // any age. Example: with secret 100 and other 500, a type 4 row at 300 is deleted, and a
        // type 3 row at 300 stays.
        final String _sql = "DELETE FROM ChatMessage WHERE bookmarkStatus = 0 AND ((type = 3 AND timestamp < ?) OR  (type <> 3 AND timestamp < ?))";
        final SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
          int _argIndex = 1;
          // secretTimestamp again goes to placeholder 1, to match the type 3 branch of the WHERE
          // clause.
          _stmt.bindLong(_argIndex, secretTimestamp);
          _argIndex = 2;
          _stmt.bindLong(_argIndex, otherTimestamp);
          _stmt.step();
        } finally {
          _stmt.close();
        }
        return Unit.INSTANCE;
      }
    }, $completion);
  }

  @Override
  public Object getUnseenCountByType(final String bondId, final long timestamp,
      final Set<Integer> types,
      final Continuation<? super List<UnseenMessagesCountHolder>> $completion) {
    final StringBuilder _stringBuilder = new StringBuilder();
    // Builds one grouped count per requested type. With types {1, 2} the SQL ends in IN (?,?)
    // GROUP BY type, and a type with no unseen messages yields no row at all rather than a zero
    // entry.
    _stringBuilder.append("SELECT count(*) as count, type FROM ChatMessage WHERE bond_id = ? AND is_received = 1 AND timestamp >= ? AND status <> 3 AND type IN (");
    // An empty set yields IN (), so no row matches and the list is empty.
    final int _inputSize = types.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") GROUP BY type");
    final String _sql = _stringBuilder.toString();
    return DBUtil.performSuspending(__db, true, false, new Function1<SQLiteConnection, List<UnseenMessagesCountHolder>>() {
      @Override
      public List<UnseenMessagesCountHolder> invoke(SQLiteConnection _connection) {
        final SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
          int _argIndex = 1;
          if (bondId == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindText(_argIndex, bondId);
          }
          _argIndex = 2;
          _stmt.bindLong(_argIndex, timestamp);
          _argIndex = 3;
          // Types are bound from placeholder 3 onward, in the set's iteration order; the set's
          // size fixed the number of placeholders. A null element binds NULL and matches nothing.
          for (Integer _item : types) {
            if (_item == null) {
              _stmt.bindNull(_argIndex);
            } else {
              _stmt.bindLong(_argIndex, _item);
            }
            _argIndex++;
          }
          final List<UnseenMessagesCountHolder> _result = new ArrayList<UnseenMessagesCountHolder>();
          // One holder per returned group, in the order SQLite returns the groups.
          while (_stmt.step()) {
            final UnseenMessagesCountHolder _item_1;
            final int _tmpAmount;
            // Column 0 is the count alias and column 1 is the type, per the SELECT order, and they
            // fill the holder's two constructor arguments in that order.
            _tmpAmount = (int)_stmt.getLong(0);
            final int _tmpSessionType;
            _tmpSessionType = (int)_stmt.getLong(1);
            _item_1 = new UnseenMessagesCountHolder(_tmpAmount,_tmpSessionType);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _stmt.close();
        }
      }
    }, $completion);
  }

  @Override
  public Object updateMessagesAsUnbookmarked(final List<String> serverIds,
      final Continuation<? super Unit> $completion) {
    final StringBuilder _stringBuilder = new StringBuilder();
    // Clears the bookmark on every row whose server_id is not in the list, so the list is the full
    // set of ids that keep their current bookmark state. An empty list gives NOT IN (), which is
    // true for every row, so every bookmark is cleared.
    _stringBuilder.append("UPDATE ChatMessage SET bookmarkStatus = 0 WHERE server_id NOT IN (");
    // With a non-empty list, rows whose server_id is NULL make NOT IN yield NULL and keep their
    // bookmark, and a null element in the list has the same effect on every row not otherwise
    // matched.
    final int _inputSize = serverIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    return DBUtil.performSuspending(__db, false, true, new Function1<SQLiteConnection, Unit>() {
      @Override
      public Unit invoke(SQLiteConnection _connection) {
        final SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
          int _argIndex = 1;
          // Elements are bound from placeholder 1 in list order, matching the placeholders
          // appended above.
          for (String _item : serverIds) {
            if (_item == null) {
              _stmt.bindNull(_argIndex);
            } else {
              _stmt.bindText(_argIndex, _item);
            }
            _argIndex++;
          }
          // A single step runs the UPDATE over every matching row at once.
          _stmt.step();
        } finally {
          _stmt.close();
        }
        return Unit.INSTANCE;
      }
    }, $completion);
  }

  @Override
  public Object updateMessagesAsBookmarked(final List<String> serverIds,
      final Continuation<? super Unit> $completion) {
    final StringBuilder _stringBuilder = new StringBuilder();
    // Sets bookmarkStatus 1 on rows with the given server ids. Ids with no stored row are ignored,
    // and an empty list changes nothing. Calling updateMessagesAsUnbookmarked with the same list
    // as well leaves those rows at 1 and the other rows that have a server id at 0.
    _stringBuilder.append("UPDATE ChatMessage SET bookmarkStatus = 1 WHERE server_id IN (");
    final int _inputSize = serverIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    return DBUtil.performSuspending(__db, false, true, new Function1<SQLiteConnection, Unit>() {
      @Override
      public Unit invoke(SQLiteConnection _connection) {
        final SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
          int _argIndex = 1;
          // A null element binds NULL and marks nothing.
          for (String _item : serverIds) {
            if (_item == null) {
              _stmt.bindNull(_argIndex);
            } else {
              _stmt.bindText(_argIndex, _item);
            }
            _argIndex++;
          }
          _stmt.step();
        } finally {
          _stmt.close();
        }
        return Unit.INSTANCE;
      }
    }, $completion);
  }

  @Override
  public Object updateMessagesAsDeleted(final List<String> serverIds,
      final Continuation<? super Unit> $completion) {
    final StringBuilder _stringBuilder = new StringBuilder();
    // Marks rows as type 4 and blanks their message text rather than deleting them, so they stay
    // in full-row queries and in the paged timeline. Type 4 falls outside the type 2 or 3 filters
    // of the image and gallery queries, so those rows drop out of them.
    _stringBuilder.append("UPDATE ChatMessage SET type = 4, message = '' WHERE server_id IN (");
    final int _inputSize = serverIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    return DBUtil.performSuspending(__db, false, true, new Function1<SQLiteConnection, Unit>() {
      @Override
      public Unit invoke(SQLiteConnection _connection) {
        final SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
          int _argIndex = 1;
          for (String _item : serverIds) {
            if (_item == null) {
              _stmt.bindNull(_argIndex);
            } else {
              _stmt.bindText(_argIndex, _item);
            }
            _argIndex++;
          }
          _stmt.step();
        } finally {
          _stmt.close();
        }
        return Unit.INSTANCE;
      }
    }, $completion);
  }

  @Override
  public Flow<List<ChatMessage>> getSharedGalleryImages(final String bondId, final long timestamp) {
    // Newest first, with the same filter as getSharedGalleryImagesCount. Bookmarked rows stay
    // listed after they pass the timestamp, and both sent and received rows are included.
    final String _sql = "SELECT * FROM ChatMessage WHERE bond_id = ? AND type = 2 AND ((timestamp >= ?) OR (bookmarkStatus = 1)) ORDER BY timestamp DESC";
    return FlowUtil.createFlow(__db, false, new String[]{"ChatMessage"}, new Function1<SQLiteConnection, List<ChatMessage>>() {
      @Override
      public List<ChatMessage> invoke(SQLiteConnection _connection) {
        final SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
          int _argIndex = 1;
          if (bondId == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindText(_argIndex, bondId);
          }
          _argIndex = 2;
          _stmt.bindLong(_argIndex, timestamp);
          final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
          final int _columnIndexOfServerId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "server_id");
          final int _columnIndexOfSender = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sender");
          final int _columnIndexOfRecipient = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "recipient");
          final int _columnIndexOfBondId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bond_id");
          final int _columnIndexOfIsReceived = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_received");
          final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
          final int _columnIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "status");
          final int _columnIndexOfBookmarkStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bookmarkStatus");
          final int _columnIndexOfDownloadStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "downloadStatus");
          final int _columnIndexOfScreenshotDetected = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "screenshotDetected");
          final int _columnIndexOfMessage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "message");
          final int _columnIndexOfTimestamp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "timestamp");
          final int _columnIndexOfServerTimestamp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "server_timestamp");
          final List<ChatMessage> _result = new ArrayList<ChatMessage>();
          while (_stmt.step()) {
            final ChatMessage _item;
            final long _tmpId;
            _tmpId = _stmt.getLong(_columnIndexOfId);
            final String _tmpServerId;
            if (_stmt.isNull(_columnIndexOfServerId)) {
              _tmpServerId = null;
            } else {
              _tmpServerId = _stmt.getText(_columnIndexOfServerId);
            }
            final String _tmpSender;
            if (_stmt.isNull(_columnIndexOfSender)) {
              _tmpSender = null;
            } else {
              _tmpSender = _stmt.getText(_columnIndexOfSender);
            }
            final String _tmpRecipient;
            if (_stmt.isNull(_columnIndexOfRecipient)) {
              _tmpRecipient = null;
            } else {
              _tmpRecipient = _stmt.getText(_columnIndexOfRecipient);
            }
            final String _tmpBondId;
            if (_stmt.isNull(_columnIndexOfBondId)) {
              _tmpBondId = null;
            } else {
              _tmpBondId = _stmt.getText(_columnIndexOfBondId);
            }
            final boolean _tmpIsReceived;
            final int _tmp;
            _tmp = (int) (_stmt.getLong(_columnIndexOfIsReceived));
            _tmpIsReceived = _tmp != 0;
            final int _tmpType;
            _tmpType = (int) (_stmt.getLong(_columnIndexOfType));
            final int _tmpStatus;
            _tmpStatus = (int) (_stmt.getLong(_columnIndexOfStatus));
            final int _tmpBookmarkStatus;
            _tmpBookmarkStatus = (int) (_stmt.getLong(_columnIndexOfBookmarkStatus));
            final int _tmpDownloadStatus;
            _tmpDownloadStatus = (int) (_stmt.getLong(_columnIndexOfDownloadStatus));
            final boolean _tmpScreenshotDetected;
            final int _tmp_1;
            _tmp_1 = (int) (_stmt.getLong(_columnIndexOfScreenshotDetected));
            _tmpScreenshotDetected = _tmp_1 != 0;
            final String _tmpMessage;
            if (_stmt.isNull(_columnIndexOfMessage)) {
              _tmpMessage = null;
            } else {
              _tmpMessage = _stmt.getText(_columnIndexOfMessage);
            }
            final long _tmpTimestamp;
            _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp);
            final long _tmpServerTimestamp;
            _tmpServerTimestamp = _stmt.getLong(_columnIndexOfServerTimestamp);
            _item = new ChatMessage(_tmpId,_tmpServerId,_tmpSender,_tmpRecipient,_tmpBondId,_tmpIsReceived,_tmpType,_tmpStatus,_tmpBookmarkStatus,_tmpDownloadStatus,_tmpScreenshotDetected,_tmpMessage,_tmpTimestamp,_tmpServerTimestamp);
            _result.add(_item);
          }
          return _result;
        } finally {
          _stmt.close();
        }
      }
    });
  }

  @Override
  public Flow<List<ChatMessage>> getSecretGalleryImages(final String bondId,
      final long timestamp) {
    // Received type 3 rows of the bond at or after timestamp, newest first; the same filter as
    // getSecretGalleryImagesCount, so the emitted list size equals that count.
    final String _sql = "SELECT * FROM ChatMessage WHERE bond_id = ? AND is_received = 1 AND type = 3 AND timestamp >= ? ORDER BY timestamp DESC";
    return FlowUtil.createFlow(__db, false, new String[]{"ChatMessage"}, new Function1<SQLiteConnection, List<ChatMessage>>() {
      @Override
      public List<ChatMessage> invoke(SQLiteConnection _connection) {
        final SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
          int _argIndex = 1;
          if (bondId == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindText(_argIndex, bondId);
          }
          _argIndex = 2;
          _stmt.bindLong(_argIndex, timestamp);
          final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
          final int _columnIndexOfServerId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "server_id");
          final int _columnIndexOfSender = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sender");
          final int _columnIndexOfRecipient = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "recipient");
          final int _columnIndexOfBondId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bond_id");
          final int _columnIndexOfIsReceived = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_received");
          final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
          final int _columnIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "status");
          final int _columnIndexOfBookmarkStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bookmarkStatus");
          final int _columnIndexOfDownloadStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "downloadStatus");
          final int _columnIndexOfScreenshotDetected = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "screenshotDetected");
          final int _columnIndexOfMessage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "message");
          final int _columnIndexOfTimestamp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "timestamp");
          final int _columnIndexOfServerTimestamp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "server_timestamp");
          final List<ChatMessage> _result = new ArrayList<ChatMessage>();
          while (_stmt.step()) {
            final ChatMessage _item;
            final long _tmpId;
            _tmpId = _stmt.getLong(_columnIndexOfId);
            final String _tmpServerId;
            if (_stmt.isNull(_columnIndexOfServerId)) {
              _tmpServerId = null;
            } else {
              _tmpServerId = _stmt.getText(_columnIndexOfServerId);
            }
            final String _tmpSender;
            if (_stmt.isNull(_columnIndexOfSender)) {
              _tmpSender = null;
            } else {
              _tmpSender = _stmt.getText(_columnIndexOfSender);
            }
            final String _tmpRecipient;
            if (_stmt.isNull(_columnIndexOfRecipient)) {
              _tmpRecipient = null;
            } else {
              _tmpRecipient = _stmt.getText(_columnIndexOfRecipient);
            }
            final String _tmpBondId;
            if (_stmt.isNull(_columnIndexOfBondId)) {
              _tmpBondId = null;
            } else {
              _tmpBondId = _stmt.getText(_columnIndexOfBondId);
            }
            final boolean _tmpIsReceived;
            final int _tmp;
            _tmp = (int) (_stmt.getLong(_columnIndexOfIsReceived));
            _tmpIsReceived = _tmp != 0;
            final int _tmpType;
            _tmpType = (int) (_stmt.getLong(_columnIndexOfType));
            final int _tmpStatus;
            _tmpStatus = (int) (_stmt.getLong(_columnIndexOfStatus));
            final int _tmpBookmarkStatus;
            _tmpBookmarkStatus = (int) (_stmt.getLong(_columnIndexOfBookmarkStatus));
            final int _tmpDownloadStatus;
            _tmpDownloadStatus = (int) (_stmt.getLong(_columnIndexOfDownloadStatus));
            final boolean _tmpScreenshotDetected;
            final int _tmp_1;
            _tmp_1 = (int) (_stmt.getLong(_columnIndexOfScreenshotDetected));
            _tmpScreenshotDetected = _tmp_1 != 0;
            final String _tmpMessage;
            if (_stmt.isNull(_columnIndexOfMessage)) {
              _tmpMessage = null;
            } else {
              _tmpMessage = _stmt.getText(_columnIndexOfMessage);
            }
            final long _tmpTimestamp;
            _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp);
            final long _tmpServerTimestamp;
            _tmpServerTimestamp = _stmt.getLong(_columnIndexOfServerTimestamp);
            _item = new ChatMessage(_tmpId,_tmpServerId,_tmpSender,_tmpRecipient,_tmpBondId,_tmpIsReceived,_tmpType,_tmpStatus,_tmpBookmarkStatus,_tmpDownloadStatus,_tmpScreenshotDetected,_tmpMessage,_tmpTimestamp,_tmpServerTimestamp);
            _result.add(_item);
          }
          return _result;
        } finally {
          _stmt.close();
        }
      }
    });
  }

  @Override
  public Object getServerIds(final List<String> chatMessageIds,
      final Continuation<? super List<String>> $completion) {
    final StringBuilder _stringBuilder = new StringBuilder();
    // The given strings are matched against server_id, so the result is the part of the input that
    // exists in the table. A value appears more than once if it is stored on several rows.
    _stringBuilder.append("SELECT server_id FROM ChatMessage WHERE server_id IN (");
    final int _inputSize = chatMessageIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    return DBUtil.performSuspending(__db, true, false, new Function1<SQLiteConnection, List<String>>() {
      @Override
      public List<String> invoke(SQLiteConnection _connection) {
        final SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
          int _argIndex = 1;
          // Binding starts at placeholder 1; an empty list gives IN () and an empty result.
          for (String _item : chatMessageIds) {
            if (_item == null) {
              _stmt.bindNull(_argIndex);
            } else {
              _stmt.bindText(_argIndex, _item);
            }
            _argIndex++;
          }
          final List<String> _result = new ArrayList<String>();
          while (_stmt.step()) {
            final String _item_1;
            if (_stmt.isNull(0)) {
              _item_1 = null;
            } else {
              _item_1 = _stmt.getText(0);
            }
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _stmt.close();
        }
      }
    }, $completion);
  }

  @Override
  public Object saveSyncReceivedChatMessages(final List<ChatMessage> messages,
      final Continuation<? super Unit> $completion) {
    // Runs the interface's default body for this method inside one database transaction. The work
    // it does through this DAO commits together or rolls back together if it throws.
    return DBUtil.performInTransactionSuspending(__db, new Function1<Continuation<? super Unit>, Object>() {
      @Override
      public Object invoke(Continuation<? super Unit> __cont) {
        // Passes this instance in, so the default body's DAO calls come back into the methods of
        // this class.
        return ChatMessageDao.DefaultImpls.saveSyncReceivedChatMessages(ChatMessageDaoImpl.this, messages, __cont);
      }
    }, $completion);
  }

  @Override
  public Object setSentMessageAsFailed(final long messageId, final String bondId,
      final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, new Function1<SQLiteConnection, Unit>() {
      @Override
      public Unit invoke(SQLiteConnection _connection) {
        // Only an outgoing row of this bond still at status 0 moves to -1. A row already at 1 or
        // higher is left alone, so a late failure report does not undo a sent state.
        final String _sql = "UPDATE ChatMessage SET status = -1 WHERE bond_id = ? AND is_received = 0 AND status = 0 AND id = ? ";
        final SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
          int _argIndex = 1;
          if (bondId == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindText(_argIndex, bondId);
          }
          _argIndex = 2;
          _stmt.bindLong(_argIndex, messageId);
          _stmt.step();
        } finally {
          _stmt.close();
        }
        return Unit.INSTANCE;
      }
    }, $completion);
  }

  @Override
  public Object setSentMessagesAsSent(final String serverId, final long serverTimestamp,
      final String bondId, final long messageId, final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, new Function1<SQLiteConnection, Unit>() {
      @Override
      public Unit invoke(SQLiteConnection _connection) {
        // Records the server's id and timestamp and sets status 1 for the outgoing row with this
        // local id and bond. There is no status check, so a row at -1 also moves to 1. The
        // server_timestamp stored here is what the delivered and seen updates compare against.
        final String _sql = "UPDATE ChatMessage SET status = 1, server_id = ?, server_timestamp = ? WHERE bond_id = ? AND is_received = 0 AND id = ? ";
        final SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
          int _argIndex = 1;
          if (serverId == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindText(_argIndex, serverId);
          }
          _argIndex = 2;
          // The server timestamp is stored unchanged. While it stays 0 the row is excluded from
          // setSentMessageAsDelivered and setSentMessagesAsSeen.
          _stmt.bindLong(_argIndex, serverTimestamp);
          _argIndex = 3;
          if (bondId == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindText(_argIndex, bondId);
          }
          _argIndex = 4;
          _stmt.bindLong(_argIndex, messageId);
          _stmt.step();
        } finally {
          _stmt.close();
        }
        return Unit.INSTANCE;
      }
    }, $completion);
  }

  @Override
  public Flow<ChatMessage> getSecretGalleryImageById(final long id) {
    // Emits the row only while it has type 3. After updateMessagesAsDeleted sets type 4 or the row
    // is removed, the next emission is null.
    final String _sql = "SELECT * FROM ChatMessage WHERE id = ? AND type = 3";
    return FlowUtil.createFlow(__db, false, new String[]{"ChatMessage"}, new Function1<SQLiteConnection, ChatMessage>() {
      @Override
      public ChatMessage invoke(SQLiteConnection _connection) {
        final SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
          int _argIndex = 1;
          _stmt.bindLong(_argIndex, id);
          final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
          final int _columnIndexOfServerId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "server_id");
          final int _columnIndexOfSender = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sender");
          final int _columnIndexOfRecipient = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "recipient");
          final int _columnIndexOfBondId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bond_id");
          final int _columnIndexOfIsReceived = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_received");
          final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
          final int _columnIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "status");
          final int _columnIndexOfBookmarkStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bookmarkStatus");
          final int _columnIndexOfDownloadStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "downloadStatus");
          final int _columnIndexOfScreenshotDetected = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "screenshotDetected");
          final int _columnIndexOfMessage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "message");
          final int _columnIndexOfTimestamp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "timestamp");
          final int _columnIndexOfServerTimestamp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "server_timestamp");
          final ChatMessage _result;
          // At most one row can match, since the filter includes the id.
          if (_stmt.step()) {
            final long _tmpId;
            _tmpId = _stmt.getLong(_columnIndexOfId);
            final String _tmpServerId;
            if (_stmt.isNull(_columnIndexOfServerId)) {
              _tmpServerId = null;
            } else {
              _tmpServerId = _stmt.getText(_columnIndexOfServerId);
            }
            final String _tmpSender;
            if (_stmt.isNull(_columnIndexOfSender)) {
              _tmpSender = null;
            } else {
              _tmpSender = _stmt.getText(_columnIndexOfSender);
            }
            final String _tmpRecipient;
            if (_stmt.isNull(_columnIndexOfRecipient)) {
              _tmpRecipient = null;
            } else {
              _tmpRecipient = _stmt.getText(_columnIndexOfRecipient);
            }
            final String _tmpBondId;
            if (_stmt.isNull(_columnIndexOfBondId)) {
              _tmpBondId = null;
            } else {
              _tmpBondId = _stmt.getText(_columnIndexOfBondId);
            }
            final boolean _tmpIsReceived;
            final int _tmp;
            _tmp = (int) (_stmt.getLong(_columnIndexOfIsReceived));
            _tmpIsReceived = _tmp != 0;
            final int _tmpType;
            _tmpType = (int) (_stmt.getLong(_columnIndexOfType));
            final int _tmpStatus;
            _tmpStatus = (int) (_stmt.getLong(_columnIndexOfStatus));
            final int _tmpBookmarkStatus;
            _tmpBookmarkStatus = (int) (_stmt.getLong(_columnIndexOfBookmarkStatus));
            final int _tmpDownloadStatus;
            _tmpDownloadStatus = (int) (_stmt.getLong(_columnIndexOfDownloadStatus));
            final boolean _tmpScreenshotDetected;
            final int _tmp_1;
            _tmp_1 = (int) (_stmt.getLong(_columnIndexOfScreenshotDetected));
            _tmpScreenshotDetected = _tmp_1 != 0;
            final String _tmpMessage;
            if (_stmt.isNull(_columnIndexOfMessage)) {
              _tmpMessage = null;
            } else {
              _tmpMessage = _stmt.getText(_columnIndexOfMessage);
            }
            final long _tmpTimestamp;
            _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp);
            final long _tmpServerTimestamp;
            _tmpServerTimestamp = _stmt.getLong(_columnIndexOfServerTimestamp);
            _result = new ChatMessage(_tmpId,_tmpServerId,_tmpSender,_tmpRecipient,_tmpBondId,_tmpIsReceived,_tmpType,_tmpStatus,_tmpBookmarkStatus,_tmpDownloadStatus,_tmpScreenshotDetected,_tmpMessage,_tmpTimestamp,_tmpServerTimestamp);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _stmt.close();
        }
      }
    });
  }

  @Override
  public Flow<ChatMessage> getOldestSecretGalleryImage(final String bondId, final long timestamp) {
    // The oldest type 3 row of the bond at or after timestamp, from either direction, unlike
    // getSecretGalleryImages, which takes received rows only. It emits null when none exists.
    final String _sql = "SELECT * FROM ChatMessage WHERE bond_id = ? AND type  = 3 AND timestamp >= ? ORDER BY timestamp ASC LIMIT 1";
    return FlowUtil.createFlow(__db, false, new String[]{"ChatMessage"}, new Function1<SQLiteConnection, ChatMessage>() {
      @Override
      public ChatMessage invoke(SQLiteConnection _connection) {
        final SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
          int _argIndex = 1;
          if (bondId == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindText(_argIndex, bondId);
          }
          _argIndex = 2;
          _stmt.bindLong(_argIndex, timestamp);
          final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
          final int _columnIndexOfServerId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "server_id");
          final int _columnIndexOfSender = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sender");
          final int _columnIndexOfRecipient = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "recipient");
          final int _columnIndexOfBondId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bond_id");
          final int _columnIndexOfIsReceived = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_received");
          final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
          final int _columnIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "status");
          final int _columnIndexOfBookmarkStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bookmarkStatus");
          final int _columnIndexOfDownloadStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "downloadStatus");
          final int _columnIndexOfScreenshotDetected = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "screenshotDetected");
          final int _columnIndexOfMessage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "message");
          final int _columnIndexOfTimestamp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "timestamp");
          final int _columnIndexOfServerTimestamp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "server_timestamp");
          final ChatMessage _result;
          if (_stmt.step()) {
            final long _tmpId;
            _tmpId = _stmt.getLong(_columnIndexOfId);
            final String _tmpServerId;
            if (_stmt.isNull(_columnIndexOfServerId)) {
              _tmpServerId = null;
            } else {
              _tmpServerId = _stmt.getText(_columnIndexOfServerId);
            }
            final String _tmpSender;
            if (_stmt.isNull(_columnIndexOfSender)) {
              _tmpSender = null;
            } else {
              _tmpSender = _stmt.getText(_columnIndexOfSender);
            }
            final String _tmpRecipient;
            if (_stmt.isNull(_columnIndexOfRecipient)) {
              _tmpRecipient = null;
            } else {
              _tmpRecipient = _stmt.getText(_columnIndexOfRecipient);
            }
            final String _tmpBondId;
            if (_stmt.isNull(_columnIndexOfBondId)) {
              _tmpBondId = null;
            } else {
              _tmpBondId = _stmt.getText(_columnIndexOfBondId);
            }
            final boolean _tmpIsReceived;
            final int _tmp;
            _tmp = (int) (_stmt.getLong(_columnIndexOfIsReceived));
            _tmpIsReceived = _tmp != 0;
            final int _tmpType;
            _tmpType = (int) (_stmt.getLong(_columnIndexOfType));
            final int _tmpStatus;
            _tmpStatus = (int) (_stmt.getLong(_columnIndexOfStatus));
            final int _tmpBookmarkStatus;
            _tmpBookmarkStatus = (int) (_stmt.getLong(_columnIndexOfBookmarkStatus));
            final int _tmpDownloadStatus;
            _tmpDownloadStatus = (int) (_stmt.getLong(_columnIndexOfDownloadStatus));
            final boolean _tmpScreenshotDetected;
            final int _tmp_1;
            _tmp_1 = (int) (_stmt.getLong(_columnIndexOfScreenshotDetected));
            _tmpScreenshotDetected = _tmp_1 != 0;
            final String _tmpMessage;
            if (_stmt.isNull(_columnIndexOfMessage)) {
              _tmpMessage = null;
            } else {
              _tmpMessage = _stmt.getText(_columnIndexOfMessage);
            }
            final long _tmpTimestamp;
            _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp);
            final long _tmpServerTimestamp;
            _tmpServerTimestamp = _stmt.getLong(_columnIndexOfServerTimestamp);
            _result = new ChatMessage(_tmpId,_tmpServerId,_tmpSender,_tmpRecipient,_tmpBondId,_tmpIsReceived,_tmpType,_tmpStatus,_tmpBookmarkStatus,_tmpDownloadStatus,_tmpScreenshotDetected,_tmpMessage,_tmpTimestamp,_tmpServerTimestamp);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _stmt.close();
        }
      }
    });
  }

  @Override
  public Object setSentMessagesAsSeen(final String bondId, final String lastSeenServerId,
      final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, new Function1<SQLiteConnection, Unit>() {
      @Override
      public Unit invoke(SQLiteConnection _connection) {
        // Marks outgoing rows of the bond with status 1 or 2 as 3 up to the server timestamp of
        // the given message. Example: if that message has server_timestamp 500, rows at 1 to 500
        // change, and rows at 0 or above 500 do not. If no row has that server id, the subquery
        // gives NULL and nothing changes; if several do, the first row the subquery finds decides.
        final String _sql = "UPDATE ChatMessage SET status = 3 WHERE bond_id = ? AND is_received = 0 AND status IN (1,2) AND server_timestamp <= (SELECT server_timestamp FROM ChatMessage WHERE server_id = (?)) AND server_timestamp <> 0";
        final SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
          int _argIndex = 1;
          if (bondId == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindText(_argIndex, bondId);
          }
          _argIndex = 2;
          // The subquery does not filter by bond, so lastSeenServerId is looked up across the
          // whole table.
          if (lastSeenServerId == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindText(_argIndex, lastSeenServerId);
          }
          _stmt.step();
        } finally {
          _stmt.close();
        }
        return Unit.INSTANCE;
      }
    }, $completion);
  }

  @Override
  public Object setImageAsDownloading(final long id, final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, new Function1<SQLiteConnection, Unit>() {
      @Override
      public Unit invoke(SQLiteConnection _connection) {
        // Sets downloadStatus 1. resetDownloadStatus turns rows still at 1 into -1, after which
        // getUndownloadedFailedImages lists them.
        final String _sql = "UPDATE ChatMessage SET downloadStatus = 1 WHERE id = ?";
        final SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
          int _argIndex = 1;
          _stmt.bindLong(_argIndex, id);
          _stmt.step();
        } finally {
          _stmt.close();
        }
        return Unit.INSTANCE;
      }
    }, $completion);
  }

  @Override
  public Object setImageAsDownloadFailed(final long id,
      final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, new Function1<SQLiteConnection, Unit>() {
      @Override
      public Unit invoke(SQLiteConnection _connection) {
        // Sets downloadStatus -1, which puts the row in getUndownloadedFailedImages. It matches on
        // id only, with no type check.
        final String _sql = "UPDATE ChatMessage SET downloadStatus = -1 WHERE id = ?";
        final SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
          int _argIndex = 1;
          _stmt.bindLong(_argIndex, id);
          _stmt.step();
        } finally {
          _stmt.close();
        }
        return Unit.INSTANCE;
      }
    }, $completion);
  }

  @Override
  public Object setImageAsDownloadFileNotFound(final long id,
      final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, new Function1<SQLiteConnection, Unit>() {
      @Override
      public Unit invoke(SQLiteConnection _connection) {
        // Sets downloadStatus -2, which moves the row out of both the pending and the failed lists
        // and into getNotFoundFailedImages.
        final String _sql = "UPDATE ChatMessage SET downloadStatus = -2 WHERE id = ?";
        final SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
          int _argIndex = 1;
          _stmt.bindLong(_argIndex, id);
          _stmt.step();
        } finally {
          _stmt.close();
        }
        return Unit.INSTANCE;
      }
    }, $completion);
  }

  @Override
  public Object setImageAsDownloaded(final long id, final String path,
      final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, new Function1<SQLiteConnection, Unit>() {
      @Override
      public Unit invoke(SQLiteConnection _connection) {
        // Sets downloadStatus 2 and replaces message with the given path, so from then on the
        // message column holds the path; getChatMessagesToDelete returns that value later. A null
        // path binds NULL.
        final String _sql = "UPDATE ChatMessage SET downloadStatus = 2, message = ? WHERE id = ?";
        final SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
          int _argIndex = 1;
          if (path == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindText(_argIndex, path);
          }
          _argIndex = 2;
          _stmt.bindLong(_argIndex, id);
          _stmt.step();
        } finally {
          _stmt.close();
        }
        return Unit.INSTANCE;
      }
    }, $completion);
  }

  @Override
  public Object updateImageScreenshotDetected(final List<String> serverIds,
      final Continuation<? super Unit> $completion) {
    final StringBuilder _stringBuilder = new StringBuilder();
    // Sets the flag to 1 on rows with the given server ids. Within this class, only the whole-row
    // update and the replacing insert can write it back to 0. An empty list changes nothing.
    _stringBuilder.append("UPDATE ChatMessage SET screenshotDetected = 1 WHERE server_id IN (");
    final int _inputSize = serverIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    return DBUtil.performSuspending(__db, false, true, new Function1<SQLiteConnection, Unit>() {
      @Override
      public Unit invoke(SQLiteConnection _connection) {
        final SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
          int _argIndex = 1;
          for (String _item : serverIds) {
            if (_item == null) {
              _stmt.bindNull(_argIndex);
            } else {
              _stmt.bindText(_argIndex, _item);
            }
            _argIndex++;
          }
          _stmt.step();
        } finally {
          _stmt.close();
        }
        return Unit.INSTANCE;
      }
    }, $completion);
  }

  @Override
  public Object updateBookmarkStatus(final long id, final int status,
      final Continuation<? super Integer> $completion) {
    return DBUtil.performSuspending(__db, false, true, new Function1<SQLiteConnection, Integer>() {
      @Override
      public Integer invoke(SQLiteConnection _connection) {
        // Writes whatever status value is given and returns the number of rows changed: 1 when the
        // id exists, 0 otherwise.
        final String _sql = "UPDATE ChatMessage SET bookmarkStatus = ? WHERE id = ?";
        final SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
          int _argIndex = 1;
          _stmt.bindLong(_argIndex, status);
          _argIndex = 2;
          _stmt.bindLong(_argIndex, id);
          _stmt.step();
          // Reads the number of rows changed by the last statement on this connection, right after
          // the step and on the same connection, so it reflects this UPDATE.
          return SQLiteConnectionUtil.getTotalChangedRows(_connection);
        } finally {
          _stmt.close();
        }
      }
    }, $completion);
  }

  @Override
  public Object setReceivedMessagesAsSeen(final long timestamp, final String bondId,
      final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, new Function1<SQLiteConnection, Unit>() {
      @Override
      public Unit invoke(SQLiteConnection _connection) {
        // Every received message of the bond up to and including timestamp gets status 3, whatever
        // its current status, which takes those rows out of the unread count and lists. Example:
        // with timestamp 1000, rows at 1000 and 400 change, and a row at 1001 does not.
        final String _sql = "UPDATE ChatMessage SET status = 3 WHERE bond_id = ? AND is_received = 1 AND timestamp <= ?";
        final SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
          int _argIndex = 1;
          if (bondId == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindText(_argIndex, bondId);
          }
          _argIndex = 2;
          // The timestamp is an upper bound here, unlike the lower bounds used by the unread
          // queries.
          _stmt.bindLong(_argIndex, timestamp);
          _stmt.step();
        } finally {
          _stmt.close();
        }
        return Unit.INSTANCE;
      }
    }, $completion);
  }

  @Override
  public Object setSentMessageAsDelivered(final String bondId, final String serverId,
      final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, new Function1<SQLiteConnection, Unit>() {
      @Override
      public Unit invoke(SQLiteConnection _connection) {
        // Moves outgoing rows of the bond from status 1 to 2 up to the server timestamp of the
        // given message. Rows already at 3 are not lowered, rows at 0 are skipped, and rows with
        // server_timestamp 0 are excluded. A server id with no row makes the subquery NULL, so
        // nothing changes.
        final String _sql = "UPDATE ChatMessage SET status = 2 WHERE bond_id = ? AND is_received = 0 AND status = 1 AND server_timestamp <= (SELECT server_timestamp FROM ChatMessage WHERE server_id = (?)) AND server_timestamp <> 0";
        final SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
          int _argIndex = 1;
          if (bondId == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindText(_argIndex, bondId);
          }
          _argIndex = 2;
          if (serverId == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindText(_argIndex, serverId);
          }
          _stmt.step();
        } finally {
          _stmt.close();
        }
        return Unit.INSTANCE;
      }
    }, $completion);
  }

  @Override
  public Object updateMessageAsDeleted(final long messageId,
      final Continuation<? super Integer> $completion) {
    return DBUtil.performSuspending(__db, false, true, new Function1<SQLiteConnection, Integer>() {
      @Override
      public Integer invoke(SQLiteConnection _connection) {
        // Marks a single row as type 4 with empty message text, and returns 1 when the id exists
        // or 0 otherwise.
        final String _sql = "UPDATE ChatMessage SET type = 4, message = '' WHERE id = ?";
        final SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
          int _argIndex = 1;
          _stmt.bindLong(_argIndex, messageId);
          _stmt.step();
          // The count is read before the finally block closes the statement, on the same
          // connection that ran the UPDATE.
          return SQLiteConnectionUtil.getTotalChangedRows(_connection);
        } finally {
          _stmt.close();
        }
      }
    }, $completion);
  }

  // Merges chat messages with sent and received touches into one timeline ordered by timestamp.
  @Override
  public PagingSource<Integer, ChatAndTouchMessage> loadChatMessagesByPhoneNumber(final String bondId,
      final long chatWindowTimestamp, final long chatWindowSecretTimestamp) {
    // Each branch returns the same 20 columns in the same order, and UNION lines them up by
    // position, dropping rows that are identical in every column. Chat rows get NULL touch fields
    // and an empty generation. Touch rows get type 5, a NULL message, bookmark 0, download 1 and a
    // timestamp multiplied by 1000. The final ORDER BY uses the first branch's column name and
    // sorts the combined rows. A missed flag is set for received touches with status -1, and a
    // replaying flag is set when playing_status is 2.
    final String _sql = "SELECT id, server_id as serverId, null as touchId, bond_id as bondId, null as meaningId, null as meaningName, null as meaningStartColor, null as meaningEndColor,status, '' as generation, bookmarkStatus, downloadStatus, screenshotDetected, null as pattern, type, message, timestamp, is_received as isReceived, 0 as isMissed, 0 as isReplaying FROM ChatMessage WHERE bond_id = ? AND ((type = 3 AND timestamp >= ?) OR  (type <> 3 AND timestamp >= ?)) UNION SELECT SentMessage.internal_id, null as serverId, SentMessage.id as touchId, SentMessage.bond_id as bondId, SentMessage.meaning_id as meaningId, TouchMeaning.name as meaningName, TouchMeaning.startColor as meaningStartColor, TouchMeaning.endColor as meaningEndColor, SentMessage.status, SentMessage.generation, 0 as bookmarkStatus, 1 as downloadStatus, 0 as screenshotDetected, SentMessage.pattern, 5 as type, null as message, (SentMessage.timestamp * 1000), 0 as isReceived, 0 as isMissed, CASE SentMessage.playing_status WHEN 2 THEN 1 ELSE 0 END isReplaying FROM SentMessage LEFT JOIN TouchMeaning ON SentMessage.meaning_id = TouchMeaning._id WHERE SentMessage.bond_id = ? AND id NOT NULL AND SentMessage.timestamp >= (? / 1000) UNION SELECT ReceivedMessage.internal_id, null as serverId, ReceivedMessage.id as touchId, ReceivedMessage.bond_id as bondId, ReceivedMessage.meaning_id as meaningId, TouchMeaning.name as meaningName, TouchMeaning.startColor as meaningStartColor, TouchMeaning.endColor as meaningEndColor, ReceivedMessage.status, ReceivedMessage.generation, 0 as bookmarkStatus, 1 as downloadStatus, 0 as screenshotDetected, ReceivedMessage.pattern, 5 as type, null as message, (ReceivedMessage.timestamp * 1000), 1 as isReceived, CASE ReceivedMessage.status WHEN -1 THEN 1 ELSE 0 END isMissed, CASE ReceivedMessage.playing_status WHEN 2 THEN 1 ELSE 0 END isReplaying FROM ReceivedMessage LEFT JOIN TouchMeaning ON ReceivedMessage.meaning_id = TouchMeaning._id WHERE ReceivedMessage.bond_id = ? AND receivedTimestamp >= (? / 1000) ORDER BY timestamp ASC";
    // The binder runs each time the query executes and fills the seven placeholders in the order
    // they appear in the SQL.
    final RoomRawQuery _rawQuery = new RoomRawQuery(_sql, new Function1<SQLiteStatement, Unit>() {
      @Override
      public Unit invoke(SQLiteStatement _stmt) {
        int _argIndex = 1;
        if (bondId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, bondId);
        }
        _argIndex = 2;
        // Placeholder 2 is the type 3 lower bound and placeholder 3 the bound for every other chat
        // type, the same split the delete methods use.
        _stmt.bindLong(_argIndex, chatWindowSecretTimestamp);
        _argIndex = 3;
        // Placeholders 5 and 7 reuse chatWindowTimestamp, divided by 1000 in SQL with integer
        // division. Example: a bound value of 5500 becomes 5, so a touch stored at 5 is shown at
        // 5000, earlier than the chat cutoff of 5500, yet it is still included.
        _stmt.bindLong(_argIndex, chatWindowTimestamp);
        _argIndex = 4;
        if (bondId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, bondId);
        }
        _argIndex = 5;
        // The sent-touch branch filters on its timestamp column and also leaves out rows whose id
        // is NULL.
        _stmt.bindLong(_argIndex, chatWindowTimestamp);
        _argIndex = 6;
        if (bondId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, bondId);
        }
        _argIndex = 7;
        // The received-touch branch filters on receivedTimestamp, but sorts and displays by
        // timestamp times 1000, so its order can differ from the column used for the cutoff.
        _stmt.bindLong(_argIndex, chatWindowTimestamp);
        return Unit.INSTANCE;
      }
    });
    // The paging source is given this DAO, the query with its binder, the database and the four
    // tables the SQL reads.
    return new ChatAndTouchMessagePagingSource(this, _rawQuery, __db, "ChatMessage", "SentMessage", "TouchMeaning", "ReceivedMessage");
  }

  @Override
  public Object resetChatMessageStatus(final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, new Function1<SQLiteConnection, Unit>() {
      @Override
      public Unit invoke(SQLiteConnection _connection) {
        // Every outgoing row still at status 0, across all bonds, becomes -1, so
        // getFailedSentMessages then lists it. Rows at 1 or higher are not touched.
        final String _sql = "UPDATE ChatMessage SET status = -1 WHERE status = 0 AND is_received = 0 ";
        final SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
          _stmt.step();
        } finally {
          _stmt.close();
        }
        return Unit.INSTANCE;
      }
    }, $completion);
  }

  @Override
  public Object resetDownloadStatus(final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, new Function1<SQLiteConnection, Unit>() {
      @Override
      public Unit invoke(SQLiteConnection _connection) {
        // Rows left at downloadStatus 1 become -1, so getUndownloadedFailedImages picks them up.
        // Rows at 0, 2 or -2 keep their values.
        final String _sql = "UPDATE ChatMessage SET downloadStatus = -1 WHERE downloadStatus = 1";
        final SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
          _stmt.step();
        } finally {
          _stmt.close();
        }
        return Unit.INSTANCE;
      }
    }, $completion);
  }
}
