/*
 * Stores HeartbeatItem records in a SQLite table through Room and reads them back, either once
 * through suspending calls or as Flows that run their query again when that table changes. Writes
 * go through three statement adapters built once in the constructor, each binding an item's fields
 * to numbered placeholders. Reads prepare a SELECT, find each column by name and rebuild one item
 * per row. Both directions share one Converters instance and two private switch methods that map
 * RequestStatus to and from its constant name. Every write runs on a writable connection inside a
 * transaction, and every one-shot read runs read-only outside one.
 */
package com.quabenor.heart.entities;

import androidx.room.util.DBUtil;
import androidx.room.coroutines.FlowUtil;
import androidx.room.util.SQLiteStatementUtil;

import android.net.Uri;

import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.quabenor.solvera.database.Converters;

import heartbeat.items.RequestStatus;

import org.threeten.bp.Instant;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.flow.Flow;

/**
 * Maps HeartbeatItem objects to rows of the HeartbeatItem table and back. Each public method
 * passes a lambda over a SQLiteConnection to DBUtil and returns what that call returns. The
 * private helpers below do the SQL on the connection they are given. The backticked
 * `HeartbeatItem` and the lowercase heartbeatitem in the queries name the same table, because
 * SQLite table names ignore case.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class HeartbeatItemDaoImpl implements DeviceRecordDao {
  // Database handed to every DBUtil and FlowUtil call; it supplies the SQLiteConnection that each
  // lambda below receives, so no method here opens or closes connections itself.
  private final RoomDatabase __db;

  // Holds the INSERT text and its binder; save uses it to get back the new row id for one item,
  // and saveAll uses it for a whole list.
  private final EntityInsertAdapter<HeartbeatItem> __insertAdapterOfHeartbeatItem;

  // Binds only localId, so delete and deleteNotSynced match rows by that one column and ignore
  // every other field of the item passed in.
  private final EntityDeleteOrUpdateAdapter<HeartbeatItem> __deleteAdapterOfHeartbeatItem;

  // Binds all twenty columns plus localId a second time for the WHERE clause; both update
  // overloads go through it.
  private final EntityDeleteOrUpdateAdapter<HeartbeatItem> __updateAdapterOfHeartbeatItem;

  // Shared by all three binders and every read method. fromList, instantToTimestampString,
  // fromString and fromTimestampString are called on this instance, while uriToString,
  // listToStringArray, stringToUri and stringArrayToList are called statically on the class, so
  // only the first group depends on this field.
  private final Converters __converters = new Converters();

  // Only stores the database and builds the adapters; no SQL runs here. The anonymous adapters
  // reach the shared converters through HeartbeatItemDaoImpl.this, so they stay tied to this DAO
  // instance and must not be reused for another one.
  public HeartbeatItemDaoImpl(final RoomDatabase roomDatabase) {
    this.__db = roomDatabase;
    // Placeholder numbers in bind must follow the column order in createQuery exactly; adding a
    // column to HeartbeatItem means changing the SQL, this binder, the update binder and every
    // read method together.
    this.__insertAdapterOfHeartbeatItem = new EntityInsertAdapter<HeartbeatItem>() {
      @Override
      public String createQuery() {
        // nullif(?, 0) stores NULL when localId is 0 and the value itself otherwise, so an item
        // whose localId was never set does not go in with key 0; what the table then does with the
        // NULL depends on how the column is declared. OR ABORT makes a constraint conflict fail
        // this statement with an exception, and the surrounding transaction opened by DBUtil
        // decides what else is rolled back.
        return "INSERT OR ABORT INTO `HeartbeatItem` (`localId`,`id`,`pattern`,`name`,`color`,`message`,`pendingStatus`,`createDate`,`createBy`,`selected`,`isDirty`,`deleted`,`seen`,`hasImage`,`imageTimestamp`,`imageUriToUpload`,`emails`,`totalPlayedCount`,`latestPlayedCount`,`latestPlayedCountSince`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SQLiteStatement statement, final HeartbeatItem entity) {
        // Goes to placeholder 1, the one wrapped in nullif. Example: an item built with localId 0
        // is inserted with NULL there, while an item with localId 7 is inserted with 7.
        statement.bindLong(1, entity.getLocalId());
        // Nullable text columns all follow this pattern: a null field becomes SQL NULL through
        // bindNull, and the read methods turn NULL back into null through their isNull checks, so
        // a null id survives a round trip.
        if (entity.getId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getId());
        }
        // The pattern list is stored as one text value; the text format and what fromList returns
        // for an empty or null list are decided in Converters, and a null result is stored as
        // NULL.
        final String _tmp = HeartbeatItemDaoImpl.this.__converters.fromList(entity.getPattern());
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, _tmp);
        }
        if (entity.getName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getName());
        }
        // The int colour is widened to long for binding and cast back to int on reading, so every
        // int value, negative ones included, comes back unchanged.
        statement.bindLong(5, entity.getColor());
        if (entity.getMessage() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getMessage());
        }
        // There is no null branch here: the status is turned into its constant name by
        // __PendingStatus_enumToString, whose switch throws NullPointerException for a null
        // status, so this binder never writes NULL into pendingStatus and an item with no status
        // cannot be inserted.
        statement.bindText(7, __PendingStatus_enumToString(entity.getPendingStatus()));
        // The creation Instant is stored as text made by instantToTimestampString; a null result
        // from it becomes NULL, and the readers pass that NULL back as null to
        // fromTimestampString.
        final String _tmp_1 = HeartbeatItemDaoImpl.this.__converters.instantToTimestampString(entity.getCreateDate());
        if (_tmp_1 == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, _tmp_1);
        }
        if (entity.getCreateBy() == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, entity.getCreateBy());
        }
        // Flags are written as exactly 1 or 0. The readers treat any nonzero value as true, while
        // the selected-item queries test selected = 1, so only the 1 written here is found by
        // them.
        final int _tmp_2 = entity.getSelected() ? 1 : 0;
        statement.bindLong(10, _tmp_2);
        final int _tmp_3 = entity.isDirty() ? 1 : 0;
        statement.bindLong(11, _tmp_3);
        final int _tmp_4 = entity.getDeleted() ? 1 : 0;
        statement.bindLong(12, _tmp_4);
        final int _tmp_5 = entity.getSeen() ? 1 : 0;
        statement.bindLong(13, _tmp_5);
        final int _tmp_6 = entity.getHasImage() ? 1 : 0;
        statement.bindLong(14, _tmp_6);
        // Kept as a plain String with no conversion, unlike createDate, which goes through a
        // converter.
        if (entity.getImageTimestamp() == null) {
          statement.bindNull(15);
        } else {
          statement.bindText(15, entity.getImageTimestamp());
        }
        // The Uri is stored as text through the static converter; a null result means NULL, and
        // reading passes that NULL back into stringToUri.
        final String _tmp_7 = Converters.uriToString(entity.getImageUriToUpload());
        if (_tmp_7 == null) {
          statement.bindNull(16);
        } else {
          statement.bindText(16, _tmp_7);
        }
        // The whole email list is packed into one text column; its separator or format lives in
        // Converters, so queries here cannot match a single address inside it.
        final String _tmp_8 = Converters.listToStringArray(entity.getEmails());
        if (_tmp_8 == null) {
          statement.bindNull(17);
        } else {
          statement.bindText(17, _tmp_8);
        }
        // The first two counters are ints widened to long; latestPlayedCountSince is already a
        // long, so its full 64-bit range is stored and, unlike the ints, it is read back without a
        // cast.
        statement.bindLong(18, entity.getTotalPlayedCount());
        statement.bindLong(19, entity.getLatestPlayedCount());
        statement.bindLong(20, entity.getLatestPlayedCountSince());
      }
    };
    // A DELETE keyed only on localId: an item whose localId matches no row deletes nothing and
    // raises no error, and a stale copy of an item still removes the current row with that
    // localId.
    this.__deleteAdapterOfHeartbeatItem = new EntityDeleteOrUpdateAdapter<HeartbeatItem>() {
      @Override
      public String createQuery() {
        return "DELETE FROM `HeartbeatItem` WHERE `localId` = ?";
      }

      @Override
      public void bind(final SQLiteStatement statement, final HeartbeatItem entity) {
        // The item's other fields are never read here, so only a correct localId is needed to
        // delete a row.
        statement.bindLong(1, entity.getLocalId());
      }
    };
    // The SET list names the twenty columns in the same order as the INSERT, so placeholders 1 to
    // 20 carry the same fields as in the insert binder, and placeholder 21 is the WHERE key.
    this.__updateAdapterOfHeartbeatItem = new EntityDeleteOrUpdateAdapter<HeartbeatItem>() {
      @Override
      public String createQuery() {
        // A WHERE that matches no row changes nothing and raises no error, so updating an item
        // that was never inserted leaves the table as it was rather than adding it. OR ABORT makes
        // a constraint conflict throw instead of being skipped.
        return "UPDATE OR ABORT `HeartbeatItem` SET `localId` = ?,`id` = ?,`pattern` = ?,`name` = ?,`color` = ?,`message` = ?,`pendingStatus` = ?,`createDate` = ?,`createBy` = ?,`selected` = ?,`isDirty` = ?,`deleted` = ?,`seen` = ?,`hasImage` = ?,`imageTimestamp` = ?,`imageUriToUpload` = ?,`emails` = ?,`totalPlayedCount` = ?,`latestPlayedCount` = ?,`latestPlayedCountSince` = ? WHERE `localId` = ?";
      }

      @Override
      public void bind(final SQLiteStatement statement, final HeartbeatItem entity) {
        // This body repeats the insert binder for placeholders 1 to 20, null handling and
        // converters included; a change to how one column is stored has to be made in both
        // binders, or updates and inserts will write that column differently.
        statement.bindLong(1, entity.getLocalId());
        if (entity.getId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getId());
        }
        final String _tmp = HeartbeatItemDaoImpl.this.__converters.fromList(entity.getPattern());
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, _tmp);
        }
        if (entity.getName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getName());
        }
        statement.bindLong(5, entity.getColor());
        if (entity.getMessage() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getMessage());
        }
        // As in the insert binder, a null status makes the switch throw, so update also rejects an
        // item with no pendingStatus.
        statement.bindText(7, __PendingStatus_enumToString(entity.getPendingStatus()));
        final String _tmp_1 = HeartbeatItemDaoImpl.this.__converters.instantToTimestampString(entity.getCreateDate());
        if (_tmp_1 == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, _tmp_1);
        }
        if (entity.getCreateBy() == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, entity.getCreateBy());
        }
        final int _tmp_2 = entity.getSelected() ? 1 : 0;
        statement.bindLong(10, _tmp_2);
        final int _tmp_3 = entity.isDirty() ? 1 : 0;
        statement.bindLong(11, _tmp_3);
        final int _tmp_4 = entity.getDeleted() ? 1 : 0;
        statement.bindLong(12, _tmp_4);
        final int _tmp_5 = entity.getSeen() ? 1 : 0;
        statement.bindLong(13, _tmp_5);
        final int _tmp_6 = entity.getHasImage() ? 1 : 0;
        statement.bindLong(14, _tmp_6);
        if (entity.getImageTimestamp() == null) {
          statement.bindNull(15);
        } else {
          statement.bindText(15, entity.getImageTimestamp());
        }
        final String _tmp_7 = Converters.uriToString(entity.getImageUriToUpload());
        if (_tmp_7 == null) {
          statement.bindNull(16);
        } else {
          statement.bindText(16, _tmp_7);
        }
        final String _tmp_8 = Converters.listToStringArray(entity.getEmails());
        if (_tmp_8 == null) {
          statement.bindNull(17);
        } else {
          statement.bindText(17, _tmp_8);
        }
        statement.bindLong(18, entity.getTotalPlayedCount());
        statement.bindLong(19, entity.getLatestPlayedCount());
        statement.bindLong(20, entity.getLatestPlayedCountSince());
        // localId is bound a second time for the WHERE clause. Because it is the same value as
        // placeholder 1, SET localId = ? rewrites the key with itself: an item with localId 12
        // runs SET localId = 12 ... WHERE localId = 12, so this adapter cannot move a row to a new
        // key.
        statement.bindLong(21, entity.getLocalId());
      }
    };
  }

  // Returns Object because it is a Kotlin suspend function seen from Java: the result is either
  // the Long row id or the coroutine suspension marker, with the real value delivered through
  // cont.
  @Override
  public Object save(final HeartbeatItem item, final Continuation<? super Long> cont) {
    // getClass() is called only for its side effect: a null item throws NullPointerException here,
    // before any database work starts.
    item.getClass();
    // The flags false and true ask for a writable connection and a transaction around the lambda,
    // so a failing insert, such as an OR ABORT conflict, is not committed. The lambda's Long, the
    // id from insertAndReturnId, becomes the suspend result.
    return DBUtil.performSuspending(this.__db, false, true, (Function1<SQLiteConnection, Long>) db -> {
      return this.insertItemInTransaction(item, db);
    }, cont);
  }

  // All items are inserted on one connection inside one transaction, so a conflict on any of them
  // throws and the batch is not committed. An empty list runs no statement and still returns Unit.
  @Override
  public Object saveAll(final List<HeartbeatItem> items, final Continuation<? super Unit> cont) {
    items.getClass();
    return DBUtil.performSuspending(this.__db, false, true, (Function1<SQLiteConnection, Unit>) db -> {
      return this.insertAllInTransaction(items, db);
    }, cont);
  }

  // Each item is matched by its own localId inside one shared transaction; items whose localId
  // matches no row are passed over quietly while the rest are still updated.
  @Override
  public Object update(final List<HeartbeatItem> items, final Continuation<? super Unit> cont) {
    items.getClass();
    return DBUtil.performSuspending(this.__db, false, true, (Function1<SQLiteConnection, Unit>) db -> {
      return this.updateAllInTransaction(items, db);
    }, cont);
  }

  // Single-item form of the list update; the item is matched by localId and, when no row has that
  // key, nothing changes and Unit is still returned.
  @Override
  public Object update(final HeartbeatItem item, final Continuation<? super Unit> cont) {
    item.getClass();
    return DBUtil.performSuspending(this.__db, false, true, (Function1<SQLiteConnection, Unit>) db -> {
      return this.updateItemInTransaction(item, db);
    }, cont);
  }

  // Removes at most the row whose localId equals item.getLocalId(); the caller learns nothing
  // about whether a row was found, since only Unit comes back.
  @Override
  public Object delete(final HeartbeatItem item, final Continuation<? super Unit> cont) {
    item.getClass();
    return DBUtil.performSuspending(this.__db, false, true, (Function1<SQLiteConnection, Unit>) db -> {
      return this.deleteItemInTransaction(item, db);
    }, cont);
  }

  // Runs the localId-only delete for every item in the list within one transaction. No column
  // other than localId is checked here, so which items count as not yet synced is decided by
  // whoever builds the list.
  @Override
  public Object deleteNotSynced(final List<HeartbeatItem> items, final Continuation<? super Unit> cont) {
    items.getClass();
    return DBUtil.performSuspending(this.__db, false, true, (Function1<SQLiteConnection, Unit>) db -> {
      return this.deleteAllInTransaction(items, db);
    }, cont);
  }

  // The flags true and false ask for a read-only connection with no transaction. The lambda always
  // builds a fresh ArrayList, so the caller gets an empty list, not null, when the table has no
  // rows.
  @Override
  public Object getAll(final Continuation<? super List<HeartbeatItem>> cont) {
    return DBUtil.performSuspending(this.__db, true, false, (Function1<SQLiteConnection, List<HeartbeatItem>>) db -> {
      return this.queryAllInTransaction(db);
    }, cont);
  }

  // Not a suspend function: createFlow returns a cold Flow that runs queryAllListInTransaction
  // when collected and again after writes to the table named in the array, each run building a new
  // list.
  @Override
  public Flow<List<HeartbeatItem>> getAllFlow() {
    return FlowUtil.createFlow(this.__db, false, new String[]{"heartbeatitem"}, (Function1<SQLiteConnection, List<HeartbeatItem>>) db -> {
      return this.queryAllListInTransaction(db);
    });
  }

  // Returns the item whose localId matches, or null when none does; the int parameter is bound as
  // a long for the query.
  @Override
  public Object getByLocalId(final int localId, final Continuation<? super HeartbeatItem> cont) {
    return DBUtil.performSuspending(this.__db, true, false, (Function1<SQLiteConnection, HeartbeatItem>) db -> {
      return this.queryByLocalIdInTransaction(localId, db);
    }, cont);
  }

  // Emits null while no row has this localId and a full item once one exists; after a delete of
  // that row it emits null again on the next run of the query.
  @Override
  public Flow<HeartbeatItem> getByLocalIdFlow(final int localId) {
    return FlowUtil.createFlow(this.__db, false, new String[]{"heartbeatitem"}, (Function1<SQLiteConnection, HeartbeatItem>) db -> {
      return this.queryByLocalIdFlowInTransaction(localId, db);
    });
  }

  // The status is turned into its constant name inside the lambda, so a null status throws from
  // the switch on the database thread rather than here in the caller.
  @Override
  public Object getByPendingStatus(final RequestStatus status,
      final Continuation<? super List<HeartbeatItem>> cont) {
    return DBUtil.performSuspending(this.__db, true, false, (Function1<SQLiteConnection, List<HeartbeatItem>>) db -> {
      return this.queryByPendingStatusInTransaction(status, db);
    }, cont);
  }

  // Flow form of the status query; each change to the table produces a fresh list holding only the
  // rows whose stored name matches status.
  @Override
  public Flow<List<HeartbeatItem>> getByPendingStatusFlow(final RequestStatus status) {
    return FlowUtil.createFlow(this.__db, false, new String[]{"heartbeatitem"}, (Function1<SQLiteConnection, List<HeartbeatItem>>) db -> {
      return this.queryByPendingStatusFlowInTransaction(status, db);
    });
  }

  // Looks an item up by its id column rather than its localId; a null id matches no row, because
  // the query compares with = and not IS.
  @Override
  public Object getByServerId(final String id, final Continuation<? super HeartbeatItem> cont) {
    return DBUtil.performSuspending(this.__db, true, false, (Function1<SQLiteConnection, HeartbeatItem>) db -> {
      return this.queryByServerIdInTransaction(id, db);
    }, cont);
  }

  // Emits null until some row's id equals the argument and then the first matching row on each
  // run; with a null id it keeps emitting null.
  @Override
  public Flow<HeartbeatItem> getByServerIdFlow(final String id) {
    return FlowUtil.createFlow(this.__db, false, new String[]{"heartbeatitem"}, (Function1<SQLiteConnection, HeartbeatItem>) db -> {
      return this.queryByServerIdFlowInTransaction(id, db);
    });
  }

  // Watches the first row whose selected column holds 1, emitting null whenever no row is marked.
  @Override
  public Flow<HeartbeatItem> getSelectedFlow() {
    return FlowUtil.createFlow(this.__db, false, new String[]{"heartbeatitem"}, (Function1<SQLiteConnection, HeartbeatItem>) db -> {
      return this.getSelectedInTransaction(db);
    });
  }

  // One-shot form of the same selected = 1 lookup that getSelectedFlow watches; it returns one
  // marked row or null.
  @Override
  public Object getInUse(final Continuation<? super HeartbeatItem> cont) {
    return DBUtil.performSuspending(this.__db, true, false, (Function1<SQLiteConnection, HeartbeatItem>) db -> {
      return this.queryInUseInTransaction(db);
    }, cont);
  }

  // Runs on the connection and inside the transaction opened by save; the returned Long is what
  // insertAndReturnId reports for the inserted row and is passed unchanged to the caller.
  private Long insertItemInTransaction(final HeartbeatItem item, final SQLiteConnection db) {
    final Long _result = this.__insertAdapterOfHeartbeatItem.insertAndReturnId(db, item);
    return _result;
  }

  // The adapter runs its INSERT once per list element in list order; an exception stops the loop,
  // leaving earlier rows to the rollback of the enclosing transaction.
  private Unit insertAllInTransaction(final List<HeartbeatItem> items, final SQLiteConnection db) {
    this.__insertAdapterOfHeartbeatItem.insert(db, items);
    return Unit.INSTANCE;
  }

  // handleMultiple runs the UPDATE once per item; no row count reaches the caller because only
  // Unit is returned.
  private Unit updateAllInTransaction(final List<HeartbeatItem> items, final SQLiteConnection db) {
    this.__updateAdapterOfHeartbeatItem.handleMultiple(db, items);
    return Unit.INSTANCE;
  }

  // Single update on the connection given by the update overload; Unit is returned because the
  // suspend signature has no result to report.
  private Unit updateItemInTransaction(final HeartbeatItem item, final SQLiteConnection db) {
    this.__updateAdapterOfHeartbeatItem.handle(db, item);
    return Unit.INSTANCE;
  }

  // Runs the localId-only DELETE for one item; its result is not passed on.
  private Unit deleteItemInTransaction(final HeartbeatItem item, final SQLiteConnection db) {
    this.__deleteAdapterOfHeartbeatItem.handle(db, item);
    return Unit.INSTANCE;
  }

  // Runs the localId-only DELETE once per list item in order; duplicates in the list simply delete
  // nothing the second time.
  private Unit deleteAllInTransaction(final List<HeartbeatItem> items, final SQLiteConnection db) {
    this.__deleteAdapterOfHeartbeatItem.handleMultiple(db, items);
    return Unit.INSTANCE;
  }

  // Reads every row for getAll. The statement is prepared on the given connection and closed in
  // the finally block, so it is released even when a column lookup or a converter throws partway
  // through.
  private List<HeartbeatItem> queryAllInTransaction(final SQLiteConnection db) {
    // No ORDER BY, so the list order is whatever SQLite produces and callers should not rely on
    // it.
    final String _sql = "SELECT * FROM heartbeatitem";
    final SQLiteStatement _stmt = db.prepare(_sql);
    try {
      // Column positions are found by name once, before the loop, and reused for every row; a
      // missing column throws at once, and the code does not depend on the order SELECT * returns
      // columns in.
      final int _columnIndexOfLocalId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "localId");
      final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
      final int _columnIndexOfPattern = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pattern");
      final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
      final int _columnIndexOfColor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "color");
      final int _columnIndexOfMessage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "message");
      final int _columnIndexOfPendingStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pendingStatus");
      final int _columnIndexOfCreateDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createDate");
      final int _columnIndexOfCreateBy = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createBy");
      final int _columnIndexOfSelected = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "selected");
      final int _columnIndexOfIsDirty = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isDirty");
      final int _columnIndexOfDeleted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deleted");
      final int _columnIndexOfSeen = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "seen");
      final int _columnIndexOfHasImage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "hasImage");
      final int _columnIndexOfImageTimestamp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "imageTimestamp");
      final int _columnIndexOfImageUriToUpload = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "imageUriToUpload");
      final int _columnIndexOfEmails = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "emails");
      final int _columnIndexOfTotalPlayedCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "totalPlayedCount");
      final int _columnIndexOfLatestPlayedCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "latestPlayedCount");
      final int _columnIndexOfLatestPlayedCountSince = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "latestPlayedCountSince");
      // Starts empty and grows by one item per row, so a table with no rows gives an empty list.
      final List<HeartbeatItem> _result = new ArrayList<HeartbeatItem>();
      // step() moves to the next result row and returns false once none remain, which ends the
      // loop.
      while (_stmt.step()) {
        final int _tmpLocalId;
        // Stored as a long and narrowed to int by the cast, so only values within int range come
        // back unchanged; for example 2147483648 would read as -2147483648.
        _tmpLocalId = (int) (_stmt.getLong(_columnIndexOfLocalId));
        final String _tmpId;
        // isNull is checked before getText so that a NULL column becomes a Java null rather than
        // whatever getText yields for NULL.
        if (_stmt.isNull(_columnIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _stmt.getText(_columnIndexOfId);
        }
        final String _tmpPattern_1;
        if (_stmt.isNull(_columnIndexOfPattern)) {
          _tmpPattern_1 = null;
        } else {
          _tmpPattern_1 = _stmt.getText(_columnIndexOfPattern);
        }
        // The raw text, or null when the column is NULL, goes to fromString to rebuild the
        // List<Integer>; the list format is defined in Converters.
        final List<Integer> _tmpPattern;
        _tmpPattern = this.__converters.fromString(_tmpPattern_1);
        final String _tmpName;
        if (_stmt.isNull(_columnIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _stmt.getText(_columnIndexOfName);
        }
        final int _tmpColor;
        _tmpColor = (int) (_stmt.getLong(_columnIndexOfColor));
        final String _tmpMessage;
        if (_stmt.isNull(_columnIndexOfMessage)) {
          _tmpMessage = null;
        } else {
          _tmpMessage = _stmt.getText(_columnIndexOfMessage);
        }
        final RequestStatus _tmpPendingStatus;
        // Read with no isNull check and passed straight to __PendingStatus_stringToEnum, so the
        // stored text must be exactly Pending, Accepted or None; any other value throws
        // IllegalArgumentException and one bad row makes the whole read fail instead of being
        // skipped.
        final String _tmp_2 = _stmt.getText(_columnIndexOfPendingStatus);
        _tmpPendingStatus = __PendingStatus_stringToEnum(_tmp_2);
        final String _tmp;
        if (_stmt.isNull(_columnIndexOfCreateDate)) {
          _tmp = null;
        } else {
          _tmp = _stmt.getText(_columnIndexOfCreateDate);
        }
        final Instant _value;
        // A NULL createDate reaches fromTimestampString as null; what Instant, if any, comes back
        // then is decided in Converters.
        _value = this.__converters.fromTimestampString(_tmp);
        final String _tmpCreateBy;
        if (_stmt.isNull(_columnIndexOfCreateBy)) {
          _tmpCreateBy = null;
        } else {
          _tmpCreateBy = _stmt.getText(_columnIndexOfCreateBy);
        }
        final boolean _tmpSelected;
        final int _tmp_3;
        _tmp_3 = (int) (_stmt.getLong(_columnIndexOfSelected));
        // Any nonzero value reads as true: 1 and 5 both give true, only 0 gives false.
        _tmpSelected = _tmp_3 != 0;
        final boolean _tmpIsDirty;
        final int _tmp_4;
        _tmp_4 = (int) (_stmt.getLong(_columnIndexOfIsDirty));
        _tmpIsDirty = _tmp_4 != 0;
        final boolean _tmpDeleted;
        final int _tmp_5;
        _tmp_5 = (int) (_stmt.getLong(_columnIndexOfDeleted));
        _tmpDeleted = _tmp_5 != 0;
        final boolean _tmpSeen;
        final int _tmp_6;
        _tmp_6 = (int) (_stmt.getLong(_columnIndexOfSeen));
        _tmpSeen = _tmp_6 != 0;
        final boolean _tmpHasImage;
        final int _tmp_7;
        _tmp_7 = (int) (_stmt.getLong(_columnIndexOfHasImage));
        _tmpHasImage = _tmp_7 != 0;
        final String _tmpImageTimestamp;
        if (_stmt.isNull(_columnIndexOfImageTimestamp)) {
          _tmpImageTimestamp = null;
        } else {
          _tmpImageTimestamp = _stmt.getText(_columnIndexOfImageTimestamp);
        }
        final Uri _tmpImageUriToUpload;
        final String _tmp_8;
        if (_stmt.isNull(_columnIndexOfImageUriToUpload)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _stmt.getText(_columnIndexOfImageUriToUpload);
        }
        // Rebuilds the Uri from its stored text, passing null when the column is NULL.
        _tmpImageUriToUpload = Converters.stringToUri(_tmp_8);
        final List<String> _tmpEmails;
        final String _tmp_9;
        if (_stmt.isNull(_columnIndexOfEmails)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _stmt.getText(_columnIndexOfEmails);
        }
        // Unpacks the single email text column into a List<String> through the static converter.
        _tmpEmails = Converters.stringArrayToList(_tmp_9);
        final int _tmpTotalPlayedCount;
        _tmpTotalPlayedCount = (int) (_stmt.getLong(_columnIndexOfTotalPlayedCount));
        final int _tmpLatestPlayedCount;
        _tmpLatestPlayedCount = (int) (_stmt.getLong(_columnIndexOfLatestPlayedCount));
        final long _tmpLatestPlayedCountSince;
        // No cast here, because the field is a long and the whole stored 64-bit value is kept.
        _tmpLatestPlayedCountSince = (_stmt.getLong(_columnIndexOfLatestPlayedCountSince));
        // The constructor arguments are positional; swapping two of the same type, such as the two
        // int counters or two of the String fields, would still compile but put values in the
        // wrong fields.
        _result.add(new HeartbeatItem(_tmpLocalId,_tmpId,_tmpPattern,_tmpName,_tmpColor,_tmpMessage,_tmpPendingStatus,_value,_tmpCreateBy,_tmpSelected,_tmpIsDirty,_tmpDeleted,_tmpSeen,_tmpHasImage,_tmpImageTimestamp,_tmpImageUriToUpload,_tmpEmails,_tmpTotalPlayedCount,_tmpLatestPlayedCount,_tmpLatestPlayedCountSince));
      }
      return _result;
    } finally {
      // Runs on both the normal return and any exception, so each call releases its prepared
      // statement.
      _stmt.close();
    }
  }

  // Same SQL and row mapping as queryAllInTransaction, but called from getAllFlow, so it runs on
  // each emission of that Flow rather than once per suspend call.
  private List<HeartbeatItem> queryAllListInTransaction(final SQLiteConnection db) {
    final String _sql = "SELECT * FROM heartbeatitem";
    final SQLiteStatement _stmt = db.prepare(_sql);
    try {
      // Column indexes are looked up again on every run of the Flow because each run prepares a
      // new statement.
      final int _columnIndexOfLocalId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "localId");
      final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
      final int _columnIndexOfPattern = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pattern");
      final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
      final int _columnIndexOfColor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "color");
      final int _columnIndexOfMessage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "message");
      final int _columnIndexOfPendingStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pendingStatus");
      final int _columnIndexOfCreateDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createDate");
      final int _columnIndexOfCreateBy = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createBy");
      final int _columnIndexOfSelected = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "selected");
      final int _columnIndexOfIsDirty = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isDirty");
      final int _columnIndexOfDeleted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deleted");
      final int _columnIndexOfSeen = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "seen");
      final int _columnIndexOfHasImage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "hasImage");
      final int _columnIndexOfImageTimestamp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "imageTimestamp");
      final int _columnIndexOfImageUriToUpload = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "imageUriToUpload");
      final int _columnIndexOfEmails = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "emails");
      final int _columnIndexOfTotalPlayedCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "totalPlayedCount");
      final int _columnIndexOfLatestPlayedCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "latestPlayedCount");
      final int _columnIndexOfLatestPlayedCountSince = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "latestPlayedCountSince");
      final List<HeartbeatItem> _result = new ArrayList<HeartbeatItem>();
      // Each pass through this loop builds a new HeartbeatItem, so the objects in one emission are
      // not shared with the previous one.
      while (_stmt.step()) {
        final int _tmpLocalId;
        _tmpLocalId = (int) (_stmt.getLong(_columnIndexOfLocalId));
        final String _tmpId;
        if (_stmt.isNull(_columnIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _stmt.getText(_columnIndexOfId);
        }
        final String _tmpPattern_1;
        if (_stmt.isNull(_columnIndexOfPattern)) {
          _tmpPattern_1 = null;
        } else {
          _tmpPattern_1 = _stmt.getText(_columnIndexOfPattern);
        }
        final List<Integer> _tmpPattern;
        _tmpPattern = this.__converters.fromString(_tmpPattern_1);
        final String _tmpName;
        if (_stmt.isNull(_columnIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _stmt.getText(_columnIndexOfName);
        }
        final int _tmpColor;
        _tmpColor = (int) (_stmt.getLong(_columnIndexOfColor));
        final String _tmpMessage;
        if (_stmt.isNull(_columnIndexOfMessage)) {
          _tmpMessage = null;
        } else {
          _tmpMessage = _stmt.getText(_columnIndexOfMessage);
        }
        final RequestStatus _tmpPendingStatus;
        // As in the one-shot read, an unknown status text throws here and ends this run of the
        // Flow with an exception.
        final String _tmp_2 = _stmt.getText(_columnIndexOfPendingStatus);
        _tmpPendingStatus = __PendingStatus_stringToEnum(_tmp_2);
        final String _tmp;
        if (_stmt.isNull(_columnIndexOfCreateDate)) {
          _tmp = null;
        } else {
          _tmp = _stmt.getText(_columnIndexOfCreateDate);
        }
        final Instant _value;
        _value = this.__converters.fromTimestampString(_tmp);
        final String _tmpCreateBy;
        if (_stmt.isNull(_columnIndexOfCreateBy)) {
          _tmpCreateBy = null;
        } else {
          _tmpCreateBy = _stmt.getText(_columnIndexOfCreateBy);
        }
        final boolean _tmpSelected;
        final int _tmp_3;
        _tmp_3 = (int) (_stmt.getLong(_columnIndexOfSelected));
        _tmpSelected = _tmp_3 != 0;
        final boolean _tmpIsDirty;
        final int _tmp_4;
        _tmp_4 = (int) (_stmt.getLong(_columnIndexOfIsDirty));
        _tmpIsDirty = _tmp_4 != 0;
        final boolean _tmpDeleted;
        final int _tmp_5;
        _tmp_5 = (int) (_stmt.getLong(_columnIndexOfDeleted));
        _tmpDeleted = _tmp_5 != 0;
        final boolean _tmpSeen;
        final int _tmp_6;
        _tmp_6 = (int) (_stmt.getLong(_columnIndexOfSeen));
        _tmpSeen = _tmp_6 != 0;
        final boolean _tmpHasImage;
        final int _tmp_7;
        _tmp_7 = (int) (_stmt.getLong(_columnIndexOfHasImage));
        _tmpHasImage = _tmp_7 != 0;
        final String _tmpImageTimestamp;
        if (_stmt.isNull(_columnIndexOfImageTimestamp)) {
          _tmpImageTimestamp = null;
        } else {
          _tmpImageTimestamp = _stmt.getText(_columnIndexOfImageTimestamp);
        }
        final Uri _tmpImageUriToUpload;
        final String _tmp_8;
        if (_stmt.isNull(_columnIndexOfImageUriToUpload)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _stmt.getText(_columnIndexOfImageUriToUpload);
        }
        _tmpImageUriToUpload = Converters.stringToUri(_tmp_8);
        final List<String> _tmpEmails;
        final String _tmp_9;
        if (_stmt.isNull(_columnIndexOfEmails)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _stmt.getText(_columnIndexOfEmails);
        }
        _tmpEmails = Converters.stringArrayToList(_tmp_9);
        final int _tmpTotalPlayedCount;
        _tmpTotalPlayedCount = (int) (_stmt.getLong(_columnIndexOfTotalPlayedCount));
        final int _tmpLatestPlayedCount;
        _tmpLatestPlayedCount = (int) (_stmt.getLong(_columnIndexOfLatestPlayedCount));
        final long _tmpLatestPlayedCountSince;
        _tmpLatestPlayedCountSince = (_stmt.getLong(_columnIndexOfLatestPlayedCountSince));
        // Rows are appended in the order step() returns them, with the same positional constructor
        // as the other read methods.
        _result.add(new HeartbeatItem(_tmpLocalId,_tmpId,_tmpPattern,_tmpName,_tmpColor,_tmpMessage,_tmpPendingStatus,_value,_tmpCreateBy,_tmpSelected,_tmpIsDirty,_tmpDeleted,_tmpSeen,_tmpHasImage,_tmpImageTimestamp,_tmpImageUriToUpload,_tmpEmails,_tmpTotalPlayedCount,_tmpLatestPlayedCount,_tmpLatestPlayedCountSince));
      }
      return _result;
    } finally {
      // Closing here matters more for the Flow, which prepares a fresh statement on each table
      // change.
      _stmt.close();
    }
  }

  // Backs getByLocalId: binds the one parameter, steps at most once, and returns the first
  // matching row or null.
  private HeartbeatItem queryByLocalIdInTransaction(final int localId, final SQLiteConnection db) {
    final String _sql = "SELECT * FROM heartbeatitem WHERE localId = ?";
    final SQLiteStatement _stmt = db.prepare(_sql);
    try {
      // Room numbers placeholders from 1, and this query has only one.
      int _argIndex = 1;
      // The int localId is widened to long for binding, so every int key, negative ones included,
      // is compared exactly.
      _stmt.bindLong(_argIndex, localId);
      final int _columnIndexOfLocalId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "localId");
      final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
      final int _columnIndexOfPattern = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pattern");
      final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
      final int _columnIndexOfColor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "color");
      final int _columnIndexOfMessage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "message");
      final int _columnIndexOfPendingStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pendingStatus");
      final int _columnIndexOfCreateDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createDate");
      final int _columnIndexOfCreateBy = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createBy");
      final int _columnIndexOfSelected = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "selected");
      final int _columnIndexOfIsDirty = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isDirty");
      final int _columnIndexOfDeleted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deleted");
      final int _columnIndexOfSeen = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "seen");
      final int _columnIndexOfHasImage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "hasImage");
      final int _columnIndexOfImageTimestamp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "imageTimestamp");
      final int _columnIndexOfImageUriToUpload = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "imageUriToUpload");
      final int _columnIndexOfEmails = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "emails");
      final int _columnIndexOfTotalPlayedCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "totalPlayedCount");
      final int _columnIndexOfLatestPlayedCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "latestPlayedCount");
      final int _columnIndexOfLatestPlayedCountSince = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "latestPlayedCountSince");
      final HeartbeatItem _result;
      // A single step instead of a loop: if more than one row matched, only the first would be
      // mapped and the rest ignored.
      if (_stmt.step()) {
        final int _tmpLocalId;
        _tmpLocalId = (int) (_stmt.getLong(_columnIndexOfLocalId));
        final String _tmpId;
        if (_stmt.isNull(_columnIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _stmt.getText(_columnIndexOfId);
        }
        final String _tmpPattern;
        if (_stmt.isNull(_columnIndexOfPattern)) {
          _tmpPattern = null;
        } else {
          _tmpPattern = _stmt.getText(_columnIndexOfPattern);
        }
        final List<Integer> _tmpPattern_1;
        _tmpPattern_1 = this.__converters.fromString(_tmpPattern);
        final String _tmpName;
        if (_stmt.isNull(_columnIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _stmt.getText(_columnIndexOfName);
        }
        final int _tmpColor;
        _tmpColor = (int) (_stmt.getLong(_columnIndexOfColor));
        final String _tmpMessage;
        if (_stmt.isNull(_columnIndexOfMessage)) {
          _tmpMessage = null;
        } else {
          _tmpMessage = _stmt.getText(_columnIndexOfMessage);
        }
        final RequestStatus _tmpPendingStatus;
        final String _tmp = _stmt.getText(_columnIndexOfPendingStatus);
        // Same rule as the list reads: pendingStatus text outside the three known names throws
        // instead of giving null.
        _tmpPendingStatus = __PendingStatus_stringToEnum(_tmp);
        final String _tmp_1;
        if (_stmt.isNull(_columnIndexOfCreateDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _stmt.getText(_columnIndexOfCreateDate);
        }
        final Instant _tmpCreateDate;
        _tmpCreateDate = this.__converters.fromTimestampString(_tmp_1);
        final String _tmpCreateBy;
        if (_stmt.isNull(_columnIndexOfCreateBy)) {
          _tmpCreateBy = null;
        } else {
          _tmpCreateBy = _stmt.getText(_columnIndexOfCreateBy);
        }
        final boolean _tmpSelected;
        final int _tmp_2;
        _tmp_2 = (int) (_stmt.getLong(_columnIndexOfSelected));
        _tmpSelected = _tmp_2 != 0;
        final boolean _tmpIsDirty;
        final int _tmp_3;
        _tmp_3 = (int) (_stmt.getLong(_columnIndexOfIsDirty));
        _tmpIsDirty = _tmp_3 != 0;
        final boolean _tmpDeleted;
        final int _tmp_4;
        _tmp_4 = (int) (_stmt.getLong(_columnIndexOfDeleted));
        _tmpDeleted = _tmp_4 != 0;
        final boolean _tmpSeen;
        final int _tmp_5;
        _tmp_5 = (int) (_stmt.getLong(_columnIndexOfSeen));
        _tmpSeen = _tmp_5 != 0;
        final boolean _tmpHasImage;
        final int _tmp_6;
        _tmp_6 = (int) (_stmt.getLong(_columnIndexOfHasImage));
        _tmpHasImage = _tmp_6 != 0;
        final String _tmpImageTimestamp;
        if (_stmt.isNull(_columnIndexOfImageTimestamp)) {
          _tmpImageTimestamp = null;
        } else {
          _tmpImageTimestamp = _stmt.getText(_columnIndexOfImageTimestamp);
        }
        final Uri _tmpImageUriToUpload;
        final String _tmp_7;
        if (_stmt.isNull(_columnIndexOfImageUriToUpload)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _stmt.getText(_columnIndexOfImageUriToUpload);
        }
        _tmpImageUriToUpload = Converters.stringToUri(_tmp_7);
        final List<String> _tmpEmails;
        final String _tmp_8;
        if (_stmt.isNull(_columnIndexOfEmails)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _stmt.getText(_columnIndexOfEmails);
        }
        _tmpEmails = Converters.stringArrayToList(_tmp_8);
        final int _tmpTotalPlayedCount;
        _tmpTotalPlayedCount = (int) (_stmt.getLong(_columnIndexOfTotalPlayedCount));
        final int _tmpLatestPlayedCount;
        _tmpLatestPlayedCount = (int) (_stmt.getLong(_columnIndexOfLatestPlayedCount));
        final long _tmpLatestPlayedCountSince;
        _tmpLatestPlayedCountSince = (_stmt.getLong(_columnIndexOfLatestPlayedCountSince));
        // Built with the same field order as the list reads, so both paths give equal objects for
        // the same row.
        _result = new HeartbeatItem(_tmpLocalId,_tmpId,_tmpPattern_1,_tmpName,_tmpColor,_tmpMessage,_tmpPendingStatus,_tmpCreateDate,_tmpCreateBy,_tmpSelected,_tmpIsDirty,_tmpDeleted,_tmpSeen,_tmpHasImage,_tmpImageTimestamp,_tmpImageUriToUpload,_tmpEmails,_tmpTotalPlayedCount,_tmpLatestPlayedCount,_tmpLatestPlayedCountSince);
      } else {
        // No matching row gives null, which getByLocalId hands to the caller as its result.
        _result = null;
      }
      return _result;
    } finally {
      _stmt.close();
    }
  }

  // Same query and mapping as queryByLocalIdInTransaction, run by getByLocalIdFlow each time the
  // table changes.
  private HeartbeatItem queryByLocalIdFlowInTransaction(final int localId, final SQLiteConnection db) {
    final String _sql = "SELECT * FROM heartbeatitem WHERE localId = ?";
    final SQLiteStatement _stmt = db.prepare(_sql);
    try {
      int _argIndex = 1;
      // Bound on every run, since each run prepares a new statement with no earlier bindings.
      _stmt.bindLong(_argIndex, localId);
      final int _columnIndexOfLocalId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "localId");
      final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
      final int _columnIndexOfPattern = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pattern");
      final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
      final int _columnIndexOfColor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "color");
      final int _columnIndexOfMessage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "message");
      final int _columnIndexOfPendingStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pendingStatus");
      final int _columnIndexOfCreateDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createDate");
      final int _columnIndexOfCreateBy = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createBy");
      final int _columnIndexOfSelected = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "selected");
      final int _columnIndexOfIsDirty = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isDirty");
      final int _columnIndexOfDeleted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deleted");
      final int _columnIndexOfSeen = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "seen");
      final int _columnIndexOfHasImage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "hasImage");
      final int _columnIndexOfImageTimestamp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "imageTimestamp");
      final int _columnIndexOfImageUriToUpload = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "imageUriToUpload");
      final int _columnIndexOfEmails = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "emails");
      final int _columnIndexOfTotalPlayedCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "totalPlayedCount");
      final int _columnIndexOfLatestPlayedCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "latestPlayedCount");
      final int _columnIndexOfLatestPlayedCountSince = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "latestPlayedCountSince");
      final HeartbeatItem _result;
      // One step per run; a null result means the row is absent at that moment, not that the Flow
      // has ended.
      if (_stmt.step()) {
        final int _tmpLocalId;
        _tmpLocalId = (int) (_stmt.getLong(_columnIndexOfLocalId));
        final String _tmpId;
        if (_stmt.isNull(_columnIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _stmt.getText(_columnIndexOfId);
        }
        final String _tmpPattern;
        if (_stmt.isNull(_columnIndexOfPattern)) {
          _tmpPattern = null;
        } else {
          _tmpPattern = _stmt.getText(_columnIndexOfPattern);
        }
        final List<Integer> _tmpPattern_1;
        _tmpPattern_1 = this.__converters.fromString(_tmpPattern);
        final String _tmpName;
        if (_stmt.isNull(_columnIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _stmt.getText(_columnIndexOfName);
        }
        final int _tmpColor;
        _tmpColor = (int) (_stmt.getLong(_columnIndexOfColor));
        final String _tmpMessage;
        if (_stmt.isNull(_columnIndexOfMessage)) {
          _tmpMessage = null;
        } else {
          _tmpMessage = _stmt.getText(_columnIndexOfMessage);
        }
        final RequestStatus _tmpPendingStatus;
        final String _tmp = _stmt.getText(_columnIndexOfPendingStatus);
        _tmpPendingStatus = __PendingStatus_stringToEnum(_tmp);
        final String _tmp_1;
        if (_stmt.isNull(_columnIndexOfCreateDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _stmt.getText(_columnIndexOfCreateDate);
        }
        final Instant _tmpCreateDate;
        _tmpCreateDate = this.__converters.fromTimestampString(_tmp_1);
        final String _tmpCreateBy;
        if (_stmt.isNull(_columnIndexOfCreateBy)) {
          _tmpCreateBy = null;
        } else {
          _tmpCreateBy = _stmt.getText(_columnIndexOfCreateBy);
        }
        final boolean _tmpSelected;
        final int _tmp_2;
        _tmp_2 = (int) (_stmt.getLong(_columnIndexOfSelected));
        _tmpSelected = _tmp_2 != 0;
        final boolean _tmpIsDirty;
        final int _tmp_3;
        _tmp_3 = (int) (_stmt.getLong(_columnIndexOfIsDirty));
        _tmpIsDirty = _tmp_3 != 0;
        final boolean _tmpDeleted;
        final int _tmp_4;
        _tmp_4 = (int) (_stmt.getLong(_columnIndexOfDeleted));
        _tmpDeleted = _tmp_4 != 0;
        final boolean _tmpSeen;
        final int _tmp_5;
        _tmp_5 = (int) (_stmt.getLong(_columnIndexOfSeen));
        _tmpSeen = _tmp_5 != 0;
        final boolean _tmpHasImage;
        final int _tmp_6;
        _tmp_6 = (int) (_stmt.getLong(_columnIndexOfHasImage));
        _tmpHasImage = _tmp_6 != 0;
        final String _tmpImageTimestamp;
        if (_stmt.isNull(_columnIndexOfImageTimestamp)) {
          _tmpImageTimestamp = null;
        } else {
          _tmpImageTimestamp = _stmt.getText(_columnIndexOfImageTimestamp);
        }
        final Uri _tmpImageUriToUpload;
        final String _tmp_7;
        if (_stmt.isNull(_columnIndexOfImageUriToUpload)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _stmt.getText(_columnIndexOfImageUriToUpload);
        }
        _tmpImageUriToUpload = Converters.stringToUri(_tmp_7);
        final List<String> _tmpEmails;
        final String _tmp_8;
        if (_stmt.isNull(_columnIndexOfEmails)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _stmt.getText(_columnIndexOfEmails);
        }
        _tmpEmails = Converters.stringArrayToList(_tmp_8);
        final int _tmpTotalPlayedCount;
        _tmpTotalPlayedCount = (int) (_stmt.getLong(_columnIndexOfTotalPlayedCount));
        final int _tmpLatestPlayedCount;
        _tmpLatestPlayedCount = (int) (_stmt.getLong(_columnIndexOfLatestPlayedCount));
        final long _tmpLatestPlayedCountSince;
        _tmpLatestPlayedCountSince = (_stmt.getLong(_columnIndexOfLatestPlayedCountSince));
        _result = new HeartbeatItem(_tmpLocalId,_tmpId,_tmpPattern_1,_tmpName,_tmpColor,_tmpMessage,_tmpPendingStatus,_tmpCreateDate,_tmpCreateBy,_tmpSelected,_tmpIsDirty,_tmpDeleted,_tmpSeen,_tmpHasImage,_tmpImageTimestamp,_tmpImageUriToUpload,_tmpEmails,_tmpTotalPlayedCount,_tmpLatestPlayedCount,_tmpLatestPlayedCountSince);
      } else {
        // Emitted as null by getByLocalIdFlow until a row with this localId exists.
        _result = null;
      }
      return _result;
    } finally {
      _stmt.close();
    }
  }

  // Backs getByPendingStatus: the enum is stored and searched as its constant name. Example:
  // RequestStatus.Accepted becomes the text Accepted, giving WHERE pendingStatus = 'Accepted'.
  private List<HeartbeatItem> queryByPendingStatusInTransaction(final RequestStatus status,
      final SQLiteConnection db) {
    final String _sql = "SELECT * FROM heartbeatitem WHERE pendingStatus = ? ";
    final SQLiteStatement _stmt = db.prepare(_sql);
    try {
      int _argIndex = 1;
      // The same mapper the binders use, so the text searched for is exactly the text written; a
      // null status throws here, before the query runs.
      final String _tmp = __PendingStatus_enumToString(status);
      _stmt.bindText(_argIndex, _tmp);
      final int _columnIndexOfLocalId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "localId");
      final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
      final int _columnIndexOfPattern = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pattern");
      final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
      final int _columnIndexOfColor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "color");
      final int _columnIndexOfMessage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "message");
      final int _columnIndexOfPendingStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pendingStatus");
      final int _columnIndexOfCreateDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createDate");
      final int _columnIndexOfCreateBy = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createBy");
      final int _columnIndexOfSelected = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "selected");
      final int _columnIndexOfIsDirty = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isDirty");
      final int _columnIndexOfDeleted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deleted");
      final int _columnIndexOfSeen = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "seen");
      final int _columnIndexOfHasImage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "hasImage");
      final int _columnIndexOfImageTimestamp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "imageTimestamp");
      final int _columnIndexOfImageUriToUpload = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "imageUriToUpload");
      final int _columnIndexOfEmails = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "emails");
      final int _columnIndexOfTotalPlayedCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "totalPlayedCount");
      final int _columnIndexOfLatestPlayedCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "latestPlayedCount");
      final int _columnIndexOfLatestPlayedCountSince = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "latestPlayedCountSince");
      final List<HeartbeatItem> _result = new ArrayList<HeartbeatItem>();
      // Loops over all matches, unlike the localId and id lookups, which take only the first row.
      while (_stmt.step()) {
        final int _tmpLocalId;
        _tmpLocalId = (int) (_stmt.getLong(_columnIndexOfLocalId));
        final String _tmpId;
        if (_stmt.isNull(_columnIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _stmt.getText(_columnIndexOfId);
        }
        final String _tmpPattern_1;
        if (_stmt.isNull(_columnIndexOfPattern)) {
          _tmpPattern_1 = null;
        } else {
          _tmpPattern_1 = _stmt.getText(_columnIndexOfPattern);
        }
        final List<Integer> _tmpPattern;
        _tmpPattern = this.__converters.fromString(_tmpPattern_1);
        final String _tmpName;
        if (_stmt.isNull(_columnIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _stmt.getText(_columnIndexOfName);
        }
        final int _tmpColor;
        _tmpColor = (int) (_stmt.getLong(_columnIndexOfColor));
        final String _tmpMessage;
        if (_stmt.isNull(_columnIndexOfMessage)) {
          _tmpMessage = null;
        } else {
          _tmpMessage = _stmt.getText(_columnIndexOfMessage);
        }
        final RequestStatus _tmpPendingStatus;
        final String _tmp_3 = _stmt.getText(_columnIndexOfPendingStatus);
        // The status column is still decoded for each row, even though every match has the
        // searched name, so the item carries its status like the other reads.
        _tmpPendingStatus = __PendingStatus_stringToEnum(_tmp_3);
        final String _tmp_1;
        if (_stmt.isNull(_columnIndexOfCreateDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _stmt.getText(_columnIndexOfCreateDate);
        }
        final Instant _value;
        _value = this.__converters.fromTimestampString(_tmp_1);
        final String _tmpCreateBy;
        if (_stmt.isNull(_columnIndexOfCreateBy)) {
          _tmpCreateBy = null;
        } else {
          _tmpCreateBy = _stmt.getText(_columnIndexOfCreateBy);
        }
        final boolean _tmpSelected;
        final int _tmp_4;
        _tmp_4 = (int) (_stmt.getLong(_columnIndexOfSelected));
        _tmpSelected = _tmp_4 != 0;
        final boolean _tmpIsDirty;
        final int _tmp_5;
        _tmp_5 = (int) (_stmt.getLong(_columnIndexOfIsDirty));
        _tmpIsDirty = _tmp_5 != 0;
        final boolean _tmpDeleted;
        final int _tmp_6;
        _tmp_6 = (int) (_stmt.getLong(_columnIndexOfDeleted));
        _tmpDeleted = _tmp_6 != 0;
        final boolean _tmpSeen;
        final int _tmp_7;
        _tmp_7 = (int) (_stmt.getLong(_columnIndexOfSeen));
        _tmpSeen = _tmp_7 != 0;
        final boolean _tmpHasImage;
        final int _tmp_8;
        _tmp_8 = (int) (_stmt.getLong(_columnIndexOfHasImage));
        _tmpHasImage = _tmp_8 != 0;
        final String _tmpImageTimestamp;
        if (_stmt.isNull(_columnIndexOfImageTimestamp)) {
          _tmpImageTimestamp = null;
        } else {
          _tmpImageTimestamp = _stmt.getText(_columnIndexOfImageTimestamp);
        }
        final Uri _tmpImageUriToUpload;
        final String _tmp_9;
        if (_stmt.isNull(_columnIndexOfImageUriToUpload)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _stmt.getText(_columnIndexOfImageUriToUpload);
        }
        _tmpImageUriToUpload = Converters.stringToUri(_tmp_9);
        final List<String> _tmpEmails;
        final String _tmp_10;
        if (_stmt.isNull(_columnIndexOfEmails)) {
          _tmp_10 = null;
        } else {
          _tmp_10 = _stmt.getText(_columnIndexOfEmails);
        }
        _tmpEmails = Converters.stringArrayToList(_tmp_10);
        final int _tmpTotalPlayedCount;
        _tmpTotalPlayedCount = (int) (_stmt.getLong(_columnIndexOfTotalPlayedCount));
        final int _tmpLatestPlayedCount;
        _tmpLatestPlayedCount = (int) (_stmt.getLong(_columnIndexOfLatestPlayedCount));
        final long _tmpLatestPlayedCountSince;
        _tmpLatestPlayedCountSince = (_stmt.getLong(_columnIndexOfLatestPlayedCountSince));
        _result.add(new HeartbeatItem(_tmpLocalId,_tmpId,_tmpPattern,_tmpName,_tmpColor,_tmpMessage,_tmpPendingStatus,_value,_tmpCreateBy,_tmpSelected,_tmpIsDirty,_tmpDeleted,_tmpSeen,_tmpHasImage,_tmpImageTimestamp,_tmpImageUriToUpload,_tmpEmails,_tmpTotalPlayedCount,_tmpLatestPlayedCount,_tmpLatestPlayedCountSince));
      }
      // Empty when no row has this status; never null.
      return _result;
    } finally {
      _stmt.close();
    }
  }

  // Same query and mapping as queryByPendingStatusInTransaction, re-run by getByPendingStatusFlow
  // after each change to the table.
  private List<HeartbeatItem> queryByPendingStatusFlowInTransaction(final RequestStatus status,
      final SQLiteConnection db) {
    final String _sql = "SELECT * FROM heartbeatitem WHERE pendingStatus = ? ";
    final SQLiteStatement _stmt = db.prepare(_sql);
    try {
      int _argIndex = 1;
      final String _tmp = __PendingStatus_enumToString(status);
      // Mapped and bound anew on every Flow run, so a null status fails each run in the same way.
      _stmt.bindText(_argIndex, _tmp);
      final int _columnIndexOfLocalId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "localId");
      final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
      final int _columnIndexOfPattern = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pattern");
      final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
      final int _columnIndexOfColor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "color");
      final int _columnIndexOfMessage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "message");
      final int _columnIndexOfPendingStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pendingStatus");
      final int _columnIndexOfCreateDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createDate");
      final int _columnIndexOfCreateBy = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createBy");
      final int _columnIndexOfSelected = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "selected");
      final int _columnIndexOfIsDirty = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isDirty");
      final int _columnIndexOfDeleted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deleted");
      final int _columnIndexOfSeen = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "seen");
      final int _columnIndexOfHasImage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "hasImage");
      final int _columnIndexOfImageTimestamp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "imageTimestamp");
      final int _columnIndexOfImageUriToUpload = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "imageUriToUpload");
      final int _columnIndexOfEmails = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "emails");
      final int _columnIndexOfTotalPlayedCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "totalPlayedCount");
      final int _columnIndexOfLatestPlayedCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "latestPlayedCount");
      final int _columnIndexOfLatestPlayedCountSince = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "latestPlayedCountSince");
      // A fresh list per run, so collectors can keep an earlier emission without it changing.
      final List<HeartbeatItem> _result = new ArrayList<HeartbeatItem>();
      while (_stmt.step()) {
        final int _tmpLocalId;
        _tmpLocalId = (int) (_stmt.getLong(_columnIndexOfLocalId));
        final String _tmpId;
        if (_stmt.isNull(_columnIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _stmt.getText(_columnIndexOfId);
        }
        final String _tmpPattern_1;
        if (_stmt.isNull(_columnIndexOfPattern)) {
          _tmpPattern_1 = null;
        } else {
          _tmpPattern_1 = _stmt.getText(_columnIndexOfPattern);
        }
        final List<Integer> _tmpPattern;
        _tmpPattern = this.__converters.fromString(_tmpPattern_1);
        final String _tmpName;
        if (_stmt.isNull(_columnIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _stmt.getText(_columnIndexOfName);
        }
        final int _tmpColor;
        _tmpColor = (int) (_stmt.getLong(_columnIndexOfColor));
        final String _tmpMessage;
        if (_stmt.isNull(_columnIndexOfMessage)) {
          _tmpMessage = null;
        } else {
          _tmpMessage = _stmt.getText(_columnIndexOfMessage);
        }
        final RequestStatus _tmpPendingStatus;
        final String _tmp_3 = _stmt.getText(_columnIndexOfPendingStatus);
        _tmpPendingStatus = __PendingStatus_stringToEnum(_tmp_3);
        final String _tmp_1;
        if (_stmt.isNull(_columnIndexOfCreateDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _stmt.getText(_columnIndexOfCreateDate);
        }
        final Instant _value;
        _value = this.__converters.fromTimestampString(_tmp_1);
        final String _tmpCreateBy;
        if (_stmt.isNull(_columnIndexOfCreateBy)) {
          _tmpCreateBy = null;
        } else {
          _tmpCreateBy = _stmt.getText(_columnIndexOfCreateBy);
        }
        final boolean _tmpSelected;
        final int _tmp_4;
        _tmp_4 = (int) (_stmt.getLong(_columnIndexOfSelected));
        _tmpSelected = _tmp_4 != 0;
        final boolean _tmpIsDirty;
        final int _tmp_5;
        _tmp_5 = (int) (_stmt.getLong(_columnIndexOfIsDirty));
        _tmpIsDirty = _tmp_5 != 0;
        final boolean _tmpDeleted;
        final int _tmp_6;
        _tmp_6 = (int) (_stmt.getLong(_columnIndexOfDeleted));
        _tmpDeleted = _tmp_6 != 0;
        final boolean _tmpSeen;
        final int _tmp_7;
        _tmp_7 = (int) (_stmt.getLong(_columnIndexOfSeen));
        _tmpSeen = _tmp_7 != 0;
        final boolean _tmpHasImage;
        final int _tmp_8;
        _tmp_8 = (int) (_stmt.getLong(_columnIndexOfHasImage));
        _tmpHasImage = _tmp_8 != 0;
        final String _tmpImageTimestamp;
        if (_stmt.isNull(_columnIndexOfImageTimestamp)) {
          _tmpImageTimestamp = null;
        } else {
          _tmpImageTimestamp = _stmt.getText(_columnIndexOfImageTimestamp);
        }
        final Uri _tmpImageUriToUpload;
        final String _tmp_9;
        if (_stmt.isNull(_columnIndexOfImageUriToUpload)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _stmt.getText(_columnIndexOfImageUriToUpload);
        }
        _tmpImageUriToUpload = Converters.stringToUri(_tmp_9);
        final List<String> _tmpEmails;
        final String _tmp_10;
        if (_stmt.isNull(_columnIndexOfEmails)) {
          _tmp_10 = null;
        } else {
          _tmp_10 = _stmt.getText(_columnIndexOfEmails);
        }
        _tmpEmails = Converters.stringArrayToList(_tmp_10);
        final int _tmpTotalPlayedCount;
        _tmpTotalPlayedCount = (int) (_stmt.getLong(_columnIndexOfTotalPlayedCount));
        final int _tmpLatestPlayedCount;
        _tmpLatestPlayedCount = (int) (_stmt.getLong(_columnIndexOfLatestPlayedCount));
        final long _tmpLatestPlayedCountSince;
        _tmpLatestPlayedCountSince = (_stmt.getLong(_columnIndexOfLatestPlayedCountSince));
        _result.add(new HeartbeatItem(_tmpLocalId,_tmpId,_tmpPattern,_tmpName,_tmpColor,_tmpMessage,_tmpPendingStatus,_value,_tmpCreateBy,_tmpSelected,_tmpIsDirty,_tmpDeleted,_tmpSeen,_tmpHasImage,_tmpImageTimestamp,_tmpImageUriToUpload,_tmpEmails,_tmpTotalPlayedCount,_tmpLatestPlayedCount,_tmpLatestPlayedCountSince));
      }
      return _result;
    } finally {
      _stmt.close();
    }
  }

  // Backs getByServerId: looks a row up by the id column and returns the first match or null.
  private HeartbeatItem queryByServerIdInTransaction(final String id, final SQLiteConnection db) {
    final String _sql = "SELECT * FROM heartbeatitem WHERE id = ?";
    final SQLiteStatement _stmt = db.prepare(_sql);
    try {
      int _argIndex = 1;
      // A null id is bound as SQL NULL, and id = NULL is never true in SQL, so this query returns
      // null even when rows with a NULL id exist.
      if (id == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, id);
      }
      final int _columnIndexOfLocalId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "localId");
      final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
      final int _columnIndexOfPattern = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pattern");
      final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
      final int _columnIndexOfColor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "color");
      final int _columnIndexOfMessage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "message");
      final int _columnIndexOfPendingStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pendingStatus");
      final int _columnIndexOfCreateDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createDate");
      final int _columnIndexOfCreateBy = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createBy");
      final int _columnIndexOfSelected = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "selected");
      final int _columnIndexOfIsDirty = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isDirty");
      final int _columnIndexOfDeleted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deleted");
      final int _columnIndexOfSeen = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "seen");
      final int _columnIndexOfHasImage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "hasImage");
      final int _columnIndexOfImageTimestamp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "imageTimestamp");
      final int _columnIndexOfImageUriToUpload = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "imageUriToUpload");
      final int _columnIndexOfEmails = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "emails");
      final int _columnIndexOfTotalPlayedCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "totalPlayedCount");
      final int _columnIndexOfLatestPlayedCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "latestPlayedCount");
      final int _columnIndexOfLatestPlayedCountSince = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "latestPlayedCountSince");
      final HeartbeatItem _result;
      // Only the first row is mapped, so when several rows share one id the result depends on the
      // order SQLite returns them in.
      if (_stmt.step()) {
        final int _tmpLocalId;
        _tmpLocalId = (int) (_stmt.getLong(_columnIndexOfLocalId));
        final String _tmpId;
        if (_stmt.isNull(_columnIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _stmt.getText(_columnIndexOfId);
        }
        final String _tmpPattern;
        if (_stmt.isNull(_columnIndexOfPattern)) {
          _tmpPattern = null;
        } else {
          _tmpPattern = _stmt.getText(_columnIndexOfPattern);
        }
        final List<Integer> _tmpPattern_1;
        _tmpPattern_1 = this.__converters.fromString(_tmpPattern);
        final String _tmpName;
        if (_stmt.isNull(_columnIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _stmt.getText(_columnIndexOfName);
        }
        final int _tmpColor;
        _tmpColor = (int) (_stmt.getLong(_columnIndexOfColor));
        final String _tmpMessage;
        if (_stmt.isNull(_columnIndexOfMessage)) {
          _tmpMessage = null;
        } else {
          _tmpMessage = _stmt.getText(_columnIndexOfMessage);
        }
        final RequestStatus _tmpPendingStatus;
        final String _tmp = _stmt.getText(_columnIndexOfPendingStatus);
        _tmpPendingStatus = __PendingStatus_stringToEnum(_tmp);
        final String _tmp_1;
        if (_stmt.isNull(_columnIndexOfCreateDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _stmt.getText(_columnIndexOfCreateDate);
        }
        final Instant _tmpCreateDate;
        _tmpCreateDate = this.__converters.fromTimestampString(_tmp_1);
        final String _tmpCreateBy;
        if (_stmt.isNull(_columnIndexOfCreateBy)) {
          _tmpCreateBy = null;
        } else {
          _tmpCreateBy = _stmt.getText(_columnIndexOfCreateBy);
        }
        final boolean _tmpSelected;
        final int _tmp_2;
        _tmp_2 = (int) (_stmt.getLong(_columnIndexOfSelected));
        _tmpSelected = _tmp_2 != 0;
        final boolean _tmpIsDirty;
        final int _tmp_3;
        _tmp_3 = (int) (_stmt.getLong(_columnIndexOfIsDirty));
        _tmpIsDirty = _tmp_3 != 0;
        final boolean _tmpDeleted;
        final int _tmp_4;
        _tmp_4 = (int) (_stmt.getLong(_columnIndexOfDeleted));
        _tmpDeleted = _tmp_4 != 0;
        final boolean _tmpSeen;
        final int _tmp_5;
        _tmp_5 = (int) (_stmt.getLong(_columnIndexOfSeen));
        _tmpSeen = _tmp_5 != 0;
        final boolean _tmpHasImage;
        final int _tmp_6;
        _tmp_6 = (int) (_stmt.getLong(_columnIndexOfHasImage));
        _tmpHasImage = _tmp_6 != 0;
        final String _tmpImageTimestamp;
        if (_stmt.isNull(_columnIndexOfImageTimestamp)) {
          _tmpImageTimestamp = null;
        } else {
          _tmpImageTimestamp = _stmt.getText(_columnIndexOfImageTimestamp);
        }
        final Uri _tmpImageUriToUpload;
        final String _tmp_7;
        if (_stmt.isNull(_columnIndexOfImageUriToUpload)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _stmt.getText(_columnIndexOfImageUriToUpload);
        }
        _tmpImageUriToUpload = Converters.stringToUri(_tmp_7);
        final List<String> _tmpEmails;
        final String _tmp_8;
        if (_stmt.isNull(_columnIndexOfEmails)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _stmt.getText(_columnIndexOfEmails);
        }
        _tmpEmails = Converters.stringArrayToList(_tmp_8);
        final int _tmpTotalPlayedCount;
        _tmpTotalPlayedCount = (int) (_stmt.getLong(_columnIndexOfTotalPlayedCount));
        final int _tmpLatestPlayedCount;
        _tmpLatestPlayedCount = (int) (_stmt.getLong(_columnIndexOfLatestPlayedCount));
        final long _tmpLatestPlayedCountSince;
        _tmpLatestPlayedCountSince = (_stmt.getLong(_columnIndexOfLatestPlayedCountSince));
        _result = new HeartbeatItem(_tmpLocalId,_tmpId,_tmpPattern_1,_tmpName,_tmpColor,_tmpMessage,_tmpPendingStatus,_tmpCreateDate,_tmpCreateBy,_tmpSelected,_tmpIsDirty,_tmpDeleted,_tmpSeen,_tmpHasImage,_tmpImageTimestamp,_tmpImageUriToUpload,_tmpEmails,_tmpTotalPlayedCount,_tmpLatestPlayedCount,_tmpLatestPlayedCountSince);
      } else {
        // No row with this id gives null to getByServerId.
        _result = null;
      }
      return _result;
    } finally {
      _stmt.close();
    }
  }

  // Same query and mapping as queryByServerIdInTransaction, run by getByServerIdFlow on each
  // change to the table.
  private HeartbeatItem queryByServerIdFlowInTransaction(final String id, final SQLiteConnection db) {
    final String _sql = "SELECT * FROM heartbeatitem WHERE id = ?";
    final SQLiteStatement _stmt = db.prepare(_sql);
    try {
      int _argIndex = 1;
      // As in the one-shot lookup, a null id binds NULL and every run finds nothing.
      if (id == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, id);
      }
      final int _columnIndexOfLocalId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "localId");
      final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
      final int _columnIndexOfPattern = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pattern");
      final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
      final int _columnIndexOfColor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "color");
      final int _columnIndexOfMessage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "message");
      final int _columnIndexOfPendingStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pendingStatus");
      final int _columnIndexOfCreateDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createDate");
      final int _columnIndexOfCreateBy = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createBy");
      final int _columnIndexOfSelected = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "selected");
      final int _columnIndexOfIsDirty = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isDirty");
      final int _columnIndexOfDeleted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deleted");
      final int _columnIndexOfSeen = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "seen");
      final int _columnIndexOfHasImage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "hasImage");
      final int _columnIndexOfImageTimestamp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "imageTimestamp");
      final int _columnIndexOfImageUriToUpload = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "imageUriToUpload");
      final int _columnIndexOfEmails = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "emails");
      final int _columnIndexOfTotalPlayedCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "totalPlayedCount");
      final int _columnIndexOfLatestPlayedCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "latestPlayedCount");
      final int _columnIndexOfLatestPlayedCountSince = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "latestPlayedCountSince");
      final HeartbeatItem _result;
      // A single step per run, so the Flow carries one item or null, never a list.
      if (_stmt.step()) {
        final int _tmpLocalId;
        _tmpLocalId = (int) (_stmt.getLong(_columnIndexOfLocalId));
        final String _tmpId;
        if (_stmt.isNull(_columnIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _stmt.getText(_columnIndexOfId);
        }
        final String _tmpPattern;
        if (_stmt.isNull(_columnIndexOfPattern)) {
          _tmpPattern = null;
        } else {
          _tmpPattern = _stmt.getText(_columnIndexOfPattern);
        }
        final List<Integer> _tmpPattern_1;
        _tmpPattern_1 = this.__converters.fromString(_tmpPattern);
        final String _tmpName;
        if (_stmt.isNull(_columnIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _stmt.getText(_columnIndexOfName);
        }
        final int _tmpColor;
        _tmpColor = (int) (_stmt.getLong(_columnIndexOfColor));
        final String _tmpMessage;
        if (_stmt.isNull(_columnIndexOfMessage)) {
          _tmpMessage = null;
        } else {
          _tmpMessage = _stmt.getText(_columnIndexOfMessage);
        }
        final RequestStatus _tmpPendingStatus;
        final String _tmp = _stmt.getText(_columnIndexOfPendingStatus);
        _tmpPendingStatus = __PendingStatus_stringToEnum(_tmp);
        final String _tmp_1;
        if (_stmt.isNull(_columnIndexOfCreateDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _stmt.getText(_columnIndexOfCreateDate);
        }
        final Instant _tmpCreateDate;
        _tmpCreateDate = this.__converters.fromTimestampString(_tmp_1);
        final String _tmpCreateBy;
        if (_stmt.isNull(_columnIndexOfCreateBy)) {
          _tmpCreateBy = null;
        } else {
          _tmpCreateBy = _stmt.getText(_columnIndexOfCreateBy);
        }
        final boolean _tmpSelected;
        final int _tmp_2;
        _tmp_2 = (int) (_stmt.getLong(_columnIndexOfSelected));
        _tmpSelected = _tmp_2 != 0;
        final boolean _tmpIsDirty;
        final int _tmp_3;
        _tmp_3 = (int) (_stmt.getLong(_columnIndexOfIsDirty));
        _tmpIsDirty = _tmp_3 != 0;
        final boolean _tmpDeleted;
        final int _tmp_4;
        _tmp_4 = (int) (_stmt.getLong(_columnIndexOfDeleted));
        _tmpDeleted = _tmp_4 != 0;
        final boolean _tmpSeen;
        final int _tmp_5;
        _tmp_5 = (int) (_stmt.getLong(_columnIndexOfSeen));
        _tmpSeen = _tmp_5 != 0;
        final boolean _tmpHasImage;
        final int _tmp_6;
        _tmp_6 = (int) (_stmt.getLong(_columnIndexOfHasImage));
        _tmpHasImage = _tmp_6 != 0;
        final String _tmpImageTimestamp;
        if (_stmt.isNull(_columnIndexOfImageTimestamp)) {
          _tmpImageTimestamp = null;
        } else {
          _tmpImageTimestamp = _stmt.getText(_columnIndexOfImageTimestamp);
        }
        final Uri _tmpImageUriToUpload;
        final String _tmp_7;
        if (_stmt.isNull(_columnIndexOfImageUriToUpload)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _stmt.getText(_columnIndexOfImageUriToUpload);
        }
        _tmpImageUriToUpload = Converters.stringToUri(_tmp_7);
        final List<String> _tmpEmails;
        final String _tmp_8;
        if (_stmt.isNull(_columnIndexOfEmails)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _stmt.getText(_columnIndexOfEmails);
        }
        _tmpEmails = Converters.stringArrayToList(_tmp_8);
        final int _tmpTotalPlayedCount;
        _tmpTotalPlayedCount = (int) (_stmt.getLong(_columnIndexOfTotalPlayedCount));
        final int _tmpLatestPlayedCount;
        _tmpLatestPlayedCount = (int) (_stmt.getLong(_columnIndexOfLatestPlayedCount));
        final long _tmpLatestPlayedCountSince;
        _tmpLatestPlayedCountSince = (_stmt.getLong(_columnIndexOfLatestPlayedCountSince));
        _result = new HeartbeatItem(_tmpLocalId,_tmpId,_tmpPattern_1,_tmpName,_tmpColor,_tmpMessage,_tmpPendingStatus,_tmpCreateDate,_tmpCreateBy,_tmpSelected,_tmpIsDirty,_tmpDeleted,_tmpSeen,_tmpHasImage,_tmpImageTimestamp,_tmpImageUriToUpload,_tmpEmails,_tmpTotalPlayedCount,_tmpLatestPlayedCount,_tmpLatestPlayedCountSince);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _stmt.close();
    }
  }

  // Backs getSelectedFlow: returns one row marked selected, or null when none is.
  private HeartbeatItem getSelectedInTransaction(final SQLiteConnection db) {
    // Tests selected = 1 exactly, matching the 1 the binders write for true. LIMIT 1 with no ORDER
    // BY means that, if several rows are marked, which one comes back is up to SQLite.
    final String _sql = "SELECT * FROM heartbeatitem WHERE selected = 1 LIMIT 1";
    final SQLiteStatement _stmt = db.prepare(_sql);
    try {
      final int _columnIndexOfLocalId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "localId");
      final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
      final int _columnIndexOfPattern = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pattern");
      final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
      final int _columnIndexOfColor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "color");
      final int _columnIndexOfMessage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "message");
      final int _columnIndexOfPendingStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pendingStatus");
      final int _columnIndexOfCreateDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createDate");
      final int _columnIndexOfCreateBy = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createBy");
      final int _columnIndexOfSelected = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "selected");
      final int _columnIndexOfIsDirty = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isDirty");
      final int _columnIndexOfDeleted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deleted");
      final int _columnIndexOfSeen = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "seen");
      final int _columnIndexOfHasImage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "hasImage");
      final int _columnIndexOfImageTimestamp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "imageTimestamp");
      final int _columnIndexOfImageUriToUpload = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "imageUriToUpload");
      final int _columnIndexOfEmails = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "emails");
      final int _columnIndexOfTotalPlayedCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "totalPlayedCount");
      final int _columnIndexOfLatestPlayedCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "latestPlayedCount");
      final int _columnIndexOfLatestPlayedCountSince = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "latestPlayedCountSince");
      final HeartbeatItem _result;
      // With LIMIT 1 the statement yields at most one row, so one step is enough.
      if (_stmt.step()) {
        final int _tmpLocalId;
        _tmpLocalId = (int) (_stmt.getLong(_columnIndexOfLocalId));
        final String _tmpId;
        if (_stmt.isNull(_columnIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _stmt.getText(_columnIndexOfId);
        }
        final String _tmpPattern;
        if (_stmt.isNull(_columnIndexOfPattern)) {
          _tmpPattern = null;
        } else {
          _tmpPattern = _stmt.getText(_columnIndexOfPattern);
        }
        final List<Integer> _tmpPattern_1;
        _tmpPattern_1 = this.__converters.fromString(_tmpPattern);
        final String _tmpName;
        if (_stmt.isNull(_columnIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _stmt.getText(_columnIndexOfName);
        }
        final int _tmpColor;
        _tmpColor = (int) (_stmt.getLong(_columnIndexOfColor));
        final String _tmpMessage;
        if (_stmt.isNull(_columnIndexOfMessage)) {
          _tmpMessage = null;
        } else {
          _tmpMessage = _stmt.getText(_columnIndexOfMessage);
        }
        final RequestStatus _tmpPendingStatus;
        final String _tmp = _stmt.getText(_columnIndexOfPendingStatus);
        _tmpPendingStatus = __PendingStatus_stringToEnum(_tmp);
        final String _tmp_1;
        if (_stmt.isNull(_columnIndexOfCreateDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _stmt.getText(_columnIndexOfCreateDate);
        }
        final Instant _tmpCreateDate;
        _tmpCreateDate = this.__converters.fromTimestampString(_tmp_1);
        final String _tmpCreateBy;
        if (_stmt.isNull(_columnIndexOfCreateBy)) {
          _tmpCreateBy = null;
        } else {
          _tmpCreateBy = _stmt.getText(_columnIndexOfCreateBy);
        }
        final boolean _tmpSelected;
        final int _tmp_2;
        _tmp_2 = (int) (_stmt.getLong(_columnIndexOfSelected));
        _tmpSelected = _tmp_2 != 0;
        final boolean _tmpIsDirty;
        final int _tmp_3;
        _tmp_3 = (int) (_stmt.getLong(_columnIndexOfIsDirty));
        _tmpIsDirty = _tmp_3 != 0;
        final boolean _tmpDeleted;
        final int _tmp_4;
        _tmp_4 = (int) (_stmt.getLong(_columnIndexOfDeleted));
        _tmpDeleted = _tmp_4 != 0;
        final boolean _tmpSeen;
        final int _tmp_5;
        _tmp_5 = (int) (_stmt.getLong(_columnIndexOfSeen));
        _tmpSeen = _tmp_5 != 0;
        final boolean _tmpHasImage;
        final int _tmp_6;
        _tmp_6 = (int) (_stmt.getLong(_columnIndexOfHasImage));
        _tmpHasImage = _tmp_6 != 0;
        final String _tmpImageTimestamp;
        if (_stmt.isNull(_columnIndexOfImageTimestamp)) {
          _tmpImageTimestamp = null;
        } else {
          _tmpImageTimestamp = _stmt.getText(_columnIndexOfImageTimestamp);
        }
        final Uri _tmpImageUriToUpload;
        final String _tmp_7;
        if (_stmt.isNull(_columnIndexOfImageUriToUpload)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _stmt.getText(_columnIndexOfImageUriToUpload);
        }
        _tmpImageUriToUpload = Converters.stringToUri(_tmp_7);
        final List<String> _tmpEmails;
        final String _tmp_8;
        if (_stmt.isNull(_columnIndexOfEmails)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _stmt.getText(_columnIndexOfEmails);
        }
        _tmpEmails = Converters.stringArrayToList(_tmp_8);
        final int _tmpTotalPlayedCount;
        _tmpTotalPlayedCount = (int) (_stmt.getLong(_columnIndexOfTotalPlayedCount));
        final int _tmpLatestPlayedCount;
        _tmpLatestPlayedCount = (int) (_stmt.getLong(_columnIndexOfLatestPlayedCount));
        final long _tmpLatestPlayedCountSince;
        _tmpLatestPlayedCountSince = (_stmt.getLong(_columnIndexOfLatestPlayedCountSince));
        _result = new HeartbeatItem(_tmpLocalId,_tmpId,_tmpPattern_1,_tmpName,_tmpColor,_tmpMessage,_tmpPendingStatus,_tmpCreateDate,_tmpCreateBy,_tmpSelected,_tmpIsDirty,_tmpDeleted,_tmpSeen,_tmpHasImage,_tmpImageTimestamp,_tmpImageUriToUpload,_tmpEmails,_tmpTotalPlayedCount,_tmpLatestPlayedCount,_tmpLatestPlayedCountSince);
      } else {
        // No marked row gives null, which getSelectedFlow emits.
        _result = null;
      }
      return _result;
    } finally {
      _stmt.close();
    }
  }

  // Backs getInUse and runs the same SQL as getSelectedInTransaction, but once through a suspend
  // call instead of inside a Flow.
  private HeartbeatItem queryInUseInTransaction(final SQLiteConnection db) {
    // The same exact selected = 1 test and LIMIT 1 as the Flow query, so both report the same row
    // for an unchanged table.
    final String _sql = "SELECT * FROM heartbeatitem WHERE selected = 1 LIMIT 1";
    final SQLiteStatement _stmt = db.prepare(_sql);
    try {
      final int _columnIndexOfLocalId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "localId");
      final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
      final int _columnIndexOfPattern = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pattern");
      final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
      final int _columnIndexOfColor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "color");
      final int _columnIndexOfMessage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "message");
      final int _columnIndexOfPendingStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pendingStatus");
      final int _columnIndexOfCreateDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createDate");
      final int _columnIndexOfCreateBy = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createBy");
      final int _columnIndexOfSelected = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "selected");
      final int _columnIndexOfIsDirty = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isDirty");
      final int _columnIndexOfDeleted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deleted");
      final int _columnIndexOfSeen = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "seen");
      final int _columnIndexOfHasImage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "hasImage");
      final int _columnIndexOfImageTimestamp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "imageTimestamp");
      final int _columnIndexOfImageUriToUpload = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "imageUriToUpload");
      final int _columnIndexOfEmails = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "emails");
      final int _columnIndexOfTotalPlayedCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "totalPlayedCount");
      final int _columnIndexOfLatestPlayedCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "latestPlayedCount");
      final int _columnIndexOfLatestPlayedCountSince = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "latestPlayedCountSince");
      final HeartbeatItem _result;
      if (_stmt.step()) {
        final int _tmpLocalId;
        _tmpLocalId = (int) (_stmt.getLong(_columnIndexOfLocalId));
        final String _tmpId;
        if (_stmt.isNull(_columnIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _stmt.getText(_columnIndexOfId);
        }
        final String _tmpPattern;
        if (_stmt.isNull(_columnIndexOfPattern)) {
          _tmpPattern = null;
        } else {
          _tmpPattern = _stmt.getText(_columnIndexOfPattern);
        }
        final List<Integer> _tmpPattern_1;
        _tmpPattern_1 = this.__converters.fromString(_tmpPattern);
        final String _tmpName;
        if (_stmt.isNull(_columnIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _stmt.getText(_columnIndexOfName);
        }
        final int _tmpColor;
        _tmpColor = (int) (_stmt.getLong(_columnIndexOfColor));
        final String _tmpMessage;
        if (_stmt.isNull(_columnIndexOfMessage)) {
          _tmpMessage = null;
        } else {
          _tmpMessage = _stmt.getText(_columnIndexOfMessage);
        }
        final RequestStatus _tmpPendingStatus;
        final String _tmp = _stmt.getText(_columnIndexOfPendingStatus);
        _tmpPendingStatus = __PendingStatus_stringToEnum(_tmp);
        final String _tmp_1;
        if (_stmt.isNull(_columnIndexOfCreateDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _stmt.getText(_columnIndexOfCreateDate);
        }
        final Instant _tmpCreateDate;
        _tmpCreateDate = this.__converters.fromTimestampString(_tmp_1);
        final String _tmpCreateBy;
        if (_stmt.isNull(_columnIndexOfCreateBy)) {
          _tmpCreateBy = null;
        } else {
          _tmpCreateBy = _stmt.getText(_columnIndexOfCreateBy);
        }
        final boolean _tmpSelected;
        final int _tmp_2;
        _tmp_2 = (int) (_stmt.getLong(_columnIndexOfSelected));
        _tmpSelected = _tmp_2 != 0;
        final boolean _tmpIsDirty;
        final int _tmp_3;
        _tmp_3 = (int) (_stmt.getLong(_columnIndexOfIsDirty));
        _tmpIsDirty = _tmp_3 != 0;
        final boolean _tmpDeleted;
        final int _tmp_4;
        _tmp_4 = (int) (_stmt.getLong(_columnIndexOfDeleted));
        _tmpDeleted = _tmp_4 != 0;
        final boolean _tmpSeen;
        final int _tmp_5;
        _tmp_5 = (int) (_stmt.getLong(_columnIndexOfSeen));
        _tmpSeen = _tmp_5 != 0;
        final boolean _tmpHasImage;
        final int _tmp_6;
        _tmp_6 = (int) (_stmt.getLong(_columnIndexOfHasImage));
        _tmpHasImage = _tmp_6 != 0;
        final String _tmpImageTimestamp;
        if (_stmt.isNull(_columnIndexOfImageTimestamp)) {
          _tmpImageTimestamp = null;
        } else {
          _tmpImageTimestamp = _stmt.getText(_columnIndexOfImageTimestamp);
        }
        final Uri _tmpImageUriToUpload;
        final String _tmp_7;
        if (_stmt.isNull(_columnIndexOfImageUriToUpload)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _stmt.getText(_columnIndexOfImageUriToUpload);
        }
        _tmpImageUriToUpload = Converters.stringToUri(_tmp_7);
        final List<String> _tmpEmails;
        final String _tmp_8;
        if (_stmt.isNull(_columnIndexOfEmails)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _stmt.getText(_columnIndexOfEmails);
        }
        _tmpEmails = Converters.stringArrayToList(_tmp_8);
        final int _tmpTotalPlayedCount;
        _tmpTotalPlayedCount = (int) (_stmt.getLong(_columnIndexOfTotalPlayedCount));
        final int _tmpLatestPlayedCount;
        _tmpLatestPlayedCount = (int) (_stmt.getLong(_columnIndexOfLatestPlayedCount));
        final long _tmpLatestPlayedCountSince;
        _tmpLatestPlayedCountSince = (_stmt.getLong(_columnIndexOfLatestPlayedCountSince));
        _result = new HeartbeatItem(_tmpLocalId,_tmpId,_tmpPattern_1,_tmpName,_tmpColor,_tmpMessage,_tmpPendingStatus,_tmpCreateDate,_tmpCreateBy,_tmpSelected,_tmpIsDirty,_tmpDeleted,_tmpSeen,_tmpHasImage,_tmpImageTimestamp,_tmpImageUriToUpload,_tmpEmails,_tmpTotalPlayedCount,_tmpLatestPlayedCount,_tmpLatestPlayedCountSince);
      } else {
        // null when no row has selected = 1.
        _result = null;
      }
      return _result;
    } finally {
      _stmt.close();
    }
  }

  // Produces the text written into pendingStatus and bound as the status search value; each
  // returned name must equal a case in __PendingStatus_stringToEnum, or rows written with it could
  // not be read back.
  private String __PendingStatus_enumToString(final RequestStatus _value) {
    // Switching on a null enum throws NullPointerException before any case is tested, so a null
    // status never reaches the SQL.
    switch (_value) {
      case Pending: return "Pending";
      case Accepted: return "Accepted";
      case None: return "None";
      // Only reachable if a constant is added to RequestStatus without a matching case here and in
      // __PendingStatus_stringToEnum. Such an item cannot be saved or updated.
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  // Turns stored text back into RequestStatus by exact, case-sensitive match. Example: Pending
  // gives RequestStatus.Pending, while pending or an empty string falls to the default and throws.
  private RequestStatus __PendingStatus_stringToEnum(final String _value) {
    switch (_value) {
      case "Pending": return RequestStatus.Pending;
      case "Accepted": return RequestStatus.Accepted;
      case "None": return RequestStatus.None;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  // Returns an empty list because this DAO builds its own Converters instance in the field
  // initializer instead of having one supplied from outside.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
