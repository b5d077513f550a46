package com.quabenor.solvera

import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import net.zetetic.database.sqlcipher.SupportOpenHelperFactory
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * SQLCipher's native library has no build for this host, so under Robolectric the crypto database
 * (AppModule.provideCryptoDb) opens on the framework's SQLite instead, unencrypted. Tests that open
 * the chat through the started application name this shadow in their @Config.
 */
@Implements(SupportOpenHelperFactory::class)
class CryptoDatabaseOnFrameworkSqlite {
    @Implementation
    fun create(configuration: SupportSQLiteOpenHelper.Configuration): SupportSQLiteOpenHelper =
        FrameworkSQLiteOpenHelperFactory().create(configuration)
}
