/*
 * Stores and reads Request rows in a SQLite table through Room. Inserts, entity deletes and
 * full-row updates go through three adapters that the constructor builds once. Deletes by key and
 * all queries prepare SQL directly on the connection that DBUtil.performSuspending hands to each
 * lambda. Writes run on a writable connection inside a transaction; one-shot reads run read-only
 * and outside a transaction. Every read maps columns to Request the same way: it finds column
 * indexes by name, converts createdDate text through the shared Converters instance and turns seen
 * from an integer into a boolean.
 */
package com.quabenor.heart.entities;

import androidx.room.util.DBUtil;
import androidx.room.coroutines.FlowUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.room.util.SQLiteConnectionUtil;
import androidx.sqlite.SQLiteStatement;
import androidx.sqlite.SQLiteConnection;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlinx.coroutines.flow.Flow;




import org.threeten.bp.Instant;

import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;

import com.quabenor.solvera.database.Converters;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements PairingRequestDao against the RoomDatabase given to the constructor; the adapters and
 * the converter instance are built once per DAO object and reused by every call.
 */
public final class RequestDaoImpl implements PairingRequestDao {
  /**
   * Database on which every method, both suspending and Flow, opens its connection.
   */
  private final RoomDatabase __db;

  /**
   * Insert adapter shared by both save overloads; its placeholder order must match the column list
   * in its query.
   */
  private final EntityInsertAdapter<Request> __insertAdapterOfRequest;

  /**
   * Delete adapter used by delete(List); it matches rows on localId alone.
   */
  private final EntityDeleteOrUpdateAdapter<Request> __deleteAdapterOfRequest;

  /**
   * Update adapter used by both update overloads; it rewrites all seven columns of the row matched
   * by localId.
   */
  private final EntityDeleteOrUpdateAdapter<Request> __updateAdapterOfRequest;

  /**
   * Single Converters instance used both when binding createdDate and when reading it back, so
   * writes and reads use the same text format.
   */
  private final Converters __converters = new Converters();

  public RequestDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfRequest = new EntityInsertAdapter<Request>() {
      @Override
      public String createQuery() {
        // nullif(?, 0) binds NULL instead of 0 for localId, so a Request with localId 0 gets its
        // value from the database while localId 5 is stored as 5; OR ABORT makes a constraint
        // conflict fail the statement with an exception.
        return "INSERT OR ABORT INTO `Request` (`localId`,`id`,`fromUser`,`fromUserName`,`toUser`,`createdDate`,`seen`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SQLiteStatement statement, Request entity) {
        // Parameter 1 is localId, bound as a long even though Request holds it as an int.
        statement.bindLong(1, entity.getLocalId());
        // Each nullable text column binds SQL NULL when the field is null and text otherwise, so
        // absent values are stored as NULL rather than an empty string.
        if (entity.getId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getId());
        }
        if (entity.getFromUser() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getFromUser());
        }
        if (entity.getFromUserName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getFromUserName());
        }
        if (entity.getToUser() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getToUser());
        }
        // createdDate is stored as text produced by Converters; a null result, whether from a null
        // Instant or from the converter, binds NULL.
        final String _tmp = __converters.instantToTimestampString(entity.getCreatedDate());
        if (_tmp == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, _tmp);
        }
        // seen is stored as 1 for true and 0 for false; the readers treat any nonzero value as
        // true.
        final int _tmp_1 = entity.getSeen() ? 1 : 0;
        statement.bindLong(7, _tmp_1);
      }
    };
    this.__deleteAdapterOfRequest = new EntityDeleteOrUpdateAdapter<Request>() {
      @Override
      public String createQuery() {
        // Only the entity's localId is bound, so the other fields of the Request passed in do not
        // affect which row is deleted.
        return "DELETE FROM `Request` WHERE `localId` = ?";
      }

      @Override
      public void bind(SQLiteStatement statement, Request entity) {
        statement.bindLong(1, entity.getLocalId());
      }
    };
    this.__updateAdapterOfRequest = new EntityDeleteOrUpdateAdapter<Request>() {
      @Override
      public String createQuery() {
        // Parameters 1 to 7 set every column, and parameter 8 selects the row by its current
        // localId; OR ABORT fails the statement on a constraint conflict.
        return "UPDATE OR ABORT `Request` SET `localId` = ?,`id` = ?,`fromUser` = ?,`fromUserName` = ?,`toUser` = ?,`createdDate` = ?,`seen` = ? WHERE `localId` = ?";
      }

      @Override
      public void bind(SQLiteStatement statement, Request entity) {
        // The binding order mirrors the insert adapter for the first seven parameters, so both
        // stay in step with the column order in their queries.
        statement.bindLong(1, entity.getLocalId());
        if (entity.getId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getId());
        }
        if (entity.getFromUser() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getFromUser());
        }
        if (entity.getFromUserName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getFromUserName());
        }
        if (entity.getToUser() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getToUser());
        }
        final String _tmp = __converters.instantToTimestampString(entity.getCreatedDate());
        if (_tmp == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, _tmp);
        }
        final int _tmp_1 = entity.getSeen() ? 1 : 0;
        statement.bindLong(7, _tmp_1);
        // Parameter 8 is the WHERE key and takes the same localId as parameter 1, so the row keeps
        // its key. If no row has that localId, nothing changes and no error is raised.
        statement.bindLong(8, entity.getLocalId());
      }
    };
  }

  /**
   * Returns an empty list because the Converters instance is created directly in a field rather
   * than supplied from outside.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object save(final Request item, final Continuation<? super Long> $completion) {
    // Rejects a null item before any database work, so no connection or transaction is opened.
    if (item == null) throw new NullPointerException();
    // The arguments false and true request a writable connection inside a transaction.
    return DBUtil.performSuspending(__db, false, true, _connection -> {
      // insertAndReturnId yields the rowid of the new row, which completes the Continuation as a
      // Long.
      return __insertAdapterOfRequest.insertAndReturnId(_connection, item);
    }, $completion);
  }

  @Override
  public Object save(final List<Request> items, final Continuation<? super Unit> $completion) {
    if (items == null) throw new NullPointerException();
    return DBUtil.performSuspending(__db, false, true, _connection -> {
      // The whole list is inserted in one transaction; if any row aborts, the exception leaves the
      // block, the transaction is rolled back and earlier rows in the list are not kept.
      __insertAdapterOfRequest.insert(_connection, items);
      return Unit.INSTANCE;
    }, $completion);
  }

  @Override
  public Object delete(final List<Request> requests, final Continuation<? super Unit> $completion) {
    if (requests == null) throw new NullPointerException();
    return DBUtil.performSuspending(__db, false, true, _connection -> {
      // handleMultiple runs the localId delete once per entity in a single transaction; the
      // affected-row count is discarded and the caller receives Unit.
      __deleteAdapterOfRequest.handleMultiple(_connection, requests);
      return Unit.INSTANCE;
    }, $completion);
  }

  @Override
  public Object update(final Request item, final Continuation<? super Unit> $completion) {
    if (item == null) throw new NullPointerException();
    return DBUtil.performSuspending(__db, false, true, _connection -> {
      // The changed-row count from handle is discarded; an update that matches no row still
      // completes normally with Unit.
      __updateAdapterOfRequest.handle(_connection, item);
      return Unit.INSTANCE;
    }, $completion);
  }

  @Override
  public Object update(final List<Request> items, final Continuation<? super Unit> $completion) {
    if (items == null) throw new NullPointerException();
    return DBUtil.performSuspending(__db, false, true, _connection -> {
      // Every item is updated in the same transaction, so a conflict on one item rolls back the
      // updates to the items before it.
      __updateAdapterOfRequest.handleMultiple(_connection, items);
      return Unit.INSTANCE;
    }, $completion);
  }

  @Override
  public Object delete(final int localId, final Continuation<? super Integer> $completion) {
    return DBUtil.performSuspending(__db, false, true, _connection -> {
      // SQLite table names are case-insensitive, so "request" here refers to the same table as
      // `Request` in the adapters.
      final SQLiteStatement _stmt = _connection.prepare("DELETE from request WHERE localId = ?");
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, localId);
        _stmt.step();
        // Returns SQLite's change count for the delete just stepped, which is 0 when no row had
        // that localId.
        return SQLiteConnectionUtil.getTotalChangedRows(_connection);
      } finally {
        // The finally block closes the prepared statement even when step or the change count
        // throws.
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  public Object delete(final String id, final Continuation<? super Integer> $completion) {
    return DBUtil.performSuspending(__db, false, true, _connection -> {
      final SQLiteStatement _stmt = _connection.prepare("DELETE from request WHERE id = ?");
      try {
        int _argIndex = 1;
        // A null id binds NULL, and "id = NULL" is never true in SQL, so a null argument deletes
        // nothing and returns 0.
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, id);
        }
        _stmt.step();
        return SQLiteConnectionUtil.getTotalChangedRows(_connection);
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  public Object deleteFromUser(final String fromUser, final Continuation<? super Integer> $completion) {
    return DBUtil.performSuspending(__db, false, true, _connection -> {
      // Removes every row whose fromUser matches, so the returned count can be greater than 1.
      final SQLiteStatement _stmt = _connection.prepare("DELETE from request WHERE fromUser = ?");
      try {
        int _argIndex = 1;
        // As with delete(String), a null fromUser matches no row and returns 0.
        if (fromUser == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, fromUser);
        }
        _stmt.step();
        return SQLiteConnectionUtil.getTotalChangedRows(_connection);
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  public Object getAll(final Continuation<? super List<Request>> $completion) {
    // Reads every row with no filter or ordering clause, so the list order is whatever SQLite
    // returns.
    final String _sql = "SELECT * FROM request";
    // The arguments true and false request a read-only connection outside a transaction.
    return DBUtil.performSuspending(__db, true, false, _connection -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Column indexes are looked up by name once before the loop, and the lookup throws if a
        // column is missing from the result.
        final int _cursorIndexOfLocalId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "localId");
        final int _cursorIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _cursorIndexOfFromUser = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fromUser");
        final int _cursorIndexOfFromUserName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fromUserName");
        final int _cursorIndexOfToUser = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "toUser");
        final int _cursorIndexOfCreatedDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdDate");
        final int _cursorIndexOfSeen = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "seen");
        final List<Request> _result = new ArrayList<Request>();
        // step returns false after the last row, so an empty table yields an empty list rather
        // than null.
        while (_stmt.step()) {
          final Request _item;
          final int _tmpLocalId;
          // localId is read as a long and narrowed to int to match the Request constructor.
          _tmpLocalId = (int) (_stmt.getLong(_cursorIndexOfLocalId));
          final String _tmpId;
          if (_stmt.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getText(_cursorIndexOfId);
          }
          final String _tmpFromUser;
          if (_stmt.isNull(_cursorIndexOfFromUser)) {
            _tmpFromUser = null;
          } else {
            _tmpFromUser = _stmt.getText(_cursorIndexOfFromUser);
          }
          final String _tmpFromUserName;
          if (_stmt.isNull(_cursorIndexOfFromUserName)) {
            _tmpFromUserName = null;
          } else {
            _tmpFromUserName = _stmt.getText(_cursorIndexOfFromUserName);
          }
          final String _tmpToUser;
          if (_stmt.isNull(_cursorIndexOfToUser)) {
            _tmpToUser = null;
          } else {
            _tmpToUser = _stmt.getText(_cursorIndexOfToUser);
          }
          final String _tmp;
          if (_stmt.isNull(_cursorIndexOfCreatedDate)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_cursorIndexOfCreatedDate);
          }
          final Instant _tmpCreatedDate;
          // fromTimestampString receives null for a NULL column, so the Instant it returns for
          // null decides what createdDate holds.
          _tmpCreatedDate = __converters.fromTimestampString(_tmp);
          final boolean _tmpSeen;
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_cursorIndexOfSeen));
          // Any nonzero stored value becomes true, for example 1 maps to true and 0 to false.
          _tmpSeen = _tmp_1 != 0;
          _item = new Request(_tmpLocalId,_tmpId,_tmpFromUser,_tmpFromUserName,_tmpToUser,_tmpCreatedDate,_tmpSeen);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  public Flow<List<Request>> getAllFlow() {
    final String _sql = "SELECT * FROM request";
    // createFlow runs this block once and again each time Room reports a change to the "request"
    // table, emitting a fresh list each time; false means the query does not run inside a
    // transaction.
    return FlowUtil.createFlow(__db, false, new String[] {"request"}, _connection -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _cursorIndexOfLocalId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "localId");
        final int _cursorIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _cursorIndexOfFromUser = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fromUser");
        final int _cursorIndexOfFromUserName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fromUserName");
        final int _cursorIndexOfToUser = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "toUser");
        final int _cursorIndexOfCreatedDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdDate");
        final int _cursorIndexOfSeen = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "seen");
        // A new list is built on every run, so earlier emissions are not changed by later ones.
        final List<Request> _result = new ArrayList<Request>();
        while (_stmt.step()) {
          final Request _item;
          final int _tmpLocalId;
          _tmpLocalId = (int) (_stmt.getLong(_cursorIndexOfLocalId));
          final String _tmpId;
          if (_stmt.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getText(_cursorIndexOfId);
          }
          final String _tmpFromUser;
          if (_stmt.isNull(_cursorIndexOfFromUser)) {
            _tmpFromUser = null;
          } else {
            _tmpFromUser = _stmt.getText(_cursorIndexOfFromUser);
          }
          final String _tmpFromUserName;
          if (_stmt.isNull(_cursorIndexOfFromUserName)) {
            _tmpFromUserName = null;
          } else {
            _tmpFromUserName = _stmt.getText(_cursorIndexOfFromUserName);
          }
          final String _tmpToUser;
          if (_stmt.isNull(_cursorIndexOfToUser)) {
            _tmpToUser = null;
          } else {
            _tmpToUser = _stmt.getText(_cursorIndexOfToUser);
          }
          final String _tmp;
          if (_stmt.isNull(_cursorIndexOfCreatedDate)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_cursorIndexOfCreatedDate);
          }
          final Instant _tmpCreatedDate;
          _tmpCreatedDate = __converters.fromTimestampString(_tmp);
          final boolean _tmpSeen;
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_cursorIndexOfSeen));
          _tmpSeen = _tmp_1 != 0;
          _item = new Request(_tmpLocalId,_tmpId,_tmpFromUser,_tmpFromUserName,_tmpToUser,_tmpCreatedDate,_tmpSeen);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public Object getRequest(final int localId, final Continuation<? super Request> $completion) {
    // Binds the int localId as a long and reads at most the first matching row.
    final String _sql = "SELECT * FROM request WHERE localId = ?";
    return DBUtil.performSuspending(__db, true, false, _connection -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, localId);
        final int _cursorIndexOfLocalId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "localId");
        final int _cursorIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _cursorIndexOfFromUser = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fromUser");
        final int _cursorIndexOfFromUserName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fromUserName");
        final int _cursorIndexOfToUser = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "toUser");
        final int _cursorIndexOfCreatedDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdDate");
        final int _cursorIndexOfSeen = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "seen");
        final Request _result;
        // step is called once, so if several rows matched only the first would be mapped.
        if (_stmt.step()) {
          final int _tmpLocalId;
          _tmpLocalId = (int) (_stmt.getLong(_cursorIndexOfLocalId));
          final String _tmpId;
          if (_stmt.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getText(_cursorIndexOfId);
          }
          final String _tmpFromUser;
          if (_stmt.isNull(_cursorIndexOfFromUser)) {
            _tmpFromUser = null;
          } else {
            _tmpFromUser = _stmt.getText(_cursorIndexOfFromUser);
          }
          final String _tmpFromUserName;
          if (_stmt.isNull(_cursorIndexOfFromUserName)) {
            _tmpFromUserName = null;
          } else {
            _tmpFromUserName = _stmt.getText(_cursorIndexOfFromUserName);
          }
          final String _tmpToUser;
          if (_stmt.isNull(_cursorIndexOfToUser)) {
            _tmpToUser = null;
          } else {
            _tmpToUser = _stmt.getText(_cursorIndexOfToUser);
          }
          final String _tmp;
          if (_stmt.isNull(_cursorIndexOfCreatedDate)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_cursorIndexOfCreatedDate);
          }
          final Instant _tmpCreatedDate;
          _tmpCreatedDate = __converters.fromTimestampString(_tmp);
          final boolean _tmpSeen;
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_cursorIndexOfSeen));
          _tmpSeen = _tmp_1 != 0;
          _result = new Request(_tmpLocalId,_tmpId,_tmpFromUser,_tmpFromUserName,_tmpToUser,_tmpCreatedDate,_tmpSeen);
        } else {
          // No matching row gives null, which completes the Continuation with null rather than
          // throwing.
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  public Object getRequest(final String id, final Continuation<? super Request> $completion) {
    final String _sql = "SELECT * FROM request WHERE id = ?";
    return DBUtil.performSuspending(__db, true, false, _connection -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // A null id binds NULL, which matches no row, so the result is null.
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, id);
        }
        final int _cursorIndexOfLocalId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "localId");
        final int _cursorIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _cursorIndexOfFromUser = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fromUser");
        final int _cursorIndexOfFromUserName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fromUserName");
        final int _cursorIndexOfToUser = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "toUser");
        final int _cursorIndexOfCreatedDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdDate");
        final int _cursorIndexOfSeen = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "seen");
        final Request _result;
        // Only the first row is read; further matches are left unread when the statement closes.
        if (_stmt.step()) {
          final int _tmpLocalId;
          _tmpLocalId = (int) (_stmt.getLong(_cursorIndexOfLocalId));
          final String _tmpId;
          if (_stmt.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getText(_cursorIndexOfId);
          }
          final String _tmpFromUser;
          if (_stmt.isNull(_cursorIndexOfFromUser)) {
            _tmpFromUser = null;
          } else {
            _tmpFromUser = _stmt.getText(_cursorIndexOfFromUser);
          }
          final String _tmpFromUserName;
          if (_stmt.isNull(_cursorIndexOfFromUserName)) {
            _tmpFromUserName = null;
          } else {
            _tmpFromUserName = _stmt.getText(_cursorIndexOfFromUserName);
          }
          final String _tmpToUser;
          if (_stmt.isNull(_cursorIndexOfToUser)) {
            _tmpToUser = null;
          } else {
            _tmpToUser = _stmt.getText(_cursorIndexOfToUser);
          }
          final String _tmp;
          if (_stmt.isNull(_cursorIndexOfCreatedDate)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_cursorIndexOfCreatedDate);
          }
          final Instant _tmpCreatedDate;
          _tmpCreatedDate = __converters.fromTimestampString(_tmp);
          final boolean _tmpSeen;
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_cursorIndexOfSeen));
          _tmpSeen = _tmp_1 != 0;
          _result = new Request(_tmpLocalId,_tmpId,_tmpFromUser,_tmpFromUserName,_tmpToUser,_tmpCreatedDate,_tmpSeen);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  public Flow<Request> getRequestFlow(final String id) {
    // Same lookup as getRequest(String), but observed through a Flow rather than run once.
    final String _sql = "SELECT * FROM request WHERE id = ?";
    // Re-runs the lookup after each change to the "request" table and emits null while no row has
    // this id, including when id is null.
    return FlowUtil.createFlow(__db, false, new String[] {"request"}, _connection -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, id);
        }
        final int _cursorIndexOfLocalId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "localId");
        final int _cursorIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _cursorIndexOfFromUser = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fromUser");
        final int _cursorIndexOfFromUserName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fromUserName");
        final int _cursorIndexOfToUser = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "toUser");
        final int _cursorIndexOfCreatedDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdDate");
        final int _cursorIndexOfSeen = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "seen");
        final Request _result;
        // Each run maps at most one row, so the Flow emits a single Request or null, never a list.
        if (_stmt.step()) {
          final int _tmpLocalId;
          _tmpLocalId = (int) (_stmt.getLong(_cursorIndexOfLocalId));
          final String _tmpId;
          if (_stmt.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getText(_cursorIndexOfId);
          }
          final String _tmpFromUser;
          if (_stmt.isNull(_cursorIndexOfFromUser)) {
            _tmpFromUser = null;
          } else {
            _tmpFromUser = _stmt.getText(_cursorIndexOfFromUser);
          }
          final String _tmpFromUserName;
          if (_stmt.isNull(_cursorIndexOfFromUserName)) {
            _tmpFromUserName = null;
          } else {
            _tmpFromUserName = _stmt.getText(_cursorIndexOfFromUserName);
          }
          final String _tmpToUser;
          if (_stmt.isNull(_cursorIndexOfToUser)) {
            _tmpToUser = null;
          } else {
            _tmpToUser = _stmt.getText(_cursorIndexOfToUser);
          }
          final String _tmp;
          if (_stmt.isNull(_cursorIndexOfCreatedDate)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_cursorIndexOfCreatedDate);
          }
          final Instant _tmpCreatedDate;
          _tmpCreatedDate = __converters.fromTimestampString(_tmp);
          final boolean _tmpSeen;
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_cursorIndexOfSeen));
          _tmpSeen = _tmp_1 != 0;
          _result = new Request(_tmpLocalId,_tmpId,_tmpFromUser,_tmpFromUserName,_tmpToUser,_tmpCreatedDate,_tmpSeen);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }
}
