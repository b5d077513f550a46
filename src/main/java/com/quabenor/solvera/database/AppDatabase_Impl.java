/*
 * Implements Room's database class for nine SQLite tables: it creates, drops, validates and clears
 * them, and hands out ten lazily built DAOs. When Room opens the file it uses the delegate from
 * createOpenDelegate. createAllTables builds a fresh schema and stamps its identity hash,
 * onValidateSchema compares each table's live layout with the expected one, and onOpen starts
 * change tracking. The same nine table names appear in createAllTables, dropAllTables,
 * onValidateSchema, createInvalidationTracker and clearAllTables, so a table that is added or
 * renamed must be changed in every one of them. The DAO getters all lock on the database instance
 * and cache their results in volatile fields.
 */
package com.quabenor.solvera.database;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;
import androidx.annotation.NonNull;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;

import com.quabenor.heart.entities.DeviceRecordDao;
import com.quabenor.heart.entities.HeartbeatItemDaoImpl;
import com.quabenor.heart.entities.PairingRequestDao;
import com.quabenor.heart.entities.RequestDaoImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Warnings are suppressed for the whole class, so new code added here will not show unchecked or
 * deprecation warnings either.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Cached UserDao, null until userDao() first runs. It is volatile so that a thread reading it
  // non-null outside the lock also sees a fully built object.
  private volatile UserDao _userDao;

  // Cached PartnerDao, filled with a PartnerDaoImpl by partnerDao() on first use and reused
  // afterwards.
  private volatile PartnerDao _partnerDao;

  // Cached ReceivedMessageDao, built as a ReceivedMessageDaoImpl by receivedMessageDao().
  private volatile ReceivedMessageDao _receivedMessageDao;

  // Cached SentMessageDao, built as a SentMessageDaoImpl by sentMessageDao().
  private volatile SentMessageDao _sentMessageDao;

  // Holds the MessageDao that allMessagesDao() returns. The field name differs from the getter
  // name, so search by type when tracing it.
  private volatile MessageDao _historyMessagesDao;

  // Cached ChatMessageDao, built as a ChatMessageDaoImpl by chatMessageDao().
  private volatile ChatMessageDao _chatMessageDao;

  // Cached TouchMeaningDao, built as a TouchMeaningDaoImpl by touchMeaningDao().
  private volatile TouchMeaningDao _touchMeaningDao;

  // Holds the MeaningRecommendationDao returned by touchMeaningRecommendationDao(), built as a
  // MeaningRecommendationDaoImpl.
  private volatile MeaningRecommendationDao _touchMeaningRecommendationDao;

  // DeviceRecordDao from the heart entities package. heartbeatDao() fills it with a
  // HeartbeatItemDaoImpl, so the interface and implementation names do not match.
  private volatile DeviceRecordDao _heartbeatDao;

  // PairingRequestDao from the heart entities package, filled by requestDao() with a
  // RequestDaoImpl.
  private volatile PairingRequestDao _requestDao;

  // Builds the delegate Room calls while opening the file. Room hands it raw connections, and the
  // delegate creates, validates and begins tracking the schema.
  @Override
  @NonNull
  public RoomOpenDelegate createOpenDelegate() {
    // The arguments are the schema version and two identity hashes. The first hash is the same
    // literal createAllTables writes into room_master_table, and Room compares the stored hash
    // with these on open to decide whether the file matches this schema.
    final RoomOpenDelegate _openDelegate = new RoomOpenDelegate(60, "857786605fe112303ff892fa00aa9495", "8d7025a2fdce0bd248482a94dfc1964b") {
      // Room runs this when the file has no schema yet. Every statement uses IF NOT EXISTS, so
      // against a file that already has some tables it creates only the missing ones and leaves
      // existing rows untouched.
      @Override
      public void createAllTables(@NonNull final SQLiteConnection connection) {
        // User is keyed by an auto-incremented integer id and has no other index, which matches
        // the empty index set checked in onValidateSchema.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `User` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `phone_number` TEXT NOT NULL, `email` TEXT, `photo_uri` TEXT, `dirty` INTEGER NOT NULL, `vibration` INTEGER NOT NULL, `vibration_balance_level` INTEGER NOT NULL, `touch_device` TEXT, `firebaseId` TEXT NOT NULL, `name` TEXT NOT NULL, `color` INTEGER NOT NULL, `has_image` INTEGER NOT NULL, `version` INTEGER NOT NULL)");
        // Partner has twenty columns. The nullable ones are those written without NOT NULL, such
        // as invitation_status, encounter_date and bond_icon.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `Partner` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `phone_number` TEXT NOT NULL, `invitation_status` TEXT, `invitation_date` INTEGER, `online` INTEGER NOT NULL, `active` INTEGER NOT NULL, `touch_device` TEXT, `bond_id` TEXT NOT NULL, `firebaseId` TEXT, `email` TEXT NOT NULL, `name` TEXT NOT NULL, `color` INTEGER NOT NULL, `has_image` INTEGER NOT NULL, `version` INTEGER NOT NULL, `encounter_date` INTEGER, `encounter_date_modified` INTEGER, `bond_message` TEXT, `bond_message_date_modified` INTEGER, `bond_icon` TEXT, `bond_color` INTEGER)");
        // The three Partner indexes must match the three TableInfo.Index entries in
        // onValidateSchema by name, uniqueness and column, or validation fails.
        SQLite.execSQL(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `index_Partner_id` ON `Partner` (`id`)");
        // bond_id is NOT NULL and unique, so inserting a Partner row with a bond_id that already
        // exists violates this constraint.
        SQLite.execSQL(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `index_Partner_bond_id` ON `Partner` (`bond_id`)");
        // email is also NOT NULL and unique, so every Partner row needs a distinct email.
        SQLite.execSQL(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `index_Partner_email` ON `Partner` (`email`)");
        // ReceivedMessage is keyed by the local internal_id. The TEXT id column may be null and
        // has no index, so this table does not reject duplicate or missing ids.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `ReceivedMessage` (`internal_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `status` INTEGER NOT NULL, `receivedTimestamp` INTEGER NOT NULL, `id` TEXT, `bond_id` TEXT NOT NULL, `meaning_id` TEXT, `playing_status` INTEGER NOT NULL, `sender` TEXT, `recipient` TEXT, `timestamp` INTEGER NOT NULL, `pattern` TEXT NOT NULL, `generation` TEXT NOT NULL)");
        // This index is not unique, so many messages can share one bond_id. It serves lookups
        // filtered by bond_id.
        SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_ReceivedMessage_bond_id` ON `ReceivedMessage` (`bond_id`)");
        // SentMessage has the same columns as ReceivedMessage except receivedTimestamp: eleven
        // against twelve.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `SentMessage` (`internal_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `status` INTEGER NOT NULL, `id` TEXT, `bond_id` TEXT NOT NULL, `meaning_id` TEXT, `playing_status` INTEGER NOT NULL, `sender` TEXT, `recipient` TEXT, `timestamp` INTEGER NOT NULL, `pattern` TEXT NOT NULL, `generation` TEXT NOT NULL)");
        // Also non-unique, mirroring the ReceivedMessage index. Its name must match the one
        // expected in onValidateSchema.
        SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_SentMessage_bond_id` ON `SentMessage` (`bond_id`)");
        // ChatMessage is keyed by an auto-incremented integer id, and server_id is its only
        // nullable column. It declares no secondary index.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `ChatMessage` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `server_id` TEXT, `sender` TEXT NOT NULL, `recipient` TEXT NOT NULL, `bond_id` TEXT NOT NULL, `is_received` INTEGER NOT NULL, `type` INTEGER NOT NULL, `status` INTEGER NOT NULL, `bookmarkStatus` INTEGER NOT NULL, `downloadStatus` INTEGER NOT NULL, `screenshotDetected` INTEGER NOT NULL, `message` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `server_timestamp` INTEGER NOT NULL)");
        // TouchMeaning keeps a local internal_id key beside a nullable TEXT _id. startColor and
        // endColor are also nullable.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `TouchMeaning` (`internal_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `_id` TEXT, `user_phone_number` TEXT NOT NULL, `paired_phone_number` TEXT NOT NULL, `bond_id` TEXT NOT NULL, `name` TEXT NOT NULL, `pattern` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `is_new` INTEGER NOT NULL, `startColor` INTEGER, `endColor` INTEGER, `generation` TEXT NOT NULL, `favourite` INTEGER NOT NULL)");
        // _id is unique but nullable. SQLite treats NULLs as distinct in a unique index, so many
        // rows without an _id can coexist, while two rows with the same non-null _id cannot.
        SQLite.execSQL(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `index_TouchMeaning__id` ON `TouchMeaning` (`_id`)");
        // This table is keyed by a caller-supplied TEXT id instead of an auto-incremented integer.
        // Its NOT NULL primary key rejects both missing and repeated ids.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `TouchMeaningRecommendation` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // HeartbeatItem is keyed by localId. Only id, imageTimestamp and imageUriToUpload are
        // nullable, and dates such as createDate are stored as TEXT.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `HeartbeatItem` (`localId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` TEXT, `pattern` TEXT NOT NULL, `name` TEXT NOT NULL, `color` INTEGER NOT NULL, `message` TEXT NOT NULL, `pendingStatus` TEXT NOT NULL, `createDate` TEXT NOT NULL, `createBy` TEXT NOT NULL, `selected` INTEGER NOT NULL, `isDirty` INTEGER NOT NULL, `deleted` INTEGER NOT NULL, `seen` INTEGER NOT NULL, `hasImage` INTEGER NOT NULL, `imageTimestamp` TEXT, `imageUriToUpload` TEXT, `emails` TEXT NOT NULL, `totalPlayedCount` INTEGER NOT NULL, `latestPlayedCount` INTEGER NOT NULL, `latestPlayedCountSince` INTEGER NOT NULL)");
        // Unique on the nullable id, with the same NULL behaviour as the TouchMeaning _id index.
        SQLite.execSQL(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `index_HeartbeatItem_id` ON `HeartbeatItem` (`id`)");
        // Request is keyed by localId. id is its only nullable column, and createdDate is stored
        // as TEXT.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `Request` (`localId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` TEXT, `fromUser` TEXT NOT NULL, `fromUserName` TEXT NOT NULL, `toUser` TEXT NOT NULL, `createdDate` TEXT NOT NULL, `seen` INTEGER NOT NULL)");
        // A unique index on id, so two Request rows can never share the same non-null id.
        SQLite.execSQL(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `index_Request_id` ON `Request` (`id`)");
        // room_master_table holds Room's bookkeeping row. dropAllTables does not drop it, so the
        // row stays and is overwritten by the next createAllTables.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed id 42 keeps exactly one row however often this runs. The
        // hash literal must stay equal to the first hash given to the RoomOpenDelegate
        // constructor.
        SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '857786605fe112303ff892fa00aa9495')");
      }

      // Removes the nine entity tables. SQLite drops each table's indexes along with it, so no
      // DROP INDEX statements are needed, and room_master_table is left in place.
      @Override
      public void dropAllTables(@NonNull final SQLiteConnection connection) {
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `User`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `Partner`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `ReceivedMessage`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `SentMessage`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `ChatMessage`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `TouchMeaning`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `TouchMeaningRecommendation`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `HeartbeatItem`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `Request`");
      }

      // No extra work runs after the tables are first created.
      @Override
      public void onCreate(@NonNull final SQLiteConnection connection) {
      }

      // Connects the invalidation tracker to the opened connection. Without this call, observers
      // registered through the tracker from createInvalidationTracker would not hear of writes to
      // the nine tables.
      @Override
      public void onOpen(@NonNull final SQLiteConnection connection) {
        internalInitInvalidationTracker(connection);
      }

      // Called before any migration, and paired with onPostMigrate, which does nothing here.
      @Override
      public void onPreMigrate(@NonNull final SQLiteConnection connection) {
        // Prepares the connection before any migration runs
        DBUtil.dropFtsSyncTriggers(connection);
      }

      // Nothing runs after migrations. Schema checking happens separately, in onValidateSchema.
      @Override
      public void onPostMigrate(@NonNull final SQLiteConnection connection) {
      }

      // Checks the nine tables one by one in a fixed order and returns at the first mismatch, so a
      // report names only one table even when several differ. For each table it builds the
      // expected TableInfo from column, foreign key and index sets, reads the live layout with
      // TableInfo.read, and compares the two with equals. A failed result carries both layouts as
      // text, and Room rejects the file with it.
      @Override
      @NonNull
      public RoomOpenDelegate.ValidationResult onValidateSchema(
          @NonNull final SQLiteConnection connection) {
        // The capacity hint equals the thirteen User columns listed below.
        final Map<String, TableInfo.Column> _columnsUser = new HashMap<String, TableInfo.Column>(13);
        // The Column arguments include the name, the declared type, the not-null flag, the primary
        // key position and the default value. id has position 1 and is not-null, matching INTEGER
        // PRIMARY KEY AUTOINCREMENT NOT NULL, while every other column has position 0.
        _columnsUser.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsUser.put("phone_number", new TableInfo.Column("phone_number", "TEXT", true, 0, null, 1));
        // email is expected nullable (false) because its CREATE TABLE column lacks NOT NULL. A
        // mismatch in this flag alone is enough to fail validation.
        _columnsUser.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, 1));
        _columnsUser.put("photo_uri", new TableInfo.Column("photo_uri", "TEXT", false, 0, null, 1));
        _columnsUser.put("dirty", new TableInfo.Column("dirty", "INTEGER", true, 0, null, 1));
        _columnsUser.put("vibration", new TableInfo.Column("vibration", "INTEGER", true, 0, null, 1));
        _columnsUser.put("vibration_balance_level", new TableInfo.Column("vibration_balance_level", "INTEGER", true, 0, null, 1));
        _columnsUser.put("touch_device", new TableInfo.Column("touch_device", "TEXT", false, 0, null, 1));
        // firebaseId is not-null in User but nullable in Partner; each table is checked only
        // against its own expectation.
        _columnsUser.put("firebaseId", new TableInfo.Column("firebaseId", "TEXT", true, 0, null, 1));
        _columnsUser.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsUser.put("color", new TableInfo.Column("color", "INTEGER", true, 0, null, 1));
        _columnsUser.put("has_image", new TableInfo.Column("has_image", "INTEGER", true, 0, null, 1));
        _columnsUser.put("version", new TableInfo.Column("version", "INTEGER", true, 0, null, 1));
        // User expects no foreign keys and no indexes, so the live table must have none either.
        final Set<TableInfo.ForeignKey> _foreignKeysUser = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesUser = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUser = new TableInfo("User", _columnsUser, _foreignKeysUser, _indicesUser);
        // Reads the columns, foreign keys and indexes that actually exist in the file for User.
        final TableInfo _existingUser = TableInfo.read(connection, "User");
        // One differing column type, nullability, key position or index makes equals false and
        // ends validation here.
        if (!_infoUser.equals(_existingUser)) {
          // The message puts the entity class in parentheses and prints the expected and found
          // layouts, which is what a developer sees in the resulting error.
          return new RoomOpenDelegate.ValidationResult(false, "User(com.quabenor.solvera.models.User).\n"
                  + " Expected:\n" + _infoUser + "\n"
                  + " Found:\n" + _existingUser);
        }
        // Twenty Partner columns are expected, with id as the only key column.
        final Map<String, TableInfo.Column> _columnsPartner = new HashMap<String, TableInfo.Column>(20);
        _columnsPartner.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsPartner.put("phone_number", new TableInfo.Column("phone_number", "TEXT", true, 0, null, 1));
        _columnsPartner.put("invitation_status", new TableInfo.Column("invitation_status", "TEXT", false, 0, null, 1));
        _columnsPartner.put("invitation_date", new TableInfo.Column("invitation_date", "INTEGER", false, 0, null, 1));
        _columnsPartner.put("online", new TableInfo.Column("online", "INTEGER", true, 0, null, 1));
        _columnsPartner.put("active", new TableInfo.Column("active", "INTEGER", true, 0, null, 1));
        _columnsPartner.put("touch_device", new TableInfo.Column("touch_device", "TEXT", false, 0, null, 1));
        _columnsPartner.put("bond_id", new TableInfo.Column("bond_id", "TEXT", true, 0, null, 1));
        // firebaseId is nullable here, matching the Partner CREATE TABLE statement rather than the
        // User one.
        _columnsPartner.put("firebaseId", new TableInfo.Column("firebaseId", "TEXT", false, 0, null, 1));
        _columnsPartner.put("email", new TableInfo.Column("email", "TEXT", true, 0, null, 1));
        _columnsPartner.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsPartner.put("color", new TableInfo.Column("color", "INTEGER", true, 0, null, 1));
        _columnsPartner.put("has_image", new TableInfo.Column("has_image", "INTEGER", true, 0, null, 1));
        _columnsPartner.put("version", new TableInfo.Column("version", "INTEGER", true, 0, null, 1));
        _columnsPartner.put("encounter_date", new TableInfo.Column("encounter_date", "INTEGER", false, 0, null, 1));
        _columnsPartner.put("encounter_date_modified", new TableInfo.Column("encounter_date_modified", "INTEGER", false, 0, null, 1));
        _columnsPartner.put("bond_message", new TableInfo.Column("bond_message", "TEXT", false, 0, null, 1));
        _columnsPartner.put("bond_message_date_modified", new TableInfo.Column("bond_message_date_modified", "INTEGER", false, 0, null, 1));
        _columnsPartner.put("bond_icon", new TableInfo.Column("bond_icon", "TEXT", false, 0, null, 1));
        _columnsPartner.put("bond_color", new TableInfo.Column("bond_color", "INTEGER", false, 0, null, 1));
        final Set<TableInfo.ForeignKey> _foreignKeysPartner = new HashSet<TableInfo.ForeignKey>(0);
        // Three unique, single-column, ascending indexes are expected.
        final Set<TableInfo.Index> _indicesPartner = new HashSet<TableInfo.Index>(3);
        // The Index arguments are the name, the unique flag, the column list and the order list.
        // The two lists pair up by position, so one column takes one order entry.
        _indicesPartner.add(new TableInfo.Index("index_Partner_id", true, Arrays.asList("id"), Arrays.asList("ASC")));
        _indicesPartner.add(new TableInfo.Index("index_Partner_bond_id", true, Arrays.asList("bond_id"), Arrays.asList("ASC")));
        _indicesPartner.add(new TableInfo.Index("index_Partner_email", true, Arrays.asList("email"), Arrays.asList("ASC")));
        final TableInfo _infoPartner = new TableInfo("Partner", _columnsPartner, _foreignKeysPartner, _indicesPartner);
        final TableInfo _existingPartner = TableInfo.read(connection, "Partner");
        // Reached when the Partner layout, including any index, differs; User has already passed
        // by this point.
        if (!_infoPartner.equals(_existingPartner)) {
          return new RoomOpenDelegate.ValidationResult(false, "Partner(com.quabenor.solvera.models.Partner).\n"
                  + " Expected:\n" + _infoPartner + "\n"
                  + " Found:\n" + _existingPartner);
        }
        // Twelve ReceivedMessage columns are expected, with internal_id as key position 1.
        final Map<String, TableInfo.Column> _columnsReceivedMessage = new HashMap<String, TableInfo.Column>(12);
        _columnsReceivedMessage.put("internal_id", new TableInfo.Column("internal_id", "INTEGER", true, 1, null, 1));
        _columnsReceivedMessage.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, 1));
        // receivedTimestamp is expected only in ReceivedMessage. The SentMessage map below leaves
        // it out.
        _columnsReceivedMessage.put("receivedTimestamp", new TableInfo.Column("receivedTimestamp", "INTEGER", true, 0, null, 1));
        _columnsReceivedMessage.put("id", new TableInfo.Column("id", "TEXT", false, 0, null, 1));
        _columnsReceivedMessage.put("bond_id", new TableInfo.Column("bond_id", "TEXT", true, 0, null, 1));
        _columnsReceivedMessage.put("meaning_id", new TableInfo.Column("meaning_id", "TEXT", false, 0, null, 1));
        _columnsReceivedMessage.put("playing_status", new TableInfo.Column("playing_status", "INTEGER", true, 0, null, 1));
        _columnsReceivedMessage.put("sender", new TableInfo.Column("sender", "TEXT", false, 0, null, 1));
        _columnsReceivedMessage.put("recipient", new TableInfo.Column("recipient", "TEXT", false, 0, null, 1));
        _columnsReceivedMessage.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
        _columnsReceivedMessage.put("pattern", new TableInfo.Column("pattern", "TEXT", true, 0, null, 1));
        _columnsReceivedMessage.put("generation", new TableInfo.Column("generation", "TEXT", true, 0, null, 1));
        final Set<TableInfo.ForeignKey> _foreignKeysReceivedMessage = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesReceivedMessage = new HashSet<TableInfo.Index>(1);
        // false marks this index as non-unique, matching the plain CREATE INDEX statement for it.
        _indicesReceivedMessage.add(new TableInfo.Index("index_ReceivedMessage_bond_id", false, Arrays.asList("bond_id"), Arrays.asList("ASC")));
        final TableInfo _infoReceivedMessage = new TableInfo("ReceivedMessage", _columnsReceivedMessage, _foreignKeysReceivedMessage, _indicesReceivedMessage);
        final TableInfo _existingReceivedMessage = TableInfo.read(connection, "ReceivedMessage");
        if (!_infoReceivedMessage.equals(_existingReceivedMessage)) {
          return new RoomOpenDelegate.ValidationResult(false, "ReceivedMessage(com.quabenor.solvera.models.ReceivedMessage).\n"
                  + " Expected:\n" + _infoReceivedMessage + "\n"
                  + " Found:\n" + _existingReceivedMessage);
        }
        // Eleven SentMessage columns are expected, the ReceivedMessage set without
        // receivedTimestamp.
        final Map<String, TableInfo.Column> _columnsSentMessage = new HashMap<String, TableInfo.Column>(11);
        _columnsSentMessage.put("internal_id", new TableInfo.Column("internal_id", "INTEGER", true, 1, null, 1));
        _columnsSentMessage.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, 1));
        _columnsSentMessage.put("id", new TableInfo.Column("id", "TEXT", false, 0, null, 1));
        _columnsSentMessage.put("bond_id", new TableInfo.Column("bond_id", "TEXT", true, 0, null, 1));
        _columnsSentMessage.put("meaning_id", new TableInfo.Column("meaning_id", "TEXT", false, 0, null, 1));
        _columnsSentMessage.put("playing_status", new TableInfo.Column("playing_status", "INTEGER", true, 0, null, 1));
        _columnsSentMessage.put("sender", new TableInfo.Column("sender", "TEXT", false, 0, null, 1));
        _columnsSentMessage.put("recipient", new TableInfo.Column("recipient", "TEXT", false, 0, null, 1));
        _columnsSentMessage.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
        _columnsSentMessage.put("pattern", new TableInfo.Column("pattern", "TEXT", true, 0, null, 1));
        _columnsSentMessage.put("generation", new TableInfo.Column("generation", "TEXT", true, 0, null, 1));
        final Set<TableInfo.ForeignKey> _foreignKeysSentMessage = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesSentMessage = new HashSet<TableInfo.Index>(1);
        // Non-unique bond_id index, the same shape as the one on ReceivedMessage.
        _indicesSentMessage.add(new TableInfo.Index("index_SentMessage_bond_id", false, Arrays.asList("bond_id"), Arrays.asList("ASC")));
        final TableInfo _infoSentMessage = new TableInfo("SentMessage", _columnsSentMessage, _foreignKeysSentMessage, _indicesSentMessage);
        final TableInfo _existingSentMessage = TableInfo.read(connection, "SentMessage");
        if (!_infoSentMessage.equals(_existingSentMessage)) {
          return new RoomOpenDelegate.ValidationResult(false, "SentMessage(com.quabenor.solvera.models.SentMessage).\n"
                  + " Expected:\n" + _infoSentMessage + "\n"
                  + " Found:\n" + _existingSentMessage);
        }
        // Fourteen ChatMessage columns are expected, and server_id is the only one with a false
        // not-null flag.
        final Map<String, TableInfo.Column> _columnsChatMessage = new HashMap<String, TableInfo.Column>(14);
        _columnsChatMessage.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsChatMessage.put("server_id", new TableInfo.Column("server_id", "TEXT", false, 0, null, 1));
        _columnsChatMessage.put("sender", new TableInfo.Column("sender", "TEXT", true, 0, null, 1));
        _columnsChatMessage.put("recipient", new TableInfo.Column("recipient", "TEXT", true, 0, null, 1));
        _columnsChatMessage.put("bond_id", new TableInfo.Column("bond_id", "TEXT", true, 0, null, 1));
        _columnsChatMessage.put("is_received", new TableInfo.Column("is_received", "INTEGER", true, 0, null, 1));
        _columnsChatMessage.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
        _columnsChatMessage.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, 1));
        _columnsChatMessage.put("bookmarkStatus", new TableInfo.Column("bookmarkStatus", "INTEGER", true, 0, null, 1));
        _columnsChatMessage.put("downloadStatus", new TableInfo.Column("downloadStatus", "INTEGER", true, 0, null, 1));
        _columnsChatMessage.put("screenshotDetected", new TableInfo.Column("screenshotDetected", "INTEGER", true, 0, null, 1));
        _columnsChatMessage.put("message", new TableInfo.Column("message", "TEXT", true, 0, null, 1));
        _columnsChatMessage.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
        _columnsChatMessage.put("server_timestamp", new TableInfo.Column("server_timestamp", "INTEGER", true, 0, null, 1));
        final Set<TableInfo.ForeignKey> _foreignKeysChatMessage = new HashSet<TableInfo.ForeignKey>(0);
        // No indexes are expected. An index added to the ChatMessage CREATE statement would also
        // have to be added here for validation to pass.
        final Set<TableInfo.Index> _indicesChatMessage = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChatMessage = new TableInfo("ChatMessage", _columnsChatMessage, _foreignKeysChatMessage, _indicesChatMessage);
        final TableInfo _existingChatMessage = TableInfo.read(connection, "ChatMessage");
        if (!_infoChatMessage.equals(_existingChatMessage)) {
          return new RoomOpenDelegate.ValidationResult(false, "ChatMessage(com.quabenor.solvera.models.ChatMessage).\n"
                  + " Expected:\n" + _infoChatMessage + "\n"
                  + " Found:\n" + _existingChatMessage);
        }
        // Thirteen TouchMeaning columns are expected, with internal_id as key; _id, startColor and
        // endColor are nullable.
        final Map<String, TableInfo.Column> _columnsTouchMeaning = new HashMap<String, TableInfo.Column>(13);
        _columnsTouchMeaning.put("internal_id", new TableInfo.Column("internal_id", "INTEGER", true, 1, null, 1));
        _columnsTouchMeaning.put("_id", new TableInfo.Column("_id", "TEXT", false, 0, null, 1));
        _columnsTouchMeaning.put("user_phone_number", new TableInfo.Column("user_phone_number", "TEXT", true, 0, null, 1));
        _columnsTouchMeaning.put("paired_phone_number", new TableInfo.Column("paired_phone_number", "TEXT", true, 0, null, 1));
        _columnsTouchMeaning.put("bond_id", new TableInfo.Column("bond_id", "TEXT", true, 0, null, 1));
        _columnsTouchMeaning.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsTouchMeaning.put("pattern", new TableInfo.Column("pattern", "TEXT", true, 0, null, 1));
        _columnsTouchMeaning.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
        _columnsTouchMeaning.put("is_new", new TableInfo.Column("is_new", "INTEGER", true, 0, null, 1));
        _columnsTouchMeaning.put("startColor", new TableInfo.Column("startColor", "INTEGER", false, 0, null, 1));
        _columnsTouchMeaning.put("endColor", new TableInfo.Column("endColor", "INTEGER", false, 0, null, 1));
        _columnsTouchMeaning.put("generation", new TableInfo.Column("generation", "TEXT", true, 0, null, 1));
        _columnsTouchMeaning.put("favourite", new TableInfo.Column("favourite", "INTEGER", true, 0, null, 1));
        final Set<TableInfo.ForeignKey> _foreignKeysTouchMeaning = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesTouchMeaning = new HashSet<TableInfo.Index>(1);
        // Unique ascending index on _id, matching index_TouchMeaning__id in createAllTables.
        _indicesTouchMeaning.add(new TableInfo.Index("index_TouchMeaning__id", true, Arrays.asList("_id"), Arrays.asList("ASC")));
        final TableInfo _infoTouchMeaning = new TableInfo("TouchMeaning", _columnsTouchMeaning, _foreignKeysTouchMeaning, _indicesTouchMeaning);
        final TableInfo _existingTouchMeaning = TableInfo.read(connection, "TouchMeaning");
        if (!_infoTouchMeaning.equals(_existingTouchMeaning)) {
          return new RoomOpenDelegate.ValidationResult(false, "TouchMeaning(com.quabenor.solvera.models.TouchMeaning).\n"
                  + " Expected:\n" + _infoTouchMeaning + "\n"
                  + " Found:\n" + _existingTouchMeaning);
        }
        // Only three columns are expected. The key is the TEXT id at position 1, which comes from
        // the PRIMARY KEY(`id`) clause rather than an integer row key.
        final Map<String, TableInfo.Column> _columnsTouchMeaningRecommendation = new HashMap<String, TableInfo.Column>(3);
        _columnsTouchMeaningRecommendation.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsTouchMeaningRecommendation.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsTouchMeaningRecommendation.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
        final Set<TableInfo.ForeignKey> _foreignKeysTouchMeaningRecommendation = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesTouchMeaningRecommendation = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTouchMeaningRecommendation = new TableInfo("TouchMeaningRecommendation", _columnsTouchMeaningRecommendation, _foreignKeysTouchMeaningRecommendation, _indicesTouchMeaningRecommendation);
        final TableInfo _existingTouchMeaningRecommendation = TableInfo.read(connection, "TouchMeaningRecommendation");
        if (!_infoTouchMeaningRecommendation.equals(_existingTouchMeaningRecommendation)) {
          return new RoomOpenDelegate.ValidationResult(false, "TouchMeaningRecommendation(com.quabenor.solvera.models.TouchMeaningRecommendation).\n"
                  + " Expected:\n" + _infoTouchMeaningRecommendation + "\n"
                  + " Found:\n" + _existingTouchMeaningRecommendation);
        }
        // Twenty HeartbeatItem columns are expected. Its entity class sits in
        // com.quabenor.heart.entities, as the message below shows, yet it is validated here with
        // the rest.
        final Map<String, TableInfo.Column> _columnsHeartbeatItem = new HashMap<String, TableInfo.Column>(20);
        _columnsHeartbeatItem.put("localId", new TableInfo.Column("localId", "INTEGER", true, 1, null, 1));
        _columnsHeartbeatItem.put("id", new TableInfo.Column("id", "TEXT", false, 0, null, 1));
        _columnsHeartbeatItem.put("pattern", new TableInfo.Column("pattern", "TEXT", true, 0, null, 1));
        _columnsHeartbeatItem.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsHeartbeatItem.put("color", new TableInfo.Column("color", "INTEGER", true, 0, null, 1));
        _columnsHeartbeatItem.put("message", new TableInfo.Column("message", "TEXT", true, 0, null, 1));
        _columnsHeartbeatItem.put("pendingStatus", new TableInfo.Column("pendingStatus", "TEXT", true, 0, null, 1));
        _columnsHeartbeatItem.put("createDate", new TableInfo.Column("createDate", "TEXT", true, 0, null, 1));
        _columnsHeartbeatItem.put("createBy", new TableInfo.Column("createBy", "TEXT", true, 0, null, 1));
        _columnsHeartbeatItem.put("selected", new TableInfo.Column("selected", "INTEGER", true, 0, null, 1));
        _columnsHeartbeatItem.put("isDirty", new TableInfo.Column("isDirty", "INTEGER", true, 0, null, 1));
        _columnsHeartbeatItem.put("deleted", new TableInfo.Column("deleted", "INTEGER", true, 0, null, 1));
        _columnsHeartbeatItem.put("seen", new TableInfo.Column("seen", "INTEGER", true, 0, null, 1));
        _columnsHeartbeatItem.put("hasImage", new TableInfo.Column("hasImage", "INTEGER", true, 0, null, 1));
        _columnsHeartbeatItem.put("imageTimestamp", new TableInfo.Column("imageTimestamp", "TEXT", false, 0, null, 1));
        _columnsHeartbeatItem.put("imageUriToUpload", new TableInfo.Column("imageUriToUpload", "TEXT", false, 0, null, 1));
        _columnsHeartbeatItem.put("emails", new TableInfo.Column("emails", "TEXT", true, 0, null, 1));
        _columnsHeartbeatItem.put("totalPlayedCount", new TableInfo.Column("totalPlayedCount", "INTEGER", true, 0, null, 1));
        _columnsHeartbeatItem.put("latestPlayedCount", new TableInfo.Column("latestPlayedCount", "INTEGER", true, 0, null, 1));
        _columnsHeartbeatItem.put("latestPlayedCountSince", new TableInfo.Column("latestPlayedCountSince", "INTEGER", true, 0, null, 1));
        final Set<TableInfo.ForeignKey> _foreignKeysHeartbeatItem = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesHeartbeatItem = new HashSet<TableInfo.Index>(1);
        // Unique index on the nullable TEXT id, matching index_HeartbeatItem_id.
        _indicesHeartbeatItem.add(new TableInfo.Index("index_HeartbeatItem_id", true, Arrays.asList("id"), Arrays.asList("ASC")));
        final TableInfo _infoHeartbeatItem = new TableInfo("HeartbeatItem", _columnsHeartbeatItem, _foreignKeysHeartbeatItem, _indicesHeartbeatItem);
        final TableInfo _existingHeartbeatItem = TableInfo.read(connection, "HeartbeatItem");
        if (!_infoHeartbeatItem.equals(_existingHeartbeatItem)) {
          return new RoomOpenDelegate.ValidationResult(false, "HeartbeatItem(com.quabenor.heart.entities.HeartbeatItem).\n"
                  + " Expected:\n" + _infoHeartbeatItem + "\n"
                  + " Found:\n" + _existingHeartbeatItem);
        }
        // Seven Request columns are expected, with localId as the key; this is the last table
        // checked.
        final Map<String, TableInfo.Column> _columnsRequest = new HashMap<String, TableInfo.Column>(7);
        _columnsRequest.put("localId", new TableInfo.Column("localId", "INTEGER", true, 1, null, 1));
        _columnsRequest.put("id", new TableInfo.Column("id", "TEXT", false, 0, null, 1));
        _columnsRequest.put("fromUser", new TableInfo.Column("fromUser", "TEXT", true, 0, null, 1));
        _columnsRequest.put("fromUserName", new TableInfo.Column("fromUserName", "TEXT", true, 0, null, 1));
        _columnsRequest.put("toUser", new TableInfo.Column("toUser", "TEXT", true, 0, null, 1));
        _columnsRequest.put("createdDate", new TableInfo.Column("createdDate", "TEXT", true, 0, null, 1));
        _columnsRequest.put("seen", new TableInfo.Column("seen", "INTEGER", true, 0, null, 1));
        final Set<TableInfo.ForeignKey> _foreignKeysRequest = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesRequest = new HashSet<TableInfo.Index>(1);
        // Unique index on id, matching index_Request_id in createAllTables.
        _indicesRequest.add(new TableInfo.Index("index_Request_id", true, Arrays.asList("id"), Arrays.asList("ASC")));
        final TableInfo _infoRequest = new TableInfo("Request", _columnsRequest, _foreignKeysRequest, _indicesRequest);
        final TableInfo _existingRequest = TableInfo.read(connection, "Request");
        if (!_infoRequest.equals(_existingRequest)) {
          return new RoomOpenDelegate.ValidationResult(false, "Request(com.quabenor.heart.entities.Request).\n"
                  + " Expected:\n" + _infoRequest + "\n"
                  + " Found:\n" + _existingRequest);
        }
        // Reached only when all nine tables match. A valid result carries a null message.
        return new RoomOpenDelegate.ValidationResult(true, null);
      }
    };
    return _openDelegate;
  }

  // Builds the tracker that tells observers when tracked tables change. The empty shadow-table map
  // means no table is backed by another, and the empty view map means no views are tracked.
  @Override
  @NonNull
  public InvalidationTracker createInvalidationTracker() {
    final Map<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final Map<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // These nine names are the only tables observers can watch. A table missing from this list
    // would produce no change notifications.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "User","Partner","ReceivedMessage","SentMessage","ChatMessage","TouchMeaning","TouchMeaningRecommendation","HeartbeatItem","Request");
  }

  // Deletes all rows from the nine tables and keeps their structure. The false argument tells
  // performClear that no table has foreign keys, which matches the empty foreign key sets in
  // onValidateSchema.
  @Override
  public void clearAllTables() {
    super.performClear(false, "User","Partner","ReceivedMessage","SentMessage","ChatMessage","TouchMeaning","TouchMeaningRecommendation","HeartbeatItem","Request");
  }

  // Returns a new empty set, so Room requires no AutoMigrationSpec instance from the database
  // builder.
  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final Set<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // Returns a new empty list whatever the specs map holds, so this class supplies no automatic
  // migration for any version change.
  @Override
  @NonNull
  public List<Migration> getAutoMigrations(@NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  // Room uses this map to check, for each DAO, that the type converters its implementation needs
  // were supplied to the database builder.
  @Override
  @NonNull
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // The key is the DAO interface and the value comes from the class its getter builds below. The
    // two must stay paired; for example TouchMeaningDao goes with TouchMeaningDaoImpl,
    // DeviceRecordDao with HeartbeatItemDaoImpl, and PairingRequestDao with RequestDaoImpl.
    final Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(UserDao.class, UserDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PartnerDao.class, PartnerDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ReceivedMessageDao.class, ReceivedMessageDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(SentMessageDao.class, SentMessageDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(MessageDao.class, MessageDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ChatMessageDao.class, ChatMessageDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(TouchMeaningDao.class, TouchMeaningDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(MeaningRecommendationDao.class, MeaningRecommendationDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(DeviceRecordDao.class, HeartbeatItemDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(PairingRequestDao.class, RequestDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // Double-checked lazy creation. The unlocked read returns the cached DAO without locking once it
  // exists; otherwise the second check inside the lock stops two threads that both saw null from
  // building two instances.
  @Override
  @NonNull
  public UserDao userDao() {
    if (_userDao != null) {
      return _userDao;
    } else {
      // Every DAO getter locks on this same database object, so first calls to different getters
      // briefly wait on each other. Each database instance gets its own DAOs.
      synchronized(this) {
        if(_userDao == null) {
          // The DAO is given this database, so its queries run through this instance and its
          // connections.
          _userDao = new UserDao_Impl(this);
        }
        // Returning inside the lock yields either the instance just built or the one another
        // thread built first, never a second copy.
        return _userDao;
      }
    }
  }

  // Same double-checked pattern as userDao, so the PartnerDaoImpl is built at most once per
  // database instance.
  @Override
  @NonNull
  public PartnerDao partnerDao() {
    if (_partnerDao != null) {
      return _partnerDao;
    } else {
      synchronized(this) {
        if(_partnerDao == null) {
          _partnerDao = new PartnerDaoImpl(this);
        }
        return _partnerDao;
      }
    }
  }

  // Same double-checked pattern, building the ReceivedMessageDaoImpl at most once.
  @Override
  @NonNull
  public ReceivedMessageDao receivedMessageDao() {
    if (_receivedMessageDao != null) {
      return _receivedMessageDao;
    } else {
      synchronized(this) {
        if(_receivedMessageDao == null) {
          _receivedMessageDao = new ReceivedMessageDaoImpl(this);
        }
        return _receivedMessageDao;
      }
    }
  }

  // Same double-checked pattern, building the SentMessageDaoImpl at most once.
  @Override
  @NonNull
  public SentMessageDao sentMessageDao() {
    if (_sentMessageDao != null) {
      return _sentMessageDao;
    } else {
      synchronized(this) {
        if(_sentMessageDao == null) {
          _sentMessageDao = new SentMessageDaoImpl(this);
        }
        return _sentMessageDao;
      }
    }
  }

  // Builds a MessageDaoImpl and caches it in _historyMessagesDao. The getter, field and interface
  // names all differ, but the locking pattern is the same as in the other getters.
  @Override
  @NonNull
  public MessageDao allMessagesDao() {
    if (_historyMessagesDao != null) {
      return _historyMessagesDao;
    } else {
      synchronized(this) {
        if(_historyMessagesDao == null) {
          _historyMessagesDao = new MessageDaoImpl(this);
        }
        return _historyMessagesDao;
      }
    }
  }

  // Same double-checked pattern, building the ChatMessageDaoImpl at most once.
  @Override
  @NonNull
  public ChatMessageDao chatMessageDao() {
    if (_chatMessageDao != null) {
      return _chatMessageDao;
    } else {
      synchronized(this) {
        if(_chatMessageDao == null) {
          _chatMessageDao = new ChatMessageDaoImpl(this);
        }
        return _chatMessageDao;
      }
    }
  }

  // Same double-checked pattern, building the TouchMeaningDaoImpl at most once.
  @Override
  @NonNull
  public TouchMeaningDao touchMeaningDao() {
    if (_touchMeaningDao != null) {
      return _touchMeaningDao;
    } else {
      synchronized(this) {
        if(_touchMeaningDao == null) {
          _touchMeaningDao = new TouchMeaningDaoImpl(this);
        }
        return _touchMeaningDao;
      }
    }
  }

  // Builds a MeaningRecommendationDaoImpl once and caches it in _touchMeaningRecommendationDao.
  @Override
  @NonNull
  public MeaningRecommendationDao touchMeaningRecommendationDao() {
    if (_touchMeaningRecommendationDao != null) {
      return _touchMeaningRecommendationDao;
    } else {
      synchronized(this) {
        if(_touchMeaningRecommendationDao == null) {
          _touchMeaningRecommendationDao = new MeaningRecommendationDaoImpl(this);
        }
        return _touchMeaningRecommendationDao;
      }
    }
  }

  // Returns the DeviceRecordDao interface but builds a HeartbeatItemDaoImpl. That class is also
  // the one whose converters getRequiredTypeConverters records under DeviceRecordDao, so a change
  // to one should be made in both.
  @Override
  @NonNull
  public DeviceRecordDao heartbeatDao() {
    if (_heartbeatDao != null) {
      return _heartbeatDao;
    } else {
      synchronized(this) {
        if(_heartbeatDao == null) {
          _heartbeatDao = new HeartbeatItemDaoImpl(this);
        }
        return _heartbeatDao;
      }
    }
  }

  // Returns the PairingRequestDao interface but builds a RequestDaoImpl, matching the pairing
  // recorded in getRequiredTypeConverters.
  @Override
  @NonNull
  public PairingRequestDao requestDao() {
    if (_requestDao != null) {
      return _requestDao;
    } else {
      synchronized(this) {
        if(_requestDao == null) {
          _requestDao = new RequestDaoImpl(this);
        }
        return _requestDao;
      }
    }
  }
}
