package com.quabenor.solvera.database

import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import net.zetetic.database.sqlcipher.SupportOpenHelperFactory
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Stands in for SQLCipher's native library (net.zetetic:sqlcipher-android), which has no build for
 * this host: the crypto database the started app's component opens (AppModule.provideCryptoDb)
 * runs on the framework's SQLite, unencrypted. A test that needs it names this shadow and
 * instruments net.zetetic.database.sqlcipher in its @Config.
 */
@Implements(SupportOpenHelperFactory::class)
class ShadowSupportOpenHelperFactory {
    @Implementation
    fun create(configuration: SupportSQLiteOpenHelper.Configuration): SupportSQLiteOpenHelper =
        FrameworkSQLiteOpenHelperFactory().create(configuration)
}
