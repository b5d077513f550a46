/*
 * Maps User objects, with their nested UserProfile, to and from rows of the SQLite `User` table
 * through Room, and exposes them as suspending calls and one Flow. Each public method passes a
 * lambda to DBUtil.performSuspending or FlowUtil.createFlow. That lambda calls a static call*
 * method, which forwards to a private helper that prepares, binds, steps and closes one
 * SQLiteStatement on the connection Room supplies. Whole-entity writes use three adapters built
 * once in the constructor; field-level updates and reads run fixed SQL. The three read helpers
 * hold identical copies of the row-to-User mapping, so any change to the row layout must be made
 * in all of them and in both binding adapters.
 */
package com.quabenor.solvera.database;

import android.net.Uri;

import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.coroutines.FlowUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.quabenor.solvera.models.User;
import com.quabenor.solvera.models.UserProfile;

import java.util.Collections;
import java.util.List;

import device.TouchDevice;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.flow.Flow;

import static androidx.room.util.SQLiteConnectionUtil.getTotalChangedRows;
import static androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow;

public final class UserDao_Impl implements UserDao {
  /**
   * Database every statement runs against; it is only handed to DBUtil and FlowUtil, which supply
   * the connection each helper uses.
   */
  private final RoomDatabase __db;

  /**
   * Produces the INSERT text and binds a User's thirteen column values in the order of that text's
   * column list.
   */
  private final EntityInsertAdapter<User> __insertAdapterOfUser;

  /**
   * The delete and update adapters both locate the row by id; their handle result is the number of
   * rows the statement changed.
   */
  private final EntityDeleteOrUpdateAdapter<User> __deleteAdapterOfUser;

  private final EntityDeleteOrUpdateAdapter<User> __updateAdapterOfUser;

  /**
   * The three adapters are built once here and hold only SQL text and bind logic, so the same
   * instances serve every call on whichever connection Room provides.
   */
  public UserDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfUser = new EntityInsertAdapter<User>() {
      @Override
      public String createQuery() {
        // INSERT OR ABORT makes a constraint clash, such as a repeated key, end the statement with
        // an exception instead of replacing the row. nullif(?, 0) stores NULL when the bound id is
        // 0, so a User with id 0 inserts NULL for id while one with id 7 inserts 7.
        return "INSERT OR ABORT INTO `User` (`id`,`phone_number`,`email`,`photo_uri`,`dirty`,`vibration`,`vibration_balance_level`,`touch_device`,`firebaseId`,`name`,`color`,`has_image`,`version`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SQLiteStatement statement,
          final User entity) {
        // Bind indexes 1 to 13 follow the column list in createQuery; reordering one side without
        // the other would write values into the wrong columns.
        statement.bindLong(1, entity.getId());
        if (entity.getPhoneNumber() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getPhoneNumber());
        }
        if (entity.getEmail() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getEmail());
        }
        // The photo Uri goes through Converters.uriToString, and a null result binds SQL NULL in
        // photo_uri.
        final String _tmp = Converters.uriToString(entity.getPhotoUriToUpload());
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, _tmp);
        }
        // Booleans are stored as 1 or 0; the readers turn them back with != 0.
        final int _tmp_1 = entity.isDirty() ? 1 : 0;
        statement.bindLong(5, _tmp_1);
        statement.bindLong(6, entity.getVibration());
        statement.bindLong(7, entity.getVibrationBalanceLevel());
        // Null is checked before conversion because __touchDeviceToString switches on the value,
        // and a Java switch on a null enum throws.
        if (entity.getTouchDevice() == null) {
          statement.bindNull(8);
        } else {
          final String _tmp_2 = __touchDeviceToString(entity.getTouchDevice());
          statement.bindText(8, _tmp_2);
        }
        if (entity.getFirebaseId() == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, entity.getFirebaseId());
        }
        // The profile is used without a null check, so every User written must carry a
        // UserProfile; its four fields fill the columns name, color, has_image and version.
        final UserProfile _tmpUserProfile = entity.getUserProfile();
        if (_tmpUserProfile.getName() == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, _tmpUserProfile.getName());
        }
        statement.bindLong(11, _tmpUserProfile.getColor());
        final int _tmp_3 = _tmpUserProfile.getHasImage() ? 1 : 0;
        statement.bindLong(12, _tmp_3);
        statement.bindLong(13, _tmpUserProfile.getVersion());
      }
    };
    // Deletes by id alone, so the other fields of the passed User play no part; a User whose id
    // matches no row deletes nothing.
    this.__deleteAdapterOfUser = new EntityDeleteOrUpdateAdapter<User>() {
      @Override
      public String createQuery() {
        return "DELETE FROM `User` WHERE `id` = ?";
      }

      @Override
      public void bind(final SQLiteStatement statement, final User entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    this.__updateAdapterOfUser = new EntityDeleteOrUpdateAdapter<User>() {
      @Override
      public String createQuery() {
        // UPDATE OR ABORT rewrites all thirteen columns of the row whose id equals the entity's
        // id, id included.
        return "UPDATE OR ABORT `User` SET `id` = ?,`phone_number` = ?,`email` = ?,`photo_uri` = ?,`dirty` = ?,`vibration` = ?,`vibration_balance_level` = ?,`touch_device` = ?,`firebaseId` = ?,`name` = ?,`color` = ?,`has_image` = ?,`version` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(final SQLiteStatement statement,
          final User entity) {
        // Indexes 1 to 13 repeat the insert binding exactly; the extra index 14 feeds the WHERE
        // clause.
        statement.bindLong(1, entity.getId());
        if (entity.getPhoneNumber() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getPhoneNumber());
        }
        if (entity.getEmail() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getEmail());
        }
        final String _tmp = Converters.uriToString(entity.getPhotoUriToUpload());
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, _tmp);
        }
        final int _tmp_1 = entity.isDirty() ? 1 : 0;
        statement.bindLong(5, _tmp_1);
        statement.bindLong(6, entity.getVibration());
        statement.bindLong(7, entity.getVibrationBalanceLevel());
        if (entity.getTouchDevice() == null) {
          statement.bindNull(8);
        } else {
          final String _tmp_2 = __touchDeviceToString(entity.getTouchDevice());
          statement.bindText(8, _tmp_2);
        }
        if (entity.getFirebaseId() == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, entity.getFirebaseId());
        }
        final UserProfile _tmpUserProfile = entity.getUserProfile();
        if (_tmpUserProfile.getName() == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, _tmpUserProfile.getName());
        }
        statement.bindLong(11, _tmpUserProfile.getColor());
        final int _tmp_3 = _tmpUserProfile.getHasImage() ? 1 : 0;
        statement.bindLong(12, _tmp_3);
        statement.bindLong(13, _tmpUserProfile.getVersion());
        // The id is bound twice. Updating User 5 runs SET id = 5 ... WHERE id = 5, so the key
        // stays the same and only the other columns change; if no row has id 5, nothing is
        // changed.
        statement.bindLong(14, entity.getId());
      }
    };
  }

  /**
   * Turns a TouchDevice into the text stored in touch_device, which is the constant's own name;
   * __touchDeviceStringToEnum must accept exactly the same five texts.
   */
  private String __touchDeviceToString(final TouchDevice _value) {
    switch (_value) {
      case BT1: return "BT1";
      case BT2: return "BT2";
      case BT4: return "BT4";
      case BTL: return "BTL";
      case BTM: return "BTM";
      // A TouchDevice constant outside these five cannot be written and throws, which fails the
      // insert or update that was binding it.
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  /**
   * Reverse of __touchDeviceToString, called only for non-null touch_device text. Matching is
   * exact and case-sensitive, so "bt1" throws.
   */
  private TouchDevice __touchDeviceStringToEnum(final String _value) {
    switch (_value) {
      case "BT1": return TouchDevice.BT1;
      case "BT2": return TouchDevice.BT2;
      case "BT4": return TouchDevice.BT4;
      case "BTL": return TouchDevice.BTL;
      case "BTM": return TouchDevice.BTM;
      // Unknown text in touch_device makes the whole read throw instead of returning a User.
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  // Entry points invoked by the query lambdas passed to DBUtil.
  public static Integer callUpdateUser(final UserDao_Impl dao, final User user,
      final SQLiteConnection connection) {
    return dao.__updateAdapterOfUser_handle(connection, user);
  }

  public static Long callInsert(final UserDao_Impl dao, final User user,
      final SQLiteConnection connection) {
    // Passes on the row id that the insert adapter reports for the inserted row.
    return dao.__insertAdapterOfUser_insertAndReturnId(connection, user);
  }

  public static User callLoadUser(final UserDao_Impl dao, final SQLiteConnection connection) {
    return dao.__LoadUser_SQLiteConnection(connection);
  }

  public static Integer callResetPhotoUri(final boolean hasImage, final int version,
      final SQLiteConnection connection) {
    // Arguments arrive as (hasImage, version) and are passed on as (version, hasImage), which is
    // the helper's parameter order.
    return __resetPhotoUri_int_boolean_SQLiteConnection(version, hasImage, connection);
  }

  public static Integer callDelete(final UserDao_Impl dao, final User user,
      final SQLiteConnection connection) {
    return dao.__deleteAdapterOfUser_handle(connection, user);
  }

  public static Integer callResetDirty(final SQLiteConnection connection) {
    return __resetDirty_SQLiteConnection(connection);
  }

  public static Integer callUpdateVibration(final int vibration,
      final SQLiteConnection connection) {
    return __updateVibration_int_SQLiteConnection(vibration, connection);
  }

  public static Integer callDeleteAll(final SQLiteConnection connection) {
    return __deleteAll_SQLiteConnection(connection);
  }

  public static User callGet(final UserDao_Impl dao, final SQLiteConnection connection) {
    return dao.__get_SQLiteConnection(connection);
  }

  public static Integer callUpdateEmail(final String email, final SQLiteConnection connection) {
    return __updateEmail_String_SQLiteConnection(email, connection);
  }

  public static User callFindByPhoneNumber(final UserDao_Impl dao, final String phoneNumber,
      final SQLiteConnection connection) {
    return dao.__findByPhoneNumber_String_SQLiteConnection(phoneNumber, connection);
  }

  /**
   * Completes with the row id from callInsert.
   */
  @Override
  public Object insert(final User user, final Continuation<? super Long> $completion) {
    // Writes pass false, true to performSuspending, while the reads in get and findByPhoneNumber pass true,
    // false. A new method should follow the pattern for its kind.
    return DBUtil.performSuspending(__db, false, true, (Function1<SQLiteConnection, Long>) _connection -> callInsert(this, user, _connection), $completion);
  }

  @Override
  public Object delete(final User user, final Continuation<? super Integer> $completion) {
    // Completes with the number of rows removed for the passed user's id.
    return DBUtil.performSuspending(__db, false, true, (Function1<SQLiteConnection, Integer>) _connection -> callDelete(this, user, _connection), $completion);
  }

  @Override
  public Object updateUser(final User user, final Continuation<? super Integer> $completion) {
    // Completes with the number of rows the id-keyed UPDATE changed, 0 when the User's id is not
    // in the table.
    return DBUtil.performSuspending(__db, false, true, (Function1<SQLiteConnection, Integer>) _connection -> callUpdateUser(this, user, _connection), $completion);
  }

  @Override
  public Object delete(final Continuation<? super Integer> $completion) {
    // Unlike delete(User), this removes every row of the table and completes with the number of
    // rows deleted.
    return DBUtil.performSuspending(__db, false, true, (Function1<SQLiteConnection, Integer>) UserDao_Impl::callDeleteAll, $completion);
  }

  @Override
  public Object resetDirty(final Continuation<? super Integer> $completion) {
    // Clears the dirty flag on every row and completes with the number of rows the UPDATE touched.
    return DBUtil.performSuspending(__db, false, true, (Function1<SQLiteConnection, Integer>) UserDao_Impl::callResetDirty, $completion);
  }

  @Override
  public Object updateVibration(final int vibration, final int vibrationBalanceLevel,
      final Continuation<? super Integer> $completion) {
    // Sets both vibration columns on every row in one statement; the one-argument overload below
    // changes vibration only.
    return DBUtil.performSuspending(__db, false, true, (Function1<SQLiteConnection, Integer>) _connection -> __updateVibration_int_int_SQLiteConnection(vibration, vibrationBalanceLevel, _connection), $completion);
  }

  @Override
  public Object updateVibration(final int vibration, final Continuation<? super Integer> $completion) {
    return DBUtil.performSuspending(__db, false, true, (Function1<SQLiteConnection, Integer>) _connection -> callUpdateVibration(vibration, _connection), $completion);
  }

  @Override
  public Flow<User> loadUser() {
    // Not suspending: createFlow runs the same single-row query as get and runs it again whenever
    // Room reports a change to the user table, so collectors see null while the table is empty.
    // The false argument opens no transaction for these reads.
    return FlowUtil.createFlow(__db, false, new String[] {"user"}, _connection -> callLoadUser(this, _connection));
  }

  @Override
  public Object get(final Continuation<? super User> $completion) {
    // A read: Room gets isReadOnly true and no transaction, and the result is null when the table
    // is empty.
    return DBUtil.performSuspending(__db, true, false, (Function1<SQLiteConnection, User>) _connection -> callGet(this, _connection), $completion);
  }

  @Override
  public Object resetPhotoUri(final int version, final boolean hasImage,
      final Continuation<? super Integer> $completion) {
    // Only rows still marked dirty are changed; see __resetPhotoUri_int_boolean_SQLiteConnection.
    return DBUtil.performSuspending(__db, false, true, (Function1<SQLiteConnection, Integer>) _connection -> callResetPhotoUri(hasImage, version, _connection), $completion);
  }

  @Override
  public Object findByPhoneNumber(final String phoneNumber,
      final Continuation<? super User> $completion) {
    // Runs as a read-only call outside a transaction, like get.
    return DBUtil.performSuspending(__db, true, false, (Function1<SQLiteConnection, User>) _connection -> callFindByPhoneNumber(this, phoneNumber, _connection), $completion);
  }

  @Override
  public Object updateEmail(final String email, final Continuation<? super Integer> $completion) {
    // Sets the same email on every row; see __updateEmail_String_SQLiteConnection.
    return DBUtil.performSuspending(__db, false, true, (Function1<SQLiteConnection, Integer>) _connection -> callUpdateEmail(email, _connection), $completion);
  }

  private Long __insertAdapterOfUser_insertAndReturnId(final SQLiteConnection connection,
      final User user) {
    // Room's adapter prepares createQuery, calls bind with this user, steps the statement and
    // returns the id of the inserted row.
    return this.__insertAdapterOfUser.insertAndReturnId(connection, user);
  }

  private Integer __deleteAdapterOfUser_handle(final SQLiteConnection connection,
      final User user) {
    // Returns the changed-row count: 0 when no row has the user's id.
    return this.__deleteAdapterOfUser.handle(connection, user);
  }

  private Integer __updateAdapterOfUser_handle(final SQLiteConnection connection,
      final User user) {
    // Returns the changed-row count from the id-keyed UPDATE; a constraint clash throws because of
    // OR ABORT.
    return this.__updateAdapterOfUser.handle(connection, user);
  }

  /**
   * Feeds loadUser's Flow, so it runs again after every change to the table. With LIMIT 1 and no
   * ORDER BY, SQLite chooses which row comes back when the table holds more than one.
   */
  private User __LoadUser_SQLiteConnection(final SQLiteConnection _connection) {
    final String _sql = "SELECT * FROM user LIMIT 1";
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      // Column positions are looked up by name before stepping, so a missing column throws at
      // once, before any row is read.
      final int _columnIndexOfId = getColumnIndexOrThrow(_stmt, "id");
      final int _columnIndexOfPhoneNumber = getColumnIndexOrThrow(_stmt, "phone_number");
      final int _columnIndexOfEmail = getColumnIndexOrThrow(_stmt, "email");
      final int _columnIndexOfPhotoUri = getColumnIndexOrThrow(_stmt, "photo_uri");
      final int _columnIndexOfDirty = getColumnIndexOrThrow(_stmt, "dirty");
      final int _columnIndexOfVibration = getColumnIndexOrThrow(_stmt, "vibration");
      final int _columnIndexOfVibrationBalanceLevel = getColumnIndexOrThrow(_stmt, "vibration_balance_level");
      final int _columnIndexOfTouchDevice = getColumnIndexOrThrow(_stmt, "touch_device");
      final int _columnIndexOfFirebaseId = getColumnIndexOrThrow(_stmt, "firebaseId");
      final int _columnIndexOfName = getColumnIndexOrThrow(_stmt, "name");
      final int _columnIndexOfColor = getColumnIndexOrThrow(_stmt, "color");
      final int _columnIndexOfHasImage = getColumnIndexOrThrow(_stmt, "has_image");
      final int _columnIndexOfVersion = getColumnIndexOrThrow(_stmt, "version");
      final User _result;
      // step() returns false on an empty table, which makes the result null instead of an error.
      if (_stmt.step()) {
        final int _tmpId;
        // Integer columns are read as long and narrowed to int, keeping the low 32 bits; a stored
        // 4294967297 would come back as 1.
        _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
        final String _tmpPhoneNumber;
        if (_stmt.isNull(_columnIndexOfPhoneNumber)) {
          _tmpPhoneNumber = null;
        } else {
          _tmpPhoneNumber = _stmt.getText(_columnIndexOfPhoneNumber);
        }
        final String _tmpEmail;
        if (_stmt.isNull(_columnIndexOfEmail)) {
          _tmpEmail = null;
        } else {
          _tmpEmail = _stmt.getText(_columnIndexOfEmail);
        }
        final Uri _tmpPhotoUri;
        final String _tmp;
        if (_stmt.isNull(_columnIndexOfPhotoUri)) {
          _tmp = null;
        } else {
          _tmp = _stmt.getText(_columnIndexOfPhotoUri);
        }
        // Converters.stringToUri receives the raw text, or null when photo_uri is SQL NULL.
        _tmpPhotoUri = Converters.stringToUri(_tmp);
        final boolean _tmpDirty;
        final int _tmp_1;
        _tmp_1 = (int) (_stmt.getLong(_columnIndexOfDirty));
        // Any non-zero value counts as true, so a stored 2 reads the same as 1.
        _tmpDirty = _tmp_1 != 0;
        final int _tmpVibration;
        _tmpVibration = (int) (_stmt.getLong(_columnIndexOfVibration));
        final int _tmpVibrationBalanceLevel;
        _tmpVibrationBalanceLevel = (int) (_stmt.getLong(_columnIndexOfVibrationBalanceLevel));
        final TouchDevice _tmpTouchDevice;
        // NULL in touch_device gives a null TouchDevice; only non-null text goes through the enum
        // converter.
        if (_stmt.isNull(_columnIndexOfTouchDevice)) {
          _tmpTouchDevice = null;
        } else {
          final String _tmp_2;
          _tmp_2 = _stmt.getText(_columnIndexOfTouchDevice);
          _tmpTouchDevice = __touchDeviceStringToEnum(_tmp_2);
        }
        final String _tmpFirebaseId;
        if (_stmt.isNull(_columnIndexOfFirebaseId)) {
          _tmpFirebaseId = null;
        } else {
          _tmpFirebaseId = _stmt.getText(_columnIndexOfFirebaseId);
        }
        final String _tmpName;
        if (_stmt.isNull(_columnIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _stmt.getText(_columnIndexOfName);
        }
        final int _tmpColor;
        _tmpColor = (int) (_stmt.getLong(_columnIndexOfColor));
        final boolean _tmpHasImage;
        final int _tmp_3;
        _tmp_3 = (int) (_stmt.getLong(_columnIndexOfHasImage));
        _tmpHasImage = _tmp_3 != 0;
        final int _tmpVersion;
        _tmpVersion = (int) (_stmt.getLong(_columnIndexOfVersion));
        final UserProfile _tmpUserProfile;
        // The four profile columns are rebuilt into a UserProfile first, because the User
        // constructor takes it as its sixth argument, after dirty.
        _tmpUserProfile = new UserProfile(_tmpName,_tmpColor,_tmpHasImage,_tmpVersion);
        _result = new User(_tmpId,_tmpPhoneNumber,_tmpEmail,_tmpPhotoUri,_tmpDirty,_tmpUserProfile,_tmpVibration,_tmpVibrationBalanceLevel,_tmpTouchDevice,_tmpFirebaseId);
      } else {
        // No row leaves the result null; callers of get and loadUser must handle that.
        _result = null;
      }
      return _result;
    } finally {
      // Closing in finally frees the prepared statement even when a column lookup or a converter
      // throws.
      _stmt.close();
    }
  }

  /**
   * Backs the suspending get. Its mapping matches __LoadUser_SQLiteConnection field for field, so
   * both must change together, along with the copy in the phone-number lookup.
   */
  private User __get_SQLiteConnection(final SQLiteConnection _connection) {
    final String _sql = "SELECT * FROM user LIMIT 1";
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      final int _columnIndexOfId = getColumnIndexOrThrow(_stmt, "id");
      final int _columnIndexOfPhoneNumber = getColumnIndexOrThrow(_stmt, "phone_number");
      final int _columnIndexOfEmail = getColumnIndexOrThrow(_stmt, "email");
      final int _columnIndexOfPhotoUri = getColumnIndexOrThrow(_stmt, "photo_uri");
      final int _columnIndexOfDirty = getColumnIndexOrThrow(_stmt, "dirty");
      final int _columnIndexOfVibration = getColumnIndexOrThrow(_stmt, "vibration");
      final int _columnIndexOfVibrationBalanceLevel = getColumnIndexOrThrow(_stmt, "vibration_balance_level");
      final int _columnIndexOfTouchDevice = getColumnIndexOrThrow(_stmt, "touch_device");
      final int _columnIndexOfFirebaseId = getColumnIndexOrThrow(_stmt, "firebaseId");
      final int _columnIndexOfName = getColumnIndexOrThrow(_stmt, "name");
      final int _columnIndexOfColor = getColumnIndexOrThrow(_stmt, "color");
      final int _columnIndexOfHasImage = getColumnIndexOrThrow(_stmt, "has_image");
      final int _columnIndexOfVersion = getColumnIndexOrThrow(_stmt, "version");
      final User _result;
      if (_stmt.step()) {
        final int _tmpId;
        _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
        final String _tmpPhoneNumber;
        if (_stmt.isNull(_columnIndexOfPhoneNumber)) {
          _tmpPhoneNumber = null;
        } else {
          _tmpPhoneNumber = _stmt.getText(_columnIndexOfPhoneNumber);
        }
        final String _tmpEmail;
        if (_stmt.isNull(_columnIndexOfEmail)) {
          _tmpEmail = null;
        } else {
          _tmpEmail = _stmt.getText(_columnIndexOfEmail);
        }
        final Uri _tmpPhotoUri;
        final String _tmp;
        if (_stmt.isNull(_columnIndexOfPhotoUri)) {
          _tmp = null;
        } else {
          _tmp = _stmt.getText(_columnIndexOfPhotoUri);
        }
        _tmpPhotoUri = Converters.stringToUri(_tmp);
        final boolean _tmpDirty;
        final int _tmp_1;
        _tmp_1 = (int) (_stmt.getLong(_columnIndexOfDirty));
        _tmpDirty = _tmp_1 != 0;
        final int _tmpVibration;
        _tmpVibration = (int) (_stmt.getLong(_columnIndexOfVibration));
        final int _tmpVibrationBalanceLevel;
        _tmpVibrationBalanceLevel = (int) (_stmt.getLong(_columnIndexOfVibrationBalanceLevel));
        final TouchDevice _tmpTouchDevice;
        if (_stmt.isNull(_columnIndexOfTouchDevice)) {
          _tmpTouchDevice = null;
        } else {
          final String _tmp_2;
          _tmp_2 = _stmt.getText(_columnIndexOfTouchDevice);
          _tmpTouchDevice = __touchDeviceStringToEnum(_tmp_2);
        }
        final String _tmpFirebaseId;
        if (_stmt.isNull(_columnIndexOfFirebaseId)) {
          _tmpFirebaseId = null;
        } else {
          _tmpFirebaseId = _stmt.getText(_columnIndexOfFirebaseId);
        }
        final String _tmpName;
        if (_stmt.isNull(_columnIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _stmt.getText(_columnIndexOfName);
        }
        final int _tmpColor;
        _tmpColor = (int) (_stmt.getLong(_columnIndexOfColor));
        final boolean _tmpHasImage;
        final int _tmp_3;
        _tmp_3 = (int) (_stmt.getLong(_columnIndexOfHasImage));
        _tmpHasImage = _tmp_3 != 0;
        final int _tmpVersion;
        _tmpVersion = (int) (_stmt.getLong(_columnIndexOfVersion));
        final UserProfile _tmpUserProfile;
        _tmpUserProfile = new UserProfile(_tmpName,_tmpColor,_tmpHasImage,_tmpVersion);
        _result = new User(_tmpId,_tmpPhoneNumber,_tmpEmail,_tmpPhotoUri,_tmpDirty,_tmpUserProfile,_tmpVibration,_tmpVibrationBalanceLevel,_tmpTouchDevice,_tmpFirebaseId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _stmt.close();
    }
  }

  private static Integer __resetDirty_SQLiteConnection(
      final SQLiteConnection _connection) {
    // With no WHERE clause every row is updated; dirty gets the literal '0' written in the SQL,
    // not a bound value.
    final String _sql = "UPDATE user SET dirty = '0' ";
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      _stmt.step();
      // getTotalChangedRows reads the connection's change count, so it must come after step() on
      // the same connection and before another statement runs there.
      return getTotalChangedRows(_connection);
    } finally {
      _stmt.close();
    }
  }

  private static Integer __resetPhotoUri_int_boolean_SQLiteConnection(final int version,
      final boolean hasImage, final SQLiteConnection _connection) {
    // Only rows whose dirty column equals '1' are touched: photo_uri is set to the constant text
    // in the SQL, and has_image and version get the bound values. For example, hasImage false and
    // version 3 bind 0 at index 1 and 3 at index 2.
    final String _sql = "UPDATE user SET photo_uri = '', has_image = ?, version = ? WHERE dirty = '1'";
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      int _argIndex = 1;
      final int _tmp = hasImage ? 1 : 0;
      _stmt.bindLong(_argIndex, _tmp);
      // The placeholder order in the SQL puts has_image before version, which is the reverse of
      // the method's parameter order.
      _argIndex = 2;
      _stmt.bindLong(_argIndex, version);
      _stmt.step();
      return getTotalChangedRows(_connection);
    } finally {
      _stmt.close();
    }
  }

  private static Integer __updateEmail_String_SQLiteConnection(final String email,
      final SQLiteConnection _connection) {
    // Every row gets the new email, since the UPDATE has no WHERE clause; a null email stores SQL
    // NULL.
    final String _sql = "UPDATE user SET email = ? ";
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      int _argIndex = 1;
      if (email == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, email);
      }
      _stmt.step();
      return getTotalChangedRows(_connection);
    } finally {
      _stmt.close();
    }
  }

  private static Integer __updateVibration_int_int_SQLiteConnection(final int vibration,
      final int vibrationBalanceLevel, final SQLiteConnection _connection) {
    // Both columns change on all rows within one statement, so SQLite applies both or neither.
    final String _sql = "UPDATE user SET vibration = ?, vibration_balance_level = ? ";
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, vibration);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, vibrationBalanceLevel);
      _stmt.step();
      return getTotalChangedRows(_connection);
    } finally {
      _stmt.close();
    }
  }

  private static Integer __updateVibration_int_SQLiteConnection(final int vibration,
      final SQLiteConnection _connection) {
    // Only vibration changes; vibration_balance_level keeps its stored value.
    final String _sql = "UPDATE user SET vibration = ? ";
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, vibration);
      _stmt.step();
      return getTotalChangedRows(_connection);
    } finally {
      _stmt.close();
    }
  }

  private static Integer __deleteAll_SQLiteConnection(final SQLiteConnection _connection) {
    // Removes every row; the count returned is the number deleted, 0 on an empty table.
    final String _sql = "DELETE from user";
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      _stmt.step();
      return getTotalChangedRows(_connection);
    } finally {
      _stmt.close();
    }
  }

  private User __findByPhoneNumber_String_SQLiteConnection(final String phoneNumber,
      final SQLiteConnection _connection) {
    // phone_number = ? is an exact text match. When phoneNumber is null the comparison is with
    // NULL, which SQL never treats as equal, so the result is null even when some rows have no
    // phone number.
    final String _sql = "SELECT * FROM user WHERE phone_number = ? LIMIT 1";
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      int _argIndex = 1;
      if (phoneNumber == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, phoneNumber);
      }
      final int _columnIndexOfId = getColumnIndexOrThrow(_stmt, "id");
      final int _columnIndexOfPhoneNumber = getColumnIndexOrThrow(_stmt, "phone_number");
      final int _columnIndexOfEmail = getColumnIndexOrThrow(_stmt, "email");
      final int _columnIndexOfPhotoUri = getColumnIndexOrThrow(_stmt, "photo_uri");
      final int _columnIndexOfDirty = getColumnIndexOrThrow(_stmt, "dirty");
      final int _columnIndexOfVibration = getColumnIndexOrThrow(_stmt, "vibration");
      final int _columnIndexOfVibrationBalanceLevel = getColumnIndexOrThrow(_stmt, "vibration_balance_level");
      final int _columnIndexOfTouchDevice = getColumnIndexOrThrow(_stmt, "touch_device");
      final int _columnIndexOfFirebaseId = getColumnIndexOrThrow(_stmt, "firebaseId");
      final int _columnIndexOfName = getColumnIndexOrThrow(_stmt, "name");
      final int _columnIndexOfColor = getColumnIndexOrThrow(_stmt, "color");
      final int _columnIndexOfHasImage = getColumnIndexOrThrow(_stmt, "has_image");
      final int _columnIndexOfVersion = getColumnIndexOrThrow(_stmt, "version");
      final User _result;
      // No matching row yields null.
      if (_stmt.step()) {
        final int _tmpId;
        _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
        final String _tmpPhoneNumber;
        if (_stmt.isNull(_columnIndexOfPhoneNumber)) {
          _tmpPhoneNumber = null;
        } else {
          _tmpPhoneNumber = _stmt.getText(_columnIndexOfPhoneNumber);
        }
        final String _tmpEmail;
        if (_stmt.isNull(_columnIndexOfEmail)) {
          _tmpEmail = null;
        } else {
          _tmpEmail = _stmt.getText(_columnIndexOfEmail);
        }
        final Uri _tmpPhotoUri;
        final String _tmp;
        if (_stmt.isNull(_columnIndexOfPhotoUri)) {
          _tmp = null;
        } else {
          _tmp = _stmt.getText(_columnIndexOfPhotoUri);
        }
        _tmpPhotoUri = Converters.stringToUri(_tmp);
        final boolean _tmpDirty;
        final int _tmp_1;
        _tmp_1 = (int) (_stmt.getLong(_columnIndexOfDirty));
        _tmpDirty = _tmp_1 != 0;
        final int _tmpVibration;
        _tmpVibration = (int) (_stmt.getLong(_columnIndexOfVibration));
        final int _tmpVibrationBalanceLevel;
        _tmpVibrationBalanceLevel = (int) (_stmt.getLong(_columnIndexOfVibrationBalanceLevel));
        final TouchDevice _tmpTouchDevice;
        if (_stmt.isNull(_columnIndexOfTouchDevice)) {
          _tmpTouchDevice = null;
        } else {
          final String _tmp_2;
          _tmp_2 = _stmt.getText(_columnIndexOfTouchDevice);
          _tmpTouchDevice = __touchDeviceStringToEnum(_tmp_2);
        }
        final String _tmpFirebaseId;
        if (_stmt.isNull(_columnIndexOfFirebaseId)) {
          _tmpFirebaseId = null;
        } else {
          _tmpFirebaseId = _stmt.getText(_columnIndexOfFirebaseId);
        }
        final String _tmpName;
        if (_stmt.isNull(_columnIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _stmt.getText(_columnIndexOfName);
        }
        final int _tmpColor;
        _tmpColor = (int) (_stmt.getLong(_columnIndexOfColor));
        final boolean _tmpHasImage;
        final int _tmp_3;
        _tmp_3 = (int) (_stmt.getLong(_columnIndexOfHasImage));
        _tmpHasImage = _tmp_3 != 0;
        final int _tmpVersion;
        _tmpVersion = (int) (_stmt.getLong(_columnIndexOfVersion));
        final UserProfile _tmpUserProfile;
        _tmpUserProfile = new UserProfile(_tmpName,_tmpColor,_tmpHasImage,_tmpVersion);
        _result = new User(_tmpId,_tmpPhoneNumber,_tmpEmail,_tmpPhotoUri,_tmpDirty,_tmpUserProfile,_tmpVibration,_tmpVibrationBalanceLevel,_tmpTouchDevice,_tmpFirebaseId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _stmt.close();
    }
  }

  /**
   * Returns an empty list: this class calls Converters only through static methods and keeps no
   * converter instances.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
