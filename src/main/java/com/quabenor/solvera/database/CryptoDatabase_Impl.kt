/*
 * Implements a Room database with four tables of session records, pre-keys, signed pre-keys and
 * identity keys, and exposes one DAO over them. When Room opens the file it uses the delegate from
 * createOpenDelegate: createAllTables builds the tables and unique indices on a new file,
 * onValidateSchema checks the live schema against the expected one, and onOpen starts change
 * tracking. The same four table names appear in table creation, dropAllTables, the invalidation
 * tracker and clearAllTables, so adding or renaming a table means editing every one of those
 * lists. The DAO is created on first use and reused after that.
 */
package com.quabenor.solvera.database

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import kotlin.reflect.KClass

class CryptoDatabase_Impl : CryptoDatabase() {
  /**
   * Kotlin's lazy is synchronized by default, so callers on different threads all get the single
   * PrivateSpaceDaoImpl built on the first cryptoStoreDao call.
   */
  private val _cryptoStoreDao: Lazy<SignalKeyDao> = lazy {
    PrivateSpaceDaoImpl(this@CryptoDatabase_Impl)
  }

  public override fun createOpenDelegate(): RoomOpenDelegate {
    // Schema version 2 and the first hash string must match what was stored at creation;
    // createAllTables writes that same first string into room_master_table, and Room compares the
    // stored value with these on open, so a schema change without new hashes fails the open.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(2, "41b4cfc32eb1d26aea11c547a4630034", "a693cbdc955115aa03633c0817634dc3") {
      public override fun createAllTables(connection: SQLiteConnection) {
        // IF NOT EXISTS makes a repeated call harmless when the table is already there.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `PrivateSpaceSession` (`deviceId` INTEGER NOT NULL, `bondId` TEXT NOT NULL, `sessionRecord` BLOB NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `recipientPhoneNumber` TEXT NOT NULL)")
        // The unique index allows at most one session row per (deviceId, bondId) pair, so a second
        // insert with the same pair fails unless the DAO chooses a conflict strategy.
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_PrivateSpaceSession_deviceId_bondId` ON `PrivateSpaceSession` (`deviceId`, `bondId`)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `PrivateSpacePreKey` (`keyId` INTEGER NOT NULL, `publicKey` TEXT NOT NULL, `privateKey` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
        // keyId is unique on its own, separate from the autoincrement id, so two pre-keys cannot
        // share a keyId.
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_PrivateSpacePreKey_keyId` ON `PrivateSpacePreKey` (`keyId`)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `PrivateSpaceSignedPreKey` (`keyId` INTEGER NOT NULL, `publicKey` TEXT NOT NULL, `privateKey` TEXT NOT NULL, `signature` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_PrivateSpaceSignedPreKey_keyId` ON `PrivateSpaceSignedPreKey` (`keyId`)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `PrivateSpaceIdentityKey` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `recipientPhoneNumber` TEXT NOT NULL, `bondId` TEXT NOT NULL, `identityKey` TEXT NOT NULL, `firstUse` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `nonBlockingApproval` INTEGER NOT NULL, `verified` INTEGER NOT NULL)")
        // Only bondId is unique here: two rows may share a recipientPhoneNumber but not a bondId.
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_PrivateSpaceIdentityKey_bondId` ON `PrivateSpaceIdentityKey` (`bondId`)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // INSERT OR REPLACE keeps a single row at that id, so running creation again overwrites
        // the stored hash instead of adding a second row.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '41b4cfc32eb1d26aea11c547a4630034')")
      }

      // Only the four entity tables are dropped; room_master_table stays, and the next
      // createAllTables overwrites its hash row.
      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `PrivateSpaceSession`")
        connection.execSQL("DROP TABLE IF EXISTS `PrivateSpacePreKey`")
        connection.execSQL("DROP TABLE IF EXISTS `PrivateSpaceSignedPreKey`")
        connection.execSQL("DROP TABLE IF EXISTS `PrivateSpaceIdentityKey`")
      }

      public override fun onCreate(connection: SQLiteConnection) {
      }

      public override fun onOpen(connection: SQLiteConnection) {
        // This runs on every open so that observers registered through the invalidation tracker
        // are told about writes to the four tables.
        internalInitInvalidationTracker(connection)
      }

      public override fun onPreMigrate(connection: SQLiteConnection) {
        // FTS sync triggers are removed before any migration runs, so table changes during
        // migration do not fire them.
        dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      // Each table is checked in turn: an expected TableInfo is built, the actual one is read from
      // SQLite, and at the first mismatch a failed result is returned, so later tables are not
      // checked at all.
      public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        val _columnsPrivateSpaceSession: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // The fourth argument is the column's position in the primary key, 0 for every column
        // outside the key.
        _columnsPrivateSpaceSession["deviceId"] = TableInfo.Column("deviceId", "INTEGER", true, 0, null, 1)
        _columnsPrivateSpaceSession["bondId"] = TableInfo.Column("bondId", "TEXT", true, 0, null, 1)
        _columnsPrivateSpaceSession["sessionRecord"] = TableInfo.Column("sessionRecord", "BLOB", true, 0, null, 1)
        // id has position 1, which makes it the only primary-key column, matching the
        // AUTOINCREMENT column in createAllTables.
        _columnsPrivateSpaceSession["id"] = TableInfo.Column("id", "INTEGER", true, 1, null, 1)
        _columnsPrivateSpaceSession["recipientPhoneNumber"] = TableInfo.Column("recipientPhoneNumber", "TEXT", true, 0, null, 1)
        // The set is empty, so validation also fails if the real table has any foreign key.
        val _foreignKeysPrivateSpaceSession: MutableSet<Nothing> = mutableSetOf()
        val _indicesPrivateSpaceSession: MutableSet<TableInfo.Index> = mutableSetOf()
        // The expected index must match the one created in createAllTables by name, uniqueness,
        // columns and order; a changed column list there makes validation fail here.
        _indicesPrivateSpaceSession.add(TableInfo.Index("index_PrivateSpaceSession_deviceId_bondId", true, listOf("deviceId", "bondId"), listOf("ASC", "ASC")))
        val _infoPrivateSpaceSession: TableInfo = TableInfo("PrivateSpaceSession", _columnsPrivateSpaceSession, _foreignKeysPrivateSpaceSession, _indicesPrivateSpaceSession)
        // TableInfo.read reads the columns, foreign keys and indices that the open connection
        // actually has for this table.
        val _existingPrivateSpaceSession: TableInfo = TableInfo.read(connection, "PrivateSpaceSession")
        // For example, if an older file lacks recipientPhoneNumber, the two column maps differ and
        // the open stops with the message below.
        if (!_infoPrivateSpaceSession.equals(_existingPrivateSpaceSession)) {
          // The message names the model class and prints both the expected and the found schema,
          // so the differing column or index can be read from the log.
          return RoomOpenDelegate.ValidationResult(false, "PrivateSpaceSession(com.quabenor.solvera.models.PrivateSpaceSession).\n"
               + " Expected:\n" + _infoPrivateSpaceSession + "\n"
               + " Found:\n" + _existingPrivateSpaceSession)
        }
        // The pre-key table gets the same check: four columns, id as the only key column, and
        // keyId uniquely indexed.
        val _columnsPrivateSpacePreKey: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsPrivateSpacePreKey["keyId"] = TableInfo.Column("keyId", "INTEGER", true, 0, null, 1)
        _columnsPrivateSpacePreKey["publicKey"] = TableInfo.Column("publicKey", "TEXT", true, 0, null, 1)
        _columnsPrivateSpacePreKey["privateKey"] = TableInfo.Column("privateKey", "TEXT", true, 0, null, 1)
        _columnsPrivateSpacePreKey["id"] = TableInfo.Column("id", "INTEGER", true, 1, null, 1)
        val _foreignKeysPrivateSpacePreKey: MutableSet<Nothing> = mutableSetOf()
        val _indicesPrivateSpacePreKey: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesPrivateSpacePreKey.add(TableInfo.Index("index_PrivateSpacePreKey_keyId", true, listOf("keyId"), listOf("ASC")))
        val _infoPrivateSpacePreKey: TableInfo = TableInfo("PrivateSpacePreKey", _columnsPrivateSpacePreKey, _foreignKeysPrivateSpacePreKey, _indicesPrivateSpacePreKey)
        val _existingPrivateSpacePreKey: TableInfo = TableInfo.read(connection, "PrivateSpacePreKey")
        if (!_infoPrivateSpacePreKey.equals(_existingPrivateSpacePreKey)) {
          return RoomOpenDelegate.ValidationResult(false, "PrivateSpacePreKey(com.quabenor.solvera.models.PrivateSpacePreKey).\n"
               + " Expected:\n" + _infoPrivateSpacePreKey + "\n"
               + " Found:\n" + _existingPrivateSpacePreKey)
        }
        // The signed pre-key check adds signature and timestamp to the pre-key columns and keeps
        // the unique keyId index.
        val _columnsPrivateSpaceSignedPreKey: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsPrivateSpaceSignedPreKey["keyId"] = TableInfo.Column("keyId", "INTEGER", true, 0, null, 1)
        _columnsPrivateSpaceSignedPreKey["publicKey"] = TableInfo.Column("publicKey", "TEXT", true, 0, null, 1)
        _columnsPrivateSpaceSignedPreKey["privateKey"] = TableInfo.Column("privateKey", "TEXT", true, 0, null, 1)
        _columnsPrivateSpaceSignedPreKey["signature"] = TableInfo.Column("signature", "TEXT", true, 0, null, 1)
        _columnsPrivateSpaceSignedPreKey["timestamp"] = TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1)
        _columnsPrivateSpaceSignedPreKey["id"] = TableInfo.Column("id", "INTEGER", true, 1, null, 1)
        val _foreignKeysPrivateSpaceSignedPreKey: MutableSet<Nothing> = mutableSetOf()
        val _indicesPrivateSpaceSignedPreKey: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesPrivateSpaceSignedPreKey.add(TableInfo.Index("index_PrivateSpaceSignedPreKey_keyId", true, listOf("keyId"), listOf("ASC")))
        val _infoPrivateSpaceSignedPreKey: TableInfo = TableInfo("PrivateSpaceSignedPreKey", _columnsPrivateSpaceSignedPreKey, _foreignKeysPrivateSpaceSignedPreKey, _indicesPrivateSpaceSignedPreKey)
        val _existingPrivateSpaceSignedPreKey: TableInfo = TableInfo.read(connection, "PrivateSpaceSignedPreKey")
        if (!_infoPrivateSpaceSignedPreKey.equals(_existingPrivateSpaceSignedPreKey)) {
          return RoomOpenDelegate.ValidationResult(false, "PrivateSpaceSignedPreKey(com.quabenor.solvera.models.PrivateSpaceSignedPreKey).\n"
               + " Expected:\n" + _infoPrivateSpaceSignedPreKey + "\n"
               + " Found:\n" + _existingPrivateSpaceSignedPreKey)
        }
        // The identity key check expects eight NOT NULL columns and a unique index on bondId
        // alone.
        val _columnsPrivateSpaceIdentityKey: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsPrivateSpaceIdentityKey["id"] = TableInfo.Column("id", "INTEGER", true, 1, null, 1)
        _columnsPrivateSpaceIdentityKey["recipientPhoneNumber"] = TableInfo.Column("recipientPhoneNumber", "TEXT", true, 0, null, 1)
        _columnsPrivateSpaceIdentityKey["bondId"] = TableInfo.Column("bondId", "TEXT", true, 0, null, 1)
        _columnsPrivateSpaceIdentityKey["identityKey"] = TableInfo.Column("identityKey", "TEXT", true, 0, null, 1)
        _columnsPrivateSpaceIdentityKey["firstUse"] = TableInfo.Column("firstUse", "INTEGER", true, 0, null, 1)
        _columnsPrivateSpaceIdentityKey["timestamp"] = TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1)
        _columnsPrivateSpaceIdentityKey["nonBlockingApproval"] = TableInfo.Column("nonBlockingApproval", "INTEGER", true, 0, null, 1)
        _columnsPrivateSpaceIdentityKey["verified"] = TableInfo.Column("verified", "INTEGER", true, 0, null, 1)
        val _foreignKeysPrivateSpaceIdentityKey: MutableSet<Nothing> = mutableSetOf()
        val _indicesPrivateSpaceIdentityKey: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesPrivateSpaceIdentityKey.add(TableInfo.Index("index_PrivateSpaceIdentityKey_bondId", true, listOf("bondId"), listOf("ASC")))
        val _infoPrivateSpaceIdentityKey: TableInfo = TableInfo("PrivateSpaceIdentityKey", _columnsPrivateSpaceIdentityKey, _foreignKeysPrivateSpaceIdentityKey, _indicesPrivateSpaceIdentityKey)
        val _existingPrivateSpaceIdentityKey: TableInfo = TableInfo.read(connection, "PrivateSpaceIdentityKey")
        if (!_infoPrivateSpaceIdentityKey.equals(_existingPrivateSpaceIdentityKey)) {
          return RoomOpenDelegate.ValidationResult(false, "PrivateSpaceIdentityKey(com.quabenor.solvera.models.PrivateSpaceIdentityKey).\n"
               + " Expected:\n" + _infoPrivateSpaceIdentityKey + "\n"
               + " Found:\n" + _existingPrivateSpaceIdentityKey)
        }
        // This is reached only when all four tables have matched.
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  /**
   * Both maps are empty because no FTS shadow tables or views are declared, so the tracker watches
   * only the four named tables.
   */
  public override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "PrivateSpaceSession", "PrivateSpacePreKey", "PrivateSpaceSignedPreKey", "PrivateSpaceIdentityKey")
  }

  public override fun clearAllTables() {
    // The first argument is false because none of the tables declares foreign keys; every row of
    // all four tables is deleted.
    performClear(false, "PrivateSpaceSession", "PrivateSpacePreKey", "PrivateSpaceSignedPreKey", "PrivateSpaceIdentityKey")
  }

  /**
   * Maps the DAO class to the converter classes that PrivateSpaceDaoImpl reports; Room requires
   * each of them to be available when the database is built.
   */
  public override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    _typeConvertersMap[SignalKeyDao::class] = PrivateSpaceDaoImpl.getRequiredConverters()
    return _typeConvertersMap
  }

  /**
   * No auto-migration specs are declared.
   */
  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  /**
   * No auto-migrations are generated, so this class supplies no automatic path from an older
   * schema version to version 2.
   */
  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  /**
   * Each call returns the same DAO instance created by the lazy field.
   */
  public override fun cryptoStoreDao(): SignalKeyDao = _cryptoStoreDao.value
}
