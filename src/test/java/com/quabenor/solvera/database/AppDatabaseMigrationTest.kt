package com.quabenor.solvera.database

import androidx.room.Room
import androidx.sqlite.driver.AndroidSQLiteDriver
import androidx.sqlite.execSQL
import com.quabenor.solvera.models.Partner
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppDatabaseMigrationTest {

    @Test
    fun migrationTo60KeepsOnePartnerPerEmailAndBond() = runBlocking {
        val partners = migrateTo60("migration-59.db", Triple(3, "bond-a", "a@x"), Triple(5, "bond-b", "a@x"), Triple(9, "bond-c", "c@x"))
        assertEquals(setOf(3 to "bond-a", 9 to "bond-c"), partners.map { it.id to it.bondId }.toSet())
    }

    @Test
    fun migrationTo60KeepsPartnersStillWithoutEmailOrBond() = runBlocking {
        // Rows from before email and bond ids were stored still hold the '' defaults.
        val partners = migrateTo60("migration-59-blank.db", Triple(3, "", ""), Triple(4, "", ""), Triple(5, "bond-b", ""), Triple(9, "bond-c", "c@x"))
        assertEquals(setOf(3, 4, 5, 9), partners.map { it.id }.toSet())
    }

    /** Writes a version 59 file holding the given (id, bond id, email) partners, then opens it through the migration. */
    private suspend fun migrateTo60(name: String, vararg rows: Triple<Int, String, String>): List<Partner> {
        val context = RuntimeEnvironment.getApplication()
        // A file of its own: the started app may have its database open.
        val path = context.getDatabasePath(name).apply { parentFile?.mkdirs() }.path
        // A version 59 file: the tables of version 60 without the unique Partner indexes.
        AndroidSQLiteDriver().open(path).apply {
            AppDatabase_Impl().createOpenDelegate().createAllTables(this)
            execSQL("DROP INDEX index_Partner_bond_id")
            execSQL("DROP INDEX index_Partner_email")
            for ((id, bond, email) in rows) {
                prepare("INSERT INTO Partner (id, phone_number, online, active, bond_id, email, name, color, has_image, version) VALUES (?, '', -2, 0, ?, ?, 'P', 0, 0, 0)").use {
                    it.bindLong(1, id.toLong())
                    it.bindText(2, bond)
                    it.bindText(3, email)
                    it.step()
                }
            }
            execSQL("PRAGMA user_version = 59")
            close()
        }

        val db = Room.databaseBuilder(context, AppDatabase::class.java, name)
            .addMigrations(AppDatabase.MIGRATION_59_60)
            .allowMainThreadQueries()
            .build()
        return db.partnerDao().findAll().also { db.close() }
    }
}
