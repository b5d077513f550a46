/*
 * Stores and reads key material and sessions in a RoomDatabase through four tables: sessions keyed
 * by device id and bond id, pre-keys and signed pre-keys keyed by keyId, and identity keys keyed
 * by bondId. Save methods go through insert adapters that are built once in init and reused; each
 * adapter binds entity fields to positional parameters in the same order as its column list. Read
 * methods prepare a statement, bind arguments, find column indexes by name, step through the rows
 * and rebuild model objects. Every query method runs on the connection supplied by
 * performSuspending or createFlow and closes its statement in a finally block. The two Flow
 * methods re-run their query whenever the PrivateSpaceSession table changes.
 */
package com.quabenor.solvera.database

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.quabenor.solvera.models.KeyPair
import com.quabenor.solvera.models.PrivateSpaceIdentityKey
import com.quabenor.solvera.models.PrivateSpaceSession
import com.quabenor.solvera.models.SignedKeyRecord
import kotlinx.coroutines.flow.Flow
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST")
public class PrivateSpaceDaoImpl(
  __db: RoomDatabase,
) : SignalKeyDao {
  /**
   * Database that every method runs against; it is passed as the first argument to each
   * performSuspending and createFlow call.
   */
  private val __db: RoomDatabase

  /**
   * Used only by saveSession; the other three adapters below follow the same pattern for their own
   * tables.
   */
  private val __insertAdapterOfPrivateSpaceSession: EntityInsertAdapter<PrivateSpaceSession>

  private val __insertAdapterOfPrivateSpacePreKey: EntityInsertAdapter<KeyPair>

  private val __insertAdapterOfPrivateSpaceSignedPreKey: EntityInsertAdapter<SignedKeyRecord>

  private val __insertAdapterOfPrivateSpaceIdentityKey: EntityInsertAdapter<PrivateSpaceIdentityKey>

  /**
   * Each adapter pairs an INSERT OR REPLACE statement with a bind function. The parameter
   * positions in bind must match the column order in createQuery, so adding or reordering a column
   * means changing both together.
   */
  init {
    this.__db = __db
    this.__insertAdapterOfPrivateSpaceSession = object : EntityInsertAdapter<PrivateSpaceSession>() {
      // nullif(?, 0) turns an id of 0 into NULL, so an entity whose id is still 0 is inserted
      // without an id and the database numbers it. A nonzero id is written as given, and OR
      // REPLACE then deletes any existing row that collides with it on a key or unique column
      // before inserting.
      public override fun createQuery(): String =
          "INSERT OR REPLACE INTO `PrivateSpaceSession` (`deviceId`,`bondId`,`sessionRecord`,`id`,`recipientPhoneNumber`) VALUES (?,?,?,nullif(?, 0),?)"

      // Positions 1 to 5 follow the column list above. The session record is stored as raw bytes
      // with bindBlob, and getSession reads it back with getBlob.
      public override fun bind(statement: SQLiteStatement, entity: PrivateSpaceSession) {
        statement.bindLong(1, entity.deviceId.toLong())
        statement.bindText(2, entity.bondId)
        statement.bindBlob(3, entity.sessionRecord)
        // The id goes fourth because it is the fourth column, and this is the value that nullif
        // compares with 0.
        statement.bindLong(4, entity.id.toLong())
        statement.bindText(5, entity.recipientPhoneNumber)
      }
    }
    this.__insertAdapterOfPrivateSpacePreKey = object : EntityInsertAdapter<KeyPair>() {
      public override fun createQuery(): String =
          "INSERT OR REPLACE INTO `PrivateSpacePreKey` (`keyId`,`publicKey`,`privateKey`,`id`) VALUES (?,?,?,nullif(?, 0))"

      // Both halves of the pair are stored as text, and loadPreKey reads them back with getText.
      public override fun bind(statement: SQLiteStatement, entity: KeyPair) {
        statement.bindLong(1, entity.keyId.toLong())
        statement.bindText(2, entity.publicKey)
        statement.bindText(3, entity.privateKey)
        statement.bindLong(4, entity.id.toLong())
      }
    }
    this.__insertAdapterOfPrivateSpaceSignedPreKey = object : EntityInsertAdapter<SignedKeyRecord>() {
      public override fun createQuery(): String =
          "INSERT OR REPLACE INTO `PrivateSpaceSignedPreKey` (`keyId`,`publicKey`,`privateKey`,`signature`,`timestamp`,`id`) VALUES (?,?,?,?,?,nullif(?, 0))"

      public override fun bind(statement: SQLiteStatement, entity: SignedKeyRecord) {
        statement.bindLong(1, entity.keyId.toLong())
        statement.bindText(2, entity.publicKey)
        statement.bindText(3, entity.privateKey)
        statement.bindText(4, entity.signature)
        // The timestamp is already a Long, so it is bound without conversion, unlike the Int
        // fields, which are widened with toLong.
        statement.bindLong(5, entity.timestamp)
        statement.bindLong(6, entity.id.toLong())
      }
    }
    this.__insertAdapterOfPrivateSpaceIdentityKey = object : EntityInsertAdapter<PrivateSpaceIdentityKey>() {
      public override fun createQuery(): String =
          "INSERT OR REPLACE INTO `PrivateSpaceIdentityKey` (`id`,`recipientPhoneNumber`,`bondId`,`identityKey`,`firstUse`,`timestamp`,`nonBlockingApproval`,`verified`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)"

      public override fun bind(statement: SQLiteStatement, entity: PrivateSpaceIdentityKey) {
        // In this table id is the first column, so here it is the first placeholder that nullif
        // wraps.
        statement.bindLong(1, entity.id.toLong())
        statement.bindText(2, entity.recipientPhoneNumber)
        statement.bindText(3, entity.bondId)
        statement.bindText(4, entity.identityKey)
        // Booleans are stored as 1 or 0. loadIdentityKey turns them back with != 0, so any nonzero
        // value stored by other means also reads as true.
        statement.bindLong(5, (if (entity.firstUse) 1 else 0).toLong())
        statement.bindLong(6, entity.timestamp)
        statement.bindLong(7, (if (entity.nonBlockingApproval) 1 else 0).toLong())
        // verified is an Int, not a Boolean, so it is stored as is, and any integer value survives
        // a round trip.
        statement.bindLong(8, entity.verified.toLong())
      }
    }
  }

  /**
   * Runs as a write (read-only false, in a transaction) and returns the row id SQLite reports for
   * the new row. A caller that passed id 0 learns the assigned id from this return value, because
   * the passed entity's id field is not changed here.
   */
  public override suspend fun saveSession(privateSpaceSession: PrivateSpaceSession): Long = performSuspending(__db, false, true) { _connection ->
    return@performSuspending __insertAdapterOfPrivateSpaceSession.insertAndReturnId(_connection, privateSpaceSession)
  }

  /**
   * Read-only and outside a transaction. Only the first matching row is turned into an object; if
   * several rows share this device and bond, the rest are ignored, and null is returned when none
   * match.
   */
  public override suspend fun getSession(deviceId: Int, bondId: String): PrivateSpaceSession? {
    val _sql: String = "SELECT * FROM PrivateSpaceSession WHERE deviceId = ? AND bondId = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, deviceId.toLong())
        _argIndex = 2
        _stmt.bindText(_argIndex, bondId)
        // Columns are found by name, so SELECT * works whatever the table's column order is. A
        // missing column throws before any row is read.
        val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "deviceId")
        val _columnIndexOfBondId: Int = getColumnIndexOrThrow(_stmt, "bondId")
        val _columnIndexOfSessionRecord: Int = getColumnIndexOrThrow(_stmt, "sessionRecord")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfRecipientPhoneNumber: Int = getColumnIndexOrThrow(_stmt, "recipientPhoneNumber")
        val _result: PrivateSpaceSession?
        if (_stmt.step()) {
          val _tmpDeviceId: Int
          // The stored value is read as a Long and narrowed with toInt, which keeps only the low
          // 32 bits; for example, 4294967297 would come back as 1.
          _tmpDeviceId = _stmt.getLong(_columnIndexOfDeviceId).toInt()
          val _tmpBondId: String
          _tmpBondId = _stmt.getText(_columnIndexOfBondId)
          val _tmpSessionRecord: ByteArray
          _tmpSessionRecord = _stmt.getBlob(_columnIndexOfSessionRecord)
          // The constructor takes only three fields, so id and recipientPhoneNumber are set
          // afterwards on the new object.
          _result = PrivateSpaceSession(_tmpDeviceId,_tmpBondId,_tmpSessionRecord)
          _result.id = _stmt.getLong(_columnIndexOfId).toInt()
          _result.recipientPhoneNumber = _stmt.getText(_columnIndexOfRecipientPhoneNumber)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns the deviceId of every session row for this bond in the order SQLite yields them.
   * Duplicates are kept, and the list is empty when the bond has no sessions.
   */
  public override suspend fun getSubDeviceIds(bondId: String): List<Int> {
    val _sql: String = "SELECT deviceId FROM PrivateSpaceSession WHERE bondId = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, bondId)
        val _result: MutableList<Int> = mutableListOf()
        while (_stmt.step()) {
          val _item: Int
          // Index 0 is used directly because the query selects exactly one column.
          _item = _stmt.getLong(0).toInt()
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * createFlow watches the PrivateSpaceSession table. After any change to that table, even one to
   * an unrelated row, it runs this block again and emits the first matching session or null, so
   * the same value can be emitted more than once.
   */
  public override fun getSessionFlow(deviceId: Int, bondId: String): Flow<PrivateSpaceSession?> {
    val _sql: String = "SELECT * FROM PrivateSpaceSession WHERE deviceId = ? AND bondId = ?"
    return createFlow(__db, false, arrayOf("PrivateSpaceSession")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, deviceId.toLong())
        _argIndex = 2
        _stmt.bindText(_argIndex, bondId)
        val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "deviceId")
        val _columnIndexOfBondId: Int = getColumnIndexOrThrow(_stmt, "bondId")
        val _columnIndexOfSessionRecord: Int = getColumnIndexOrThrow(_stmt, "sessionRecord")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfRecipientPhoneNumber: Int = getColumnIndexOrThrow(_stmt, "recipientPhoneNumber")
        val _result: PrivateSpaceSession?
        if (_stmt.step()) {
          val _tmpDeviceId: Int
          _tmpDeviceId = _stmt.getLong(_columnIndexOfDeviceId).toInt()
          val _tmpBondId: String
          _tmpBondId = _stmt.getText(_columnIndexOfBondId)
          val _tmpSessionRecord: ByteArray
          _tmpSessionRecord = _stmt.getBlob(_columnIndexOfSessionRecord)
          _result = PrivateSpaceSession(_tmpDeviceId,_tmpBondId,_tmpSessionRecord)
          _result.id = _stmt.getLong(_columnIndexOfId).toInt()
          _result.recipientPhoneNumber = _stmt.getText(_columnIndexOfRecipientPhoneNumber)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * The SQL is built once, when this method is called, with one placeholder per bond id. For
   * example, with bondIds ["a","b"] it becomes ...deviceId = ? AND bondId IN (?,?) with deviceId
   * at position 1, "a" at 2 and "b" at 3. With an empty list it ends in IN (), which SQLite treats
   * as matching no rows.
   */
  public override fun getSessionsFlow(deviceId: Int, bondIds: List<String>): Flow<List<PrivateSpaceSession>> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT * FROM PrivateSpaceSession WHERE deviceId = ? AND bondId IN (")
    val _inputSize: Int = bondIds.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(") ")
    val _sql: String = _stringBuilder.toString()
    // Each time the table changes, the block runs again with the same SQL string and emits the
    // full list of matching rows, or an empty list.
    return createFlow(__db, false, arrayOf("PrivateSpaceSession")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, deviceId.toLong())
        _argIndex = 2
        // Binding starts at position 2 because position 1 holds deviceId, and each bond id takes
        // the next position in list order.
        for (_item: String in bondIds) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "deviceId")
        val _columnIndexOfBondId: Int = getColumnIndexOrThrow(_stmt, "bondId")
        val _columnIndexOfSessionRecord: Int = getColumnIndexOrThrow(_stmt, "sessionRecord")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfRecipientPhoneNumber: Int = getColumnIndexOrThrow(_stmt, "recipientPhoneNumber")
        val _result: MutableList<PrivateSpaceSession> = mutableListOf()
        while (_stmt.step()) {
          val _item_1: PrivateSpaceSession
          val _tmpDeviceId: Int
          _tmpDeviceId = _stmt.getLong(_columnIndexOfDeviceId).toInt()
          val _tmpBondId: String
          _tmpBondId = _stmt.getText(_columnIndexOfBondId)
          val _tmpSessionRecord: ByteArray
          _tmpSessionRecord = _stmt.getBlob(_columnIndexOfSessionRecord)
          _item_1 = PrivateSpaceSession(_tmpDeviceId,_tmpBondId,_tmpSessionRecord)
          _item_1.id = _stmt.getLong(_columnIndexOfId).toInt()
          _item_1.recipientPhoneNumber = _stmt.getText(_columnIndexOfRecipientPhoneNumber)
          _result.add(_item_1)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Rewrites the bondId of every session row that has this phone number, on every device, inside a
   * write transaction. If no row matches, nothing changes and no error is raised.
   */
  public override suspend fun migrateSessionToBondId(recipientPhoneNumber: String, bondId: String) {
    val _sql: String = "UPDATE PrivateSpaceSession SET bondId = ? WHERE recipientPhoneNumber = ? "
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, bondId)
        _argIndex = 2
        _stmt.bindText(_argIndex, recipientPhoneNumber)
        // One step runs the UPDATE to completion; the statement returns no rows to read.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Deletes every row matching both the device and the bond; other devices of the same bond are
   * kept.
   */
  public override suspend fun deleteSession(deviceId: Int, bondId: String) {
    val _sql: String = "DELETE FROM PrivateSpaceSession WHERE deviceId = ? AND bondId = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, deviceId.toLong())
        _argIndex = 2
        _stmt.bindText(_argIndex, bondId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Clears the whole session table in one write transaction. Any open session Flow re-runs
   * afterwards and emits null or an empty list.
   */
  public override suspend fun deleteSessions() {
    val _sql: String = "DELETE FROM PrivateSpaceSession"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Deletes every device's session for the bond, unlike deleteSession, which removes a single
   * device.
   */
  public override suspend fun deletePartnerSessions(bondId: String) {
    val _sql: String = "DELETE FROM PrivateSpaceSession WHERE bondId = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, bondId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Same write path as saveSession. A keyId that is already stored is replaced only if keyId is a
   * key or unique column, because OR REPLACE acts only on such conflicts.
   */
  public override suspend fun savePreKey(privateSpacePreKey: KeyPair): Long = performSuspending(__db, false, true) { _connection ->
    return@performSuspending __insertAdapterOfPrivateSpacePreKey.insertAndReturnId(_connection, privateSpacePreKey)
  }

  /**
   * Returns the first row with this keyId, or null. The keys come back as the text they were saved
   * with.
   */
  public override suspend fun loadPreKey(keyId: Int): KeyPair? {
    val _sql: String = "SELECT * FROM PrivateSpacePreKey WHERE keyId = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, keyId.toLong())
        val _columnIndexOfKeyId: Int = getColumnIndexOrThrow(_stmt, "keyId")
        val _columnIndexOfPublicKey: Int = getColumnIndexOrThrow(_stmt, "publicKey")
        val _columnIndexOfPrivateKey: Int = getColumnIndexOrThrow(_stmt, "privateKey")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _result: KeyPair?
        if (_stmt.step()) {
          val _tmpKeyId: Int
          _tmpKeyId = _stmt.getLong(_columnIndexOfKeyId).toInt()
          val _tmpPublicKey: String
          _tmpPublicKey = _stmt.getText(_columnIndexOfPublicKey)
          val _tmpPrivateKey: String
          _tmpPrivateKey = _stmt.getText(_columnIndexOfPrivateKey)
          _result = KeyPair(_tmpKeyId,_tmpPublicKey,_tmpPrivateKey)
          // id is not a constructor parameter of KeyPair, so it is copied in after construction,
          // as with sessions.
          _result.id = _stmt.getLong(_columnIndexOfId).toInt()
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Removes every row with this keyId, so duplicates are removed as well.
   */
  public override suspend fun deletePreKey(keyId: Int) {
    val _sql: String = "DELETE FROM PrivateSpacePreKey WHERE keyId = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, keyId.toLong())
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Empties the pre-key table in one write transaction.
   */
  public override suspend fun deletePreKeys() {
    val _sql: String = "DELETE FROM PrivateSpacePreKey"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Inserts or replaces a signed pre-key and returns the row id SQLite reports for it.
   */
  public override suspend fun saveSignedPreKey(privateSpaceSignedPreKey: SignedKeyRecord): Long = performSuspending(__db, false, true) { _connection ->
    return@performSuspending __insertAdapterOfPrivateSpaceSignedPreKey.insertAndReturnId(_connection, privateSpaceSignedPreKey)
  }

  /**
   * Returns every signed pre-key. There is no ORDER BY, so callers should not rely on the order of
   * the list, and it is empty when the table is empty.
   */
  public override suspend fun loadAllSignedPreKey(): List<SignedKeyRecord> {
    val _sql: String = "SELECT * FROM PrivateSpaceSignedPreKey"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfKeyId: Int = getColumnIndexOrThrow(_stmt, "keyId")
        val _columnIndexOfPublicKey: Int = getColumnIndexOrThrow(_stmt, "publicKey")
        val _columnIndexOfPrivateKey: Int = getColumnIndexOrThrow(_stmt, "privateKey")
        val _columnIndexOfSignature: Int = getColumnIndexOrThrow(_stmt, "signature")
        val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _result: MutableList<SignedKeyRecord> = mutableListOf()
        while (_stmt.step()) {
          val _item: SignedKeyRecord
          val _tmpKeyId: Int
          _tmpKeyId = _stmt.getLong(_columnIndexOfKeyId).toInt()
          val _tmpPublicKey: String
          _tmpPublicKey = _stmt.getText(_columnIndexOfPublicKey)
          val _tmpPrivateKey: String
          _tmpPrivateKey = _stmt.getText(_columnIndexOfPrivateKey)
          val _tmpSignature: String
          _tmpSignature = _stmt.getText(_columnIndexOfSignature)
          val _tmpTimestamp: Long
          _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
          // Five fields go through the constructor, and id is set afterwards, as in the other key
          // loaders.
          _item = SignedKeyRecord(_tmpKeyId,_tmpPublicKey,_tmpPrivateKey,_tmpSignature,_tmpTimestamp)
          _item.id = _stmt.getLong(_columnIndexOfId).toInt()
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns the first signed pre-key with this keyId, or null when none is stored.
   */
  public override suspend fun loadSignedPreKey(keyId: Int): SignedKeyRecord? {
    val _sql: String = "SELECT * FROM PrivateSpaceSignedPreKey WHERE keyId = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, keyId.toLong())
        val _columnIndexOfKeyId: Int = getColumnIndexOrThrow(_stmt, "keyId")
        val _columnIndexOfPublicKey: Int = getColumnIndexOrThrow(_stmt, "publicKey")
        val _columnIndexOfPrivateKey: Int = getColumnIndexOrThrow(_stmt, "privateKey")
        val _columnIndexOfSignature: Int = getColumnIndexOrThrow(_stmt, "signature")
        val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _result: SignedKeyRecord?
        if (_stmt.step()) {
          val _tmpKeyId: Int
          _tmpKeyId = _stmt.getLong(_columnIndexOfKeyId).toInt()
          val _tmpPublicKey: String
          _tmpPublicKey = _stmt.getText(_columnIndexOfPublicKey)
          val _tmpPrivateKey: String
          _tmpPrivateKey = _stmt.getText(_columnIndexOfPrivateKey)
          val _tmpSignature: String
          _tmpSignature = _stmt.getText(_columnIndexOfSignature)
          val _tmpTimestamp: Long
          _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
          _result = SignedKeyRecord(_tmpKeyId,_tmpPublicKey,_tmpPrivateKey,_tmpSignature,_tmpTimestamp)
          _result.id = _stmt.getLong(_columnIndexOfId).toInt()
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Deletes every signed pre-key row with this keyId.
   */
  public override suspend fun deleteSignedPreKey(keyId: Int) {
    val _sql: String = "DELETE FROM PrivateSpaceSignedPreKey WHERE keyId = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, keyId.toLong())
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Empties the signed pre-key table in one write transaction.
   */
  public override suspend fun deleteSignedPreKeys() {
    val _sql: String = "DELETE FROM PrivateSpaceSignedPreKey"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Inserts or replaces the identity key record and returns the row id SQLite reports for it.
   */
  public override suspend fun saveIdentityKey(identityKey: PrivateSpaceIdentityKey): Long = performSuspending(__db, false, true) { _connection ->
    return@performSuspending __insertAdapterOfPrivateSpaceIdentityKey.insertAndReturnId(_connection, identityKey)
  }

  /**
   * Looks up an identity by bond only and returns the first match, or null. Unlike the loaders
   * above, the constructor here receives all eight fields, including id.
   */
  public override suspend fun loadIdentityKey(bondId: String): PrivateSpaceIdentityKey? {
    val _sql: String = "SELECT * FROM PrivateSpaceIdentityKey WHERE bondId = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, bondId)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfRecipientPhoneNumber: Int = getColumnIndexOrThrow(_stmt, "recipientPhoneNumber")
        val _columnIndexOfBondId: Int = getColumnIndexOrThrow(_stmt, "bondId")
        val _columnIndexOfIdentityKey: Int = getColumnIndexOrThrow(_stmt, "identityKey")
        val _columnIndexOfFirstUse: Int = getColumnIndexOrThrow(_stmt, "firstUse")
        val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
        val _columnIndexOfNonBlockingApproval: Int = getColumnIndexOrThrow(_stmt, "nonBlockingApproval")
        val _columnIndexOfVerified: Int = getColumnIndexOrThrow(_stmt, "verified")
        val _result: PrivateSpaceIdentityKey?
        if (_stmt.step()) {
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpRecipientPhoneNumber: String
          _tmpRecipientPhoneNumber = _stmt.getText(_columnIndexOfRecipientPhoneNumber)
          val _tmpBondId: String
          _tmpBondId = _stmt.getText(_columnIndexOfBondId)
          val _tmpIdentityKey: String
          _tmpIdentityKey = _stmt.getText(_columnIndexOfIdentityKey)
          val _tmpFirstUse: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfFirstUse).toInt()
          // The 0 or 1 written by the adapter becomes false or true here.
          _tmpFirstUse = _tmp != 0
          val _tmpTimestamp: Long
          _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
          val _tmpNonBlockingApproval: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfNonBlockingApproval).toInt()
          _tmpNonBlockingApproval = _tmp_1 != 0
          val _tmpVerified: Int
          // verified is kept as the raw integer that was stored, with no mapping to a Boolean.
          _tmpVerified = _stmt.getLong(_columnIndexOfVerified).toInt()
          _result = PrivateSpaceIdentityKey(_tmpId,_tmpRecipientPhoneNumber,_tmpBondId,_tmpIdentityKey,_tmpFirstUse,_tmpTimestamp,_tmpNonBlockingApproval,_tmpVerified)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Rewrites the bondId of every identity row that has this phone number, so loadIdentityKey can
   * then find those rows by the new bond. Nothing changes when no row matches.
   */
  public override suspend fun migrateIdentityKeyToBondId(recipientPhoneNumber: String, bondId: String) {
    val _sql: String = "UPDATE PrivateSpaceIdentityKey SET bondId = ? WHERE recipientPhoneNumber = ? "
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, bondId)
        _argIndex = 2
        _stmt.bindText(_argIndex, recipientPhoneNumber)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Deletes every identity row for the bond, including duplicates.
   */
  public override suspend fun deleteIdentityKey(bondId: String) {
    val _sql: String = "DELETE FROM PrivateSpaceIdentityKey WHERE bondId = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, bondId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Empties the identity key table in one write transaction.
   */
  public override suspend fun deleteIdentityKeys() {
    val _sql: String = "DELETE FROM PrivateSpaceIdentityKey"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * Returns an empty list because every field in this class is bound and read with the
     * statement's built-in long, text and blob accessors, so no converter classes are needed.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
