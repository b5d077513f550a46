package com.quabenor.solvera.database

import B8.z_2
import F1.l_2
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import kotlin.reflect.KClass

/**
 * Room database implementation for the four PrivateSpace tables. The schema version, the identity
 * hash and the validation below must change together.
 */
class CryptoDatabase_Impl : CryptoDatabase() {
  /**
   * Built on the first cryptoStoreDao() call and reused afterwards. Kotlin's default lazy is
   * synchronized, so concurrent first calls still create only one instance.
   */
  private val _cryptoStoreDao: Lazy<SignalKeyDao> = lazy {
    PrivateSpaceDaoImpl(this@CryptoDatabase_Impl)
  }

  public override fun createOpenDelegate(): RoomOpenDelegate {
    // Version 2. The first hash must equal the identity_hash written into room_master_table in
    // createAllTables, or opening an existing file fails the identity check.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(2, "41b4cfc32eb1d26aea11c547a4630034", "a666f820f61bfdcec858ba532da3defa") {
      public override fun createAllTables(connection: J1.a_2) {
        // IF NOT EXISTS lets every statement here be re-run against a partly created file.
        z_2.q("CREATE TABLE IF NOT EXISTS `PrivateSpaceSession` (`deviceId` INTEGER NOT NULL, `bondId` TEXT NOT NULL, `sessionRecord` BLOB NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `recipientPhoneNumber` TEXT NOT NULL)", connection)
        // At most one session row per (deviceId, bondId) pair. A second insert for the same pair
        // hits this unique constraint.
        z_2.q("CREATE UNIQUE INDEX IF NOT EXISTS `index_PrivateSpaceSession_deviceId_bondId` ON `PrivateSpaceSession` (`deviceId`, `bondId`)",
            connection)
        z_2.q("CREATE TABLE IF NOT EXISTS `PrivateSpacePreKey` (`keyId` INTEGER NOT NULL, `publicKey` TEXT NOT NULL, `privateKey` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)", connection)
        // keyId is unique, so two pre-keys never share a keyId even though each row has its own
        // autoincrement id.
        z_2.q("CREATE UNIQUE INDEX IF NOT EXISTS `index_PrivateSpacePreKey_keyId` ON `PrivateSpacePreKey` (`keyId`)",
            connection)
        z_2.q("CREATE TABLE IF NOT EXISTS `PrivateSpaceSignedPreKey` (`keyId` INTEGER NOT NULL, `publicKey` TEXT NOT NULL, `privateKey` TEXT NOT NULL, `signature` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)", connection)
        z_2.q("CREATE UNIQUE INDEX IF NOT EXISTS `index_PrivateSpaceSignedPreKey_keyId` ON `PrivateSpaceSignedPreKey` (`keyId`)",
            connection)
        z_2.q("CREATE TABLE IF NOT EXISTS `PrivateSpaceIdentityKey` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `recipientPhoneNumber` TEXT NOT NULL, `bondId` TEXT NOT NULL, `identityKey` TEXT NOT NULL, `firstUse` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `nonBlockingApproval` INTEGER NOT NULL, `verified` INTEGER NOT NULL)", connection)
        // One identity key per bondId, whatever the recipientPhoneNumber.
        z_2.q("CREATE UNIQUE INDEX IF NOT EXISTS `index_PrivateSpaceIdentityKey_bondId` ON `PrivateSpaceIdentityKey` (`bondId`)",
            connection)
        z_2.q("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)", connection)
        // Row 42 is the single identity row, and INSERT OR REPLACE overwrites it when the tables
        // are recreated. This hash literal must match the one passed to the delegate.
        z_2.q("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '41b4cfc32eb1d26aea11c547a4630034')", connection)
      }

      // room_master_table is not dropped here. createAllTables replaces its row on the next
      // create.
      public override fun dropAllTables(connection: J1.a_2) {
        z_2.q("DROP TABLE IF EXISTS `PrivateSpaceSession`", connection)
        z_2.q("DROP TABLE IF EXISTS `PrivateSpacePreKey`", connection)
        z_2.q("DROP TABLE IF EXISTS `PrivateSpaceSignedPreKey`", connection)
        z_2.q("DROP TABLE IF EXISTS `PrivateSpaceIdentityKey`", connection)
      }

      public override fun onCreate(connection: J1.a_2) {
      }

      public override fun onOpen(connection: J1.a_2) {
        // Must run on every open so that observers of the four tables get change notifications.
        internalInitInvalidationTracker(connection)
      }

      public override fun onPreMigrate(connection: J1.a_2) {
        // Runs before any migration step on this connection.
        C7.d_2.m(connection)
      }

      public override fun onPostMigrate(connection: J1.a_2) {
      }

      // Checks each table against the file on disk in turn and returns on the first mismatch, so
      // only one failing table is reported per open. Column, nullability and index entries must
      // mirror the CREATE statements above.
      public override fun onValidateSchema(connection: J1.a_2): RoomOpenDelegate.ValidationResult {
        val _columnsPrivateSpaceSession: MutableMap<String, l_2.a_2> = mutableMapOf()
        _columnsPrivateSpaceSession["deviceId"] = l_2.a_2("deviceId", "INTEGER", true, 0, null, 1)
        _columnsPrivateSpaceSession["bondId"] = l_2.a_2("bondId", "TEXT", true, 0, null, 1)
        _columnsPrivateSpaceSession["sessionRecord"] = l_2.a_2("sessionRecord", "BLOB", true, 0, null, 1)
        _columnsPrivateSpaceSession["id"] = l_2.a_2("id", "INTEGER", true, 1, null, 1)
        _columnsPrivateSpaceSession["recipientPhoneNumber"] = l_2.a_2("recipientPhoneNumber", "TEXT", true, 0, null, 1)
        // Empty, because none of these tables declares foreign keys.
        val _foreignKeysPrivateSpaceSession: MutableSet<Nothing> = mutableSetOf()
        val _indicesPrivateSpaceSession: MutableSet<l_2.d_2> = mutableSetOf()
        // Index name, uniqueness, column order and ASC sort must match the CREATE UNIQUE INDEX
        // above.
        _indicesPrivateSpaceSession.add(l_2.d_2("index_PrivateSpaceSession_deviceId_bondId", true, listOf("deviceId", "bondId"), listOf("ASC", "ASC")))
        val _infoPrivateSpaceSession: l_2 = l_2("PrivateSpaceSession", _columnsPrivateSpaceSession, _foreignKeysPrivateSpaceSession, _indicesPrivateSpaceSession)
        val _existingPrivateSpaceSession: l_2 = l_2.b_2.a("PrivateSpaceSession", connection)
        if (!_infoPrivateSpaceSession.equals(_existingPrivateSpaceSession)) {
          return RoomOpenDelegate.ValidationResult("PrivateSpaceSession(com.quabenor.solvera.models.PrivateSpaceSession).\n"
               + " Expected:\n" + _infoPrivateSpaceSession + "\n"
               + " Found:\n" + _existingPrivateSpaceSession, false)
        }
        val _columnsPrivateSpacePreKey: MutableMap<String, l_2.a_2> = mutableMapOf()
        _columnsPrivateSpacePreKey["keyId"] = l_2.a_2("keyId", "INTEGER", true, 0, null, 1)
        _columnsPrivateSpacePreKey["publicKey"] = l_2.a_2("publicKey", "TEXT", true, 0, null, 1)
        _columnsPrivateSpacePreKey["privateKey"] = l_2.a_2("privateKey", "TEXT", true, 0, null, 1)
        _columnsPrivateSpacePreKey["id"] = l_2.a_2("id", "INTEGER", true, 1, null, 1)
        val _foreignKeysPrivateSpacePreKey: MutableSet<Nothing> = mutableSetOf()
        val _indicesPrivateSpacePreKey: MutableSet<l_2.d_2> = mutableSetOf()
        _indicesPrivateSpacePreKey.add(l_2.d_2("index_PrivateSpacePreKey_keyId", true, listOf("keyId"), listOf("ASC")))
        val _infoPrivateSpacePreKey: l_2 = l_2("PrivateSpacePreKey", _columnsPrivateSpacePreKey, _foreignKeysPrivateSpacePreKey, _indicesPrivateSpacePreKey)
        val _existingPrivateSpacePreKey: l_2 = l_2.b_2.a("PrivateSpacePreKey", connection)
        if (!_infoPrivateSpacePreKey.equals(_existingPrivateSpacePreKey)) {
          return RoomOpenDelegate.ValidationResult("PrivateSpacePreKey(com.quabenor.solvera.models.PrivateSpacePreKey).\n"
               + " Expected:\n" + _infoPrivateSpacePreKey + "\n"
               + " Found:\n" + _existingPrivateSpacePreKey, false)
        }
        val _columnsPrivateSpaceSignedPreKey: MutableMap<String, l_2.a_2> = mutableMapOf()
        _columnsPrivateSpaceSignedPreKey["keyId"] = l_2.a_2("keyId", "INTEGER", true, 0, null, 1)
        _columnsPrivateSpaceSignedPreKey["publicKey"] = l_2.a_2("publicKey", "TEXT", true, 0, null, 1)
        _columnsPrivateSpaceSignedPreKey["privateKey"] = l_2.a_2("privateKey", "TEXT", true, 0, null, 1)
        _columnsPrivateSpaceSignedPreKey["signature"] = l_2.a_2("signature", "TEXT", true, 0, null, 1)
        _columnsPrivateSpaceSignedPreKey["timestamp"] = l_2.a_2("timestamp", "INTEGER", true, 0, null, 1)
        _columnsPrivateSpaceSignedPreKey["id"] = l_2.a_2("id", "INTEGER", true, 1, null, 1)
        val _foreignKeysPrivateSpaceSignedPreKey: MutableSet<Nothing> = mutableSetOf()
        val _indicesPrivateSpaceSignedPreKey: MutableSet<l_2.d_2> = mutableSetOf()
        _indicesPrivateSpaceSignedPreKey.add(l_2.d_2("index_PrivateSpaceSignedPreKey_keyId", true, listOf("keyId"), listOf("ASC")))
        val _infoPrivateSpaceSignedPreKey: l_2 = l_2("PrivateSpaceSignedPreKey", _columnsPrivateSpaceSignedPreKey, _foreignKeysPrivateSpaceSignedPreKey, _indicesPrivateSpaceSignedPreKey)
        val _existingPrivateSpaceSignedPreKey: l_2 = l_2.b_2.a("PrivateSpaceSignedPreKey", connection)
        if (!_infoPrivateSpaceSignedPreKey.equals(_existingPrivateSpaceSignedPreKey)) {
          return RoomOpenDelegate.ValidationResult("PrivateSpaceSignedPreKey(com.quabenor.solvera.models.PrivateSpaceSignedPreKey).\n"
               + " Expected:\n" + _infoPrivateSpaceSignedPreKey + "\n"
               + " Found:\n" + _existingPrivateSpaceSignedPreKey, false)
        }
        val _columnsPrivateSpaceIdentityKey: MutableMap<String, l_2.a_2> = mutableMapOf()
        _columnsPrivateSpaceIdentityKey["id"] = l_2.a_2("id", "INTEGER", true, 1, null, 1)
        _columnsPrivateSpaceIdentityKey["recipientPhoneNumber"] = l_2.a_2("recipientPhoneNumber", "TEXT", true, 0, null, 1)
        _columnsPrivateSpaceIdentityKey["bondId"] = l_2.a_2("bondId", "TEXT", true, 0, null, 1)
        _columnsPrivateSpaceIdentityKey["identityKey"] = l_2.a_2("identityKey", "TEXT", true, 0, null, 1)
        _columnsPrivateSpaceIdentityKey["firstUse"] = l_2.a_2("firstUse", "INTEGER", true, 0, null, 1)
        _columnsPrivateSpaceIdentityKey["timestamp"] = l_2.a_2("timestamp", "INTEGER", true, 0, null, 1)
        _columnsPrivateSpaceIdentityKey["nonBlockingApproval"] = l_2.a_2("nonBlockingApproval", "INTEGER", true, 0, null, 1)
        _columnsPrivateSpaceIdentityKey["verified"] = l_2.a_2("verified", "INTEGER", true, 0, null, 1)
        val _foreignKeysPrivateSpaceIdentityKey: MutableSet<Nothing> = mutableSetOf()
        val _indicesPrivateSpaceIdentityKey: MutableSet<l_2.d_2> = mutableSetOf()
        _indicesPrivateSpaceIdentityKey.add(l_2.d_2("index_PrivateSpaceIdentityKey_bondId", true, listOf("bondId"), listOf("ASC")))
        val _infoPrivateSpaceIdentityKey: l_2 = l_2("PrivateSpaceIdentityKey", _columnsPrivateSpaceIdentityKey, _foreignKeysPrivateSpaceIdentityKey, _indicesPrivateSpaceIdentityKey)
        val _existingPrivateSpaceIdentityKey: l_2 = l_2.b_2.a("PrivateSpaceIdentityKey", connection)
        if (!_infoPrivateSpaceIdentityKey.equals(_existingPrivateSpaceIdentityKey)) {
          return RoomOpenDelegate.ValidationResult("PrivateSpaceIdentityKey(com.quabenor.solvera.models.PrivateSpaceIdentityKey).\n"
               + " Expected:\n" + _infoPrivateSpaceIdentityKey + "\n"
               + " Found:\n" + _existingPrivateSpaceIdentityKey, false)
        }
        // Reached only when all four tables matched.
        return RoomOpenDelegate.ValidationResult(null, true)
      }
    }
    return _openDelegate
  }

  public override fun createInvalidationTracker(): InvalidationTracker {
    // No shadow tables and no views, so only the four base tables are tracked.
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "PrivateSpaceSession", "PrivateSpacePreKey", "PrivateSpaceSignedPreKey", "PrivateSpaceIdentityKey")
  }

  public override fun clearAllTables() {
    // room_master_table is left out, so the identity hash survives a clear.
    performClear(false, "PrivateSpaceSession", "PrivateSpacePreKey", "PrivateSpaceSignedPreKey", "PrivateSpaceIdentityKey")
  }

  public override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    // Keyed by the DAO interface whose implementation needs the converters.
    _typeConvertersMap[SignalKeyDao::class] = PrivateSpaceDaoImpl.getRequiredConverters()
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<Any>> {
    // No auto-migration specs are registered.
    val _autoMigrationSpecsSet: MutableSet<KClass<Any>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<Any>, Any>): List<B1.a_2> {
    // Empty list: this database registers no auto-migrations.
    val _autoMigrations: MutableList<B1.a_2> = mutableListOf()
    return _autoMigrations
  }

  /**
   * Always returns the same instance for this database object.
   */
  public override fun cryptoStoreDao(): SignalKeyDao = _cryptoStoreDao.value
}
