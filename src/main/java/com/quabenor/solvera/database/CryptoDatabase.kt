/*
 * Declares the Room database that stores the four session and key entities at schema version 2. It
 * exposes one DAO and the single upgrade step from version 1. That migration must be registered
 * with the database builder for version-1 files to open.
 */
package com.quabenor.solvera.database

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.quabenor.solvera.models.KeyPair
import com.quabenor.solvera.models.PrivateSpaceIdentityKey
import com.quabenor.solvera.models.PrivateSpaceSession
import com.quabenor.solvera.models.SignedKeyRecord

@Database(entities = [PrivateSpaceSession::class, KeyPair::class, SignedKeyRecord::class, PrivateSpaceIdentityKey::class], version = 2)
@TypeConverters(Converters::class)
abstract class CryptoDatabase : RoomDatabase() {
    abstract fun cryptoStoreDao(): SignalKeyDao

    companion object {
        const val DATABASE_NAME = "bond_crypto_database"

        val MIGRATION_1_2 =
            object : Migration(1, 2) {
                override fun migrate(db: SupportSQLiteDatabase) {
                    // SQLite only accepts adding a NOT NULL column when a default is given. The
                    // default fills existing rows until the update below copies real values in.
                    db.execSQL(
                        "ALTER TABLE PrivateSpaceSession ADD COLUMN bondId TEXT DEFAULT '' NOT NULL",
                    )
                    db.execSQL("DROP INDEX index_PrivateSpaceSession_deviceId_recipientPhoneNumber")
                    // The backfill runs before the unique index is recreated. Otherwise every
                    // existing row would hold the same default, and a device with two sessions
                    // would break the index.
                    db.execSQL("UPDATE PrivateSpaceSession SET bondId = recipientPhoneNumber")
                    db.execSQL(
                        "CREATE UNIQUE INDEX index_PrivateSpaceSession_deviceId_bondId ON PrivateSpaceSession(deviceId, bondId)",
                    )
                    db.execSQL(
                        "ALTER TABLE PrivateSpaceIdentityKey " +
                            "ADD COLUMN bondId TEXT DEFAULT '' NOT NULL",
                    )
                    // The new index is unique on bondId alone. Two identity rows copied from the
                    // same recipientPhoneNumber would make index creation, and so the whole
                    // migration, fail.
                    db.execSQL("DROP INDEX index_PrivateSpaceIdentityKey_recipientPhoneNumber")
                    db.execSQL("UPDATE PrivateSpaceIdentityKey SET bondId = recipientPhoneNumber")
                    db.execSQL(
                        "CREATE UNIQUE INDEX index_PrivateSpaceIdentityKey_bondId ON PrivateSpaceIdentityKey(bondId)",
                    )
                }
            }
    }
}
