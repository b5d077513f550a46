/*
 * Declares the app's Room database: the entity list and version 60 in the annotation, abstract DAO
 * getters that Room implements, and a chain of Migration constants that carries an installed
 * database from schema 17 up to 60, one version per step. Each migration issues raw SQL through
 * SupportSQLiteDatabase, mostly through the execStatements helper, which runs statements strictly
 * in the order given. Many steps use the SQLite rebuild pattern: create a _new table in the target
 * shape, copy rows into it, drop the old table and rename the new one. They do this because
 * SQLite's ALTER TABLE cannot change a column's type, nullability or keys. The migrations share no
 * state, except that MIGRATION_51_52 reads the signed-in Firebase user.
 */
package com.quabenor.solvera.database;

import androidx.room.Database;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.quabenor.heart.entities.HeartbeatItem;
import com.quabenor.heart.entities.DeviceRecordDao;
import com.quabenor.heart.entities.Request;
import com.quabenor.heart.entities.PairingRequestDao;
import com.quabenor.solvera.models.ChatMessage;
import com.quabenor.solvera.models.Partner;
import com.quabenor.solvera.models.ReceivedMessage;
import com.quabenor.solvera.models.SentMessage;
import com.quabenor.solvera.models.TouchMeaning;
import com.quabenor.solvera.models.TouchMeaningRecommendation;
import com.quabenor.solvera.models.User;
import timber.log.Timber;

/**
 * Registers the nine entity classes and schema version 60 with Room, which generates the
 * implementation of this abstract class. The autoMigrations list is empty, so the steps between
 * older versions and 60 are the hand-written Migration constants below, chained by their start and
 * end versions. After migrating, Room compares the resulting tables with the entities. A SQL
 * string here that drifts from an entity's columns, types, nullability or indexes therefore fails
 * when the database is opened.
 */
@Database(entities = {User.class, Partner.class, ReceivedMessage.class, SentMessage.class,
        TouchMeaning.class, TouchMeaningRecommendation.class, Request.class,
        HeartbeatItem.class, ChatMessage.class}, version = 60, autoMigrations = {})

public abstract class AppDatabase extends RoomDatabase {

    public static final String DATABASE_NAME = "bond_database";

    // Room supplies the body of this getter and of each abstract getter below, and each returns a
    // DAO tied to this database instance.
    public abstract UserDao userDao();

    public abstract PartnerDao partnerDao();

    public abstract ReceivedMessageDao receivedMessageDao();

    public abstract SentMessageDao sentMessageDao();

    public abstract MessageDao allMessagesDao();

    public abstract TouchMeaningDao touchMeaningDao();

    public abstract MeaningRecommendationDao touchMeaningRecommendationDao();

    public abstract PairingRequestDao requestDao();

    public abstract DeviceRecordDao heartbeatDao();

    public abstract ChatMessageDao chatMessageDao();

    /**
     * Runs the statements in order; if one throws, the later ones are not run.
     */
    private static void execStatements(final SupportSQLiteDatabase database, final String... statements) {
        // Each string must hold exactly one SQL statement. execSQL runs a single statement, which
        // is why the helper takes separate strings rather than one semicolon-joined script.
        for (String statement : statements) {
            // Nothing here catches the exception, so a failing statement propagates out of the
            // calling migrate method. MIGRATION_47_48 is the only migration that catches one
            // itself, around single execSQL calls.
            database.execSQL(statement);
        }
    }

    // Moves ReceivedMessage from 17 to 18 by rebuilding it, because the new receivedTimestamp
    // column is NOT NULL and each existing row needs a value. The copy fills it from the old
    // timestamp column, so a row with timestamp 1500 comes out with both timestamp and
    // receivedTimestamp set to 1500. A row whose timestamp is null cannot meet the NOT NULL rule
    // and makes the INSERT throw. recipient becomes the primary key, so the table holds at most
    // one row per recipient, and its foreign key to User(phone_number) declares cascade deletion.
    public final static Migration MIGRATION_17_18 = new Migration(17, 18) {
        @Override
        public void migrate(final SupportSQLiteDatabase database) {
            // The four statements must keep this order. The copy reads the old table, so it has to
            // come before the DROP, and the RENAME can only succeed once the name ReceivedMessage
            // is free.
            execStatements(database,
                    "CREATE TABLE IF NOT EXISTS ReceivedMessage_new  (" +
                            "id TEXT, " +
                            "sender TEXT, " +
                            "recipient TEXT NOT NULL, " +
                            "status INTEGER NOT NULL, " +
                            "receivedTimestamp INTEGER NOT NULL, " +
                            "timestamp INTEGER, pattern TEXT, " +
                            "PRIMARY KEY(recipient), " +
                            "FOREIGN KEY(recipient) REFERENCES User(phone_number) ON UPDATE NO ACTION ON DELETE CASCADE) ",
                    "INSERT INTO ReceivedMessage_new (id, sender, recipient, status, receivedTimestamp, timestamp, pattern) SELECT id, sender, recipient, status, timestamp, timestamp, pattern FROM ReceivedMessage",
                    "DROP TABLE ReceivedMessage",
                    "ALTER TABLE ReceivedMessage_new RENAME TO ReceivedMessage"
            );
        }
    };

    // Rebuilds ReceivedMessage again for 18 to 19 and adds location and presence columns to
    // PairedUser and User. Unlike version 18, the primary key is now an INTEGER AUTOINCREMENT
    // internal_id, so several rows may share one recipient.
    public final static Migration MIGRATION_18_19 = new Migration(18, 19) {
        @Override
        public void migrate(final SupportSQLiteDatabase database) {
            // internal_id is not named in the INSERT, so SQLite assigns 1, 2, 3 and so on to the
            // copied rows in the order the SELECT returns them.
            execStatements(database,
                    "CREATE TABLE IF NOT EXISTS ReceivedMessage_new  (" +
                            "id TEXT, " +
                            "sender TEXT, " +
                            "recipient TEXT NOT NULL, " +
                            "status INTEGER NOT NULL, " +
                            "receivedTimestamp INTEGER NOT NULL, " +
                            "internal_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                            "timestamp INTEGER, pattern TEXT, " +
                            "FOREIGN KEY(recipient) REFERENCES User(phone_number) ON UPDATE NO ACTION ON DELETE CASCADE) ",
                    "INSERT INTO ReceivedMessage_new (id, sender, recipient, status, receivedTimestamp, timestamp, pattern) SELECT id, sender, recipient, status, timestamp, timestamp, pattern FROM ReceivedMessage",
                    "DROP TABLE ReceivedMessage",
                    "ALTER TABLE ReceivedMessage_new RENAME TO ReceivedMessage"
            );

            // online is NOT NULL, and SQLite rejects ADD COLUMN ... NOT NULL without a non-null
            // default, so every existing PairedUser row receives -2. latitude and longitude are
            // added as nullable INTEGER columns and start as null. The UPDATE then writes -1000
            // into latitude for a single row, the one the LIMIT 1 subquery returns; with no ORDER
            // BY, that is whichever row SQLite reads first. On an empty table the subquery yields
            // null, phone_number = null matches nothing, and no row changes.
            execStatements(database,
                    "ALTER TABLE PairedUser ADD COLUMN online INTEGER NOT NULL DEFAULT -2",
                    "ALTER TABLE PairedUser ADD COLUMN latitude INTEGER",
                    "ALTER TABLE PairedUser ADD COLUMN longitude INTEGER",
                    "UPDATE PairedUser SET latitude = -1000 WHERE phone_number = (SELECT phone_number FROM PairedUser LIMIT 1)"
            );

            // Repeats the single-row -1000 write for PairedUser.longitude. It then gives User its
            // own nullable latitude and longitude and marks one User row's latitude the same way.
            // Each UPDATE evaluates its own LIMIT 1 subquery.
            execStatements(database,
                    "UPDATE PairedUser SET longitude = -1000 WHERE phone_number = (SELECT phone_number FROM PairedUser LIMIT 1)",
                    "ALTER TABLE User ADD COLUMN latitude INTEGER",
                    "ALTER TABLE User ADD COLUMN longitude INTEGER",
                    "UPDATE User SET latitude = -1000 WHERE phone_number = (SELECT phone_number FROM User LIMIT 1)"
            );

            // Completes the pair for User.longitude. Rows other than the one the subquery picks
            // keep null in both coordinates.
            database.execSQL("UPDATE User SET longitude = -1000 WHERE phone_number = (SELECT phone_number FROM User LIMIT 1)");
        }
    };

    // Rebuilds User and PairedUser for 19 to 20 and adds the Weather table. User_new lists no
    // latitude or longitude, so the columns added in version 19 are dropped along with their
    // values. PairedUser keeps its coordinates but retypes them to REAL, gains battery and region
    // columns, and takes its photo_uri from the old edited_photo_uri column.
    public final static Migration MIGRATION_19_20 = new Migration(19, 20) {
        @Override
        public void migrate(final SupportSQLiteDatabase database) {
            // Only the eight listed columns survive the copy. phone_number stays the primary key,
            // so User rows keep the key that PairedUser's foreign key refers to.
            execStatements(database,
                    "CREATE TABLE IF NOT EXISTS User_new  (phone_number TEXT PRIMARY KEY NOT NULL, " +
                            "photo_uri TEXT, " +
                            "session_uri TEXT, " +
                            "dirty INTEGER NOT NULL, " +
                            "name TEXT, " +
                            "color INTEGER, " +
                            "has_image INTEGER,  " +
                            "version INTEGER " +
                            ") ",
                    "INSERT INTO User_new (phone_number, photo_uri, session_uri, dirty, name, color, has_image, version) " +
                            "SELECT phone_number, photo_uri, session_uri, dirty, name, color, has_image, version FROM User",
                    "DROP TABLE User",
                    "ALTER TABLE User_new RENAME TO User"
            );

            // SQLite index names are global to the schema, so the old unique index must be dropped
            // before one with the same name can be created on PairedUser_new. The index is built
            // before the copy, so the INSERT runs under the uniqueness rule on (phone_number,
            // current_user_phone_number) and throws on a repeated pair. The new photo_uri is
            // filled from edited_photo_uri. INTEGER coordinates such as -1000 are stored into the
            // REAL columns as -1000.0.
            execStatements(database,
                    "CREATE TABLE IF NOT EXISTS PairedUser_new  (phone_number TEXT PRIMARY KEY NOT NULL, " +
                            "current_user_phone_number TEXT, " +
                            "photo_uri TEXT, " +
                            "invitation_status TEXT, " +
                            "invitation_date INTEGER,  " +
                            "seenBonded INTEGER NOT NULL, " +
                            "online INTEGER NOT NULL, " +
                            "name TEXT, " +
                            " color INTEGER, " +
                            "has_image INTEGER, " +
                            "version INTEGER, " +
                            " latitude REAL, longitude REAL, " +
                            " FOREIGN KEY(current_user_phone_number) REFERENCES User(phone_number) " +
                            " ON UPDATE NO ACTION ON DELETE CASCADE" +
                            " ) ",
                    "DROP INDEX index_PairedUser_phone_number_current_user_phone_number",
                    "CREATE UNIQUE INDEX index_PairedUser_phone_number_current_user_phone_number ON " +
                            " PairedUser_new(phone_number, current_user_phone_number)",
                    "INSERT INTO PairedUser_new (phone_number, current_user_phone_number, photo_uri, invitation_status, invitation_date, seenBonded, online, " +
                            " name, color, has_image, version, " +
                            " latitude, longitude) " +
                            " SELECT phone_number, current_user_phone_number,  edited_photo_uri, invitation_status, invitation_date, seenBonded, online, " +
                            "name, color, has_image, version, latitude, longitude FROM PairedUser"
            );
            // Dropping PairedUser also drops any index still attached to it. The index created on
            // PairedUser_new moves with that table through the rename. The battery columns are NOT
            // NULL with default -1, so every existing row reads -1 until it is written.
            execStatements(database,
                    "DROP TABLE PairedUser",
                    "ALTER TABLE PairedUser_new RENAME TO PairedUser",
                    "ALTER TABLE PairedUser ADD COLUMN phone_battery INTEGER NOT NULL DEFAULT -1",
                    "ALTER TABLE PairedUser ADD COLUMN bond_battery INTEGER NOT NULL DEFAULT -1"
            );
            // The region columns are nullable text and start as null. Weather is a standalone
            // table with its own AUTOINCREMENT id and no foreign key. IF NOT EXISTS leaves an
            // already present Weather table untouched.
            execStatements(database,
                    "ALTER TABLE PairedUser ADD COLUMN admin_area TEXT",
                    "ALTER TABLE PairedUser ADD COLUMN country TEXT",
                    "ALTER TABLE PairedUser ADD COLUMN timezone TEXT",
                    "CREATE TABLE IF NOT EXISTS Weather  (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL," +
                            " latitude REAL NOT NULL, longitude REAL NOT NULL, " +
                            "weather_timestamp INTEGER NOT NULL, temperature REAL NOT NULL, " +
                            " weather_code TEXT " +
                            " ) "
            );
        }
    };

    // Adds a nullable encounter_date; existing partners read null until it is set.
    public final static Migration MIGRATION_20_21 = new Migration(20, 21) {
        @Override
        public void migrate(final SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE PairedUser ADD COLUMN encounter_date INTEGER");
        }
    };

    // Adds a nullable encounter_date_modified next to the column from version 21; existing rows
    // read null.
    public final static Migration MIGRATION_21_22 = new Migration(21, 22) {
        @Override
        public void migrate(final SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE PairedUser ADD COLUMN encounter_date_modified INTEGER");
        }
    };

    // Both message tables gain playing_status NOT NULL with default 0. SQLite needs that default
    // to fill the column in rows that already exist.
    public final static Migration MIGRATION_22_23 = new Migration(22, 23) {
        @Override
        public void migrate(final SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE SentMessage ADD COLUMN playing_status INTEGER NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE ReceivedMessage ADD COLUMN playing_status INTEGER NOT NULL DEFAULT 0");
        }
    };

    // Creates ChatMessage for version 24 with a TEXT id as primary key, no foreign keys and no
    // indexes. IF NOT EXISTS turns the statement into a no-op if the table name is already taken.
    public final static Migration MIGRATION_23_24 = new Migration(23, 24) {
        @Override
        public void migrate(final SupportSQLiteDatabase database) {
            database.execSQL("CREATE TABLE IF NOT EXISTS ChatMessage  (" +
                    "id TEXT PRIMARY KEY NOT NULL, " +
                    " server_id TEXT, " +
                    " sender TEXT NOT NULL, recipient TEXT NOT NULL, " +
                    "type INTEGER NOT NULL, status INTEGER NOT NULL, " +
                    "bookmarkStatus INTEGER NOT NULL, " +
                    "message TEXT, " +
                    "timestamp INTEGER NOT NULL" +
                    " ) "
            );
        }
    };

    // Adds a nullable email column to User; existing users read null.
    public final static Migration MIGRATION_24_25 = new Migration(24, 25) {
        @Override
        public void migrate(final SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE User ADD COLUMN email TEXT");
        }
    };

    // Replaces ChatMessage for version 26: id becomes INTEGER AUTOINCREMENT and downloadStatus is
    // added. The table is dropped rather than copied, so chat rows stored under version 25 are
    // discarded. DROP TABLE IF EXISTS keeps the step from throwing when ChatMessage is absent.
    public final static Migration MIGRATION_25_26 = new Migration(25, 26) {
        @Override
        public void migrate(final SupportSQLiteDatabase database) {
            database.execSQL("DROP TABLE IF EXISTS ChatMessage");
            database.execSQL("CREATE TABLE IF NOT EXISTS ChatMessage  (" +
                    "id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                    " server_id TEXT, " +
                    " sender TEXT NOT NULL, recipient TEXT NOT NULL, " +
                    "type INTEGER NOT NULL, status INTEGER NOT NULL, " +
                    "bookmarkStatus INTEGER NOT NULL, " +
                    " downloadStatus INTEGER NOT NULL, " +
                    " message TEXT, " +
                    "timestamp INTEGER NOT NULL" +
                    " ) "
            );
        }
    };

    // Recreates ChatMessage again to add server_timestamp NOT NULL. As in the previous step, the
    // drop discards every stored chat row instead of copying it.
    public final static Migration MIGRATION_26_27 = new Migration(26, 27) {
        @Override
        public void migrate(final SupportSQLiteDatabase database) {
            database.execSQL("DROP TABLE IF EXISTS ChatMessage");
            database.execSQL("CREATE TABLE IF NOT EXISTS ChatMessage  (" +
                    "id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                    " server_id TEXT, " +
                    " sender TEXT NOT NULL, recipient TEXT NOT NULL, " +
                    "type INTEGER NOT NULL, status INTEGER NOT NULL, " +
                    "bookmarkStatus INTEGER NOT NULL, " +
                    " downloadStatus INTEGER NOT NULL, " +
                    " message TEXT, " +
                    "timestamp INTEGER NOT NULL, " +
                    " server_timestamp INTEGER NOT NULL" +
                    " ) "
            );
        }
    };

    // Drops and recreates ChatMessage a third time in a row, adding screenshotDetected NOT NULL,
    // and rows saved under version 27 do not carry over. A device upgrading from 25 to 28 runs all
    // three steps and ends with an empty version 28 table.
    public final static Migration MIGRATION_27_28 = new Migration(27, 28) {
        @Override
        public void migrate(final SupportSQLiteDatabase database) {
            database.execSQL("DROP TABLE IF EXISTS ChatMessage");
            database.execSQL("CREATE TABLE IF NOT EXISTS ChatMessage  (" +
                    "id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                    " server_id TEXT, " +
                    " sender TEXT NOT NULL, recipient TEXT NOT NULL, " +
                    "type INTEGER NOT NULL, status INTEGER NOT NULL, " +
                    "bookmarkStatus INTEGER NOT NULL, " +
                    " downloadStatus INTEGER NOT NULL, " +
                    " screenshotDetected INTEGER NOT NULL, " +
                    " message TEXT, " +
                    "timestamp INTEGER NOT NULL, " +
                    " server_timestamp INTEGER NOT NULL" +
                    " ) "
            );
        }
    };

    // Gives User location columns typed REAL. Version 20 dropped the earlier INTEGER ones, so
    // these ADD COLUMN calls do not collide with an existing name. Weather gains admin_area.
    public final static Migration MIGRATION_28_29 = new Migration(28, 29) {
        @Override
        public void migrate(final SupportSQLiteDatabase database) {
            execStatements(database,
                    "ALTER TABLE User ADD COLUMN latitude REAL",
                    "ALTER TABLE User ADD COLUMN longitude REAL",
                    "ALTER TABLE User ADD COLUMN admin_area TEXT",
                    "ALTER TABLE User ADD COLUMN country TEXT"
            );
            // Version 19 marked a single row, but these UPDATEs have no WHERE clause and write
            // -1000 into latitude and longitude of every User row. No user is left with null
            // coordinates after this step.
            execStatements(database,
                    "ALTER TABLE User ADD COLUMN timezone TEXT",
                    "ALTER TABLE Weather ADD COLUMN admin_area TEXT",
                    "UPDATE User SET latitude = -1000 ", "UPDATE User SET longitude = -1000 "
            );
        }
    };

    // Links messages to touch meanings through nullable meaning_id columns and creates
    // TouchMeaning, keyed by an INTEGER AUTOINCREMENT internal_id. _id is nullable and not yet
    // unique, so repeated _id values are allowed until version 35.
    public final static Migration MIGRATION_29_30 = new Migration(29, 30) {
        @Override
        public void migrate(final SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE SentMessage ADD COLUMN meaning_id TEXT");
            database.execSQL("ALTER TABLE ReceivedMessage ADD COLUMN meaning_id TEXT");

            database.execSQL("CREATE TABLE IF NOT EXISTS TouchMeaning  (" +
                    "internal_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                    "_id TEXT, " +
                    "user_phone_number TEXT NOT NULL, " +
                    " paired_phone_number TEXT NOT NULL, " +
                    " name TEXT NOT NULL, " +
                    " pattern TEXT NOT NULL, " +
                    " timestamp INTEGER NOT NULL " +
                    " ) "
            );
        }
    };

    // Creates TouchMeaningRecommendation keyed by a TEXT id, so two recommendations cannot share
    // an id; all three columns are NOT NULL.
    public final static Migration MIGRATION_30_31 = new Migration(30, 31) {
        @Override
        public void migrate(final SupportSQLiteDatabase database) {
            database.execSQL("CREATE TABLE IF NOT EXISTS TouchMeaningRecommendation  (" +
                    "id TEXT PRIMARY KEY NOT NULL, " +
                    "name TEXT NOT NULL, " +
                    " timestamp INTEGER NOT NULL " +
                    " ) "
            );
        }
    };

    // is_new is NOT NULL with default 0, so meanings that already exist read 0. SQLite accepts
    // DEFAULT before NOT NULL in a column definition.
    public final static Migration MIGRATION_31_32 = new Migration(31, 32) {
        @Override
        public void migrate(final SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE TouchMeaning ADD COLUMN is_new INTEGER DEFAULT 0 NOT NULL");
        }
    };

    // Adds a nullable vibration column to both User and PairedUser. Existing rows read null until
    // version 36 replaces nulls with 70 during its copy.
    public final static Migration MIGRATION_32_33 = new Migration(32, 33) {
        @Override
        public void migrate(final SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE User ADD COLUMN vibration INTEGER");
            database.execSQL("ALTER TABLE PairedUser ADD COLUMN vibration INTEGER");
        }
    };

    // startColor and endColor are nullable, so existing meanings carry no colors until one is
    // written.
    public final static Migration MIGRATION_33_34 = new Migration(33, 34) {
        @Override
        public void migrate(final SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE TouchMeaning ADD COLUMN startColor INTEGER");
            database.execSQL("ALTER TABLE TouchMeaning ADD COLUMN endColor INTEGER");
        }
    };

    // Rebuilds TouchMeaning for 34 to 35 so that _id becomes unique, collapsing rows that share an
    // _id into one.
    public final static Migration MIGRATION_34_35 = new Migration(34, 35) {
        @Override
        public void migrate(final SupportSQLiteDatabase database) {
            // The unique index is created on TouchMeaning_new before the copy, and the SELECT
            // feeds it one row per _id. In a query with a single MIN aggregate, SQLite takes the
            // bare columns from the row that holds the minimum, so each group keeps its earliest
            // row whole. For example, rows with internal_id 4 and 7 and _id 'a' become row 4 with
            // row 4's name and pattern. GROUP BY also puts all null _id values into one group, so
            // those rows shrink to one as well.
            execStatements(database,
                    "CREATE TABLE IF NOT EXISTS TouchMeaning_new  (" +
                            "internal_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                            "_id TEXT, " +
                            "user_phone_number TEXT NOT NULL, " +
                            " paired_phone_number TEXT NOT NULL, " +
                            " name TEXT NOT NULL, " +
                            " pattern TEXT NOT NULL, " +
                            " timestamp INTEGER NOT NULL, " +
                            " is_new INTEGER DEFAULT 0 NOT NULL, " +
                            " startColor INTEGER, " +
                            " endColor INTEGER" +
                            " ) ",
                    "CREATE UNIQUE INDEX index_TouchMeaning__id ON TouchMeaning_new (_id)",
                    "INSERT INTO TouchMeaning_new (internal_id, _id, user_phone_number, paired_phone_number," +
                            "name, pattern, timestamp, is_new, startColor, endColor) " +
                            "SELECT MIN(internal_id) as internal_id, _id, user_phone_number, paired_phone_number, name, pattern, timestamp, is_new, startColor, endColor FROM TouchMeaning " +
                            "GROUP BY _id",
                    "DROP TABLE TouchMeaning");

            // The rename comes only after the old table is dropped, because the name TouchMeaning
            // must be free. Copied rows keep their old internal_id values, since the INSERT names
            // that column.
            database.execSQL("ALTER TABLE TouchMeaning_new RENAME TO TouchMeaning");
        }
    };

    // Tightens nullability across ReceivedMessage, SentMessage, User, PairedUser and ChatMessage
    // for version 36. In the message tables, timestamp and pattern become NOT NULL, so an old row
    // with a null in either makes its INSERT throw, while recipient becomes nullable. SentMessage
    // gains a foreign key from sender to User(phone_number) with cascade deletion. Both message
    // copies list internal_id explicitly, so existing ids are kept rather than renumbered. For the
    // other tables, ifnull in the copy supplies fallback values instead of failing.
    public final static Migration MIGRATION_35_36 = new Migration(35, 36) {
        @Override
        public void migrate(final SupportSQLiteDatabase database) {
            // Building new tables
            execStatements(database,
            "CREATE TABLE IF NOT EXISTS ReceivedMessage_new (" +
                    "status INTEGER NOT NULL, " +
                    "receivedTimestamp INTEGER NOT NULL, " +
                    "id TEXT, " +
                    "sender TEXT, " +
                    "recipient TEXT, " +
                    "internal_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                    "meaning_id TEXT, " +
                    "playing_status INTEGER NOT NULL, " +
                    "timestamp INTEGER NOT NULL, " +
                    "pattern TEXT NOT NULL, " +
                    "FOREIGN KEY(recipient) REFERENCES User(phone_number) ON UPDATE NO ACTION ON DELETE CASCADE " +
                    ") ",
            "CREATE TABLE IF NOT EXISTS SentMessage_new (" +
                    "status INTEGER NOT NULL, " +
                    "id TEXT, " +
                    "sender TEXT, " +
                    "recipient TEXT, " +
                    "internal_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                    "meaning_id TEXT, " +
                    "playing_status INTEGER NOT NULL, " +
                    "timestamp INTEGER NOT NULL, " +
                    "pattern TEXT NOT NULL, " +
                    "FOREIGN KEY(sender) REFERENCES User(phone_number) ON UPDATE NO ACTION ON DELETE CASCADE " +
                    ")",

            // Copying content from old to new table
            "INSERT INTO ReceivedMessage_new (status, receivedTimestamp, id, sender, " +
                    "recipient, internal_id, meaning_id, playing_status, timestamp, pattern) " +
                    "SELECT status, receivedTimestamp, id, sender, " +
                    "recipient, internal_id, meaning_id, playing_status, timestamp, pattern " +
                    "FROM ReceivedMessage",

            "INSERT INTO SentMessage_new (status, id, sender, " +
                    "recipient, internal_id, meaning_id, playing_status, timestamp, pattern) " +
                    "SELECT status, id, sender, " +
                    "recipient, internal_id, meaning_id, playing_status, timestamp, pattern " +
                    "FROM SentMessage");

            // Deleting old tables and renaming the new ones
            execStatements(database,
                    "DROP TABLE ReceivedMessage",
                    "ALTER TABLE ReceivedMessage_new RENAME TO ReceivedMessage",

                    "DROP TABLE SentMessage",
                    "ALTER TABLE SentMessage_new RENAME TO SentMessage");

            // User_new makes name, color, has_image and version NOT NULL and gives vibration a
            // default of 70. The SELECT fills gaps through ifnull: a user with null name, color
            // and vibration is copied as name '', color 0 and vibration 70. A stored vibration of
            // 40 stays 40.
            execStatements(database,
            "CREATE TABLE IF NOT EXISTS User_new (phone_number TEXT NOT NULL, " +
                    "email TEXT, " +
                    "photo_uri TEXT, " +
                    "session_uri TEXT, " +
                    "dirty INTEGER NOT NULL, " +
                    "name TEXT NOT NULL, " +
                    "color INTEGER NOT NULL, " +
                    "vibration INTEGER NOT NULL DEFAULT 70, " +
                    "has_image INTEGER NOT NULL, " +
                    "version INTEGER NOT NULL, " +
                    "latitude REAL, " +
                    "longitude REAL, " +
                    "timezone TEXT, " +
                    "admin_area TEXT, " +
                    "country TEXT, " +
                    "PRIMARY KEY(phone_number))",

            "INSERT INTO User_new(phone_number, email, photo_uri, session_uri, dirty, name, color, vibration, has_image, version, latitude, longitude, timezone, admin_area, country)" +
                    "SELECT phone_number, email, photo_uri, session_uri, " +
                    "dirty, ifnull(name, ''), ifnull(color, 0), ifnull(vibration, 70), ifnull(has_image, 0), ifnull(version, 0), latitude, longitude, timezone, admin_area, country " +
                    "FROM User",

            "DROP TABLE User", "ALTER TABLE User_new RENAME TO User");

            // PairedUser gets the same ifnull fallbacks for name, color, vibration, has_image and
            // version. phone_number becomes an explicit primary key alongside the unique
            // (phone_number, current_user_phone_number) index, which again must be dropped by name
            // before it can be recreated on the _new table. current_user_phone_number becomes NOT
            // NULL, so a partner row with a null owner cannot be copied.
            execStatements(database,
            // Create the new table
            "CREATE TABLE IF NOT EXISTS PairedUser_new (phone_number TEXT NOT NULL, " +
                    "current_user_phone_number TEXT NOT NULL, photo_uri TEXT, invitation_status TEXT, invitation_date INTEGER, " +
                    "seenBonded INTEGER NOT NULL, online INTEGER NOT NULL, phone_battery INTEGER NOT NULL, bond_battery INTEGER NOT NULL, " +
                    "encounter_date INTEGER, encounter_date_modified INTEGER, name TEXT NOT NULL, color INTEGER NOT NULL, vibration INTEGER NOT NULL DEFAULT 70, has_image INTEGER NOT NULL, " +
                    "version INTEGER NOT NULL, latitude REAL, longitude REAL, timezone TEXT, admin_area TEXT, country TEXT, " +
                    "PRIMARY KEY(phone_number), FOREIGN KEY(current_user_phone_number) REFERENCES User(phone_number) ON UPDATE NO ACTION ON DELETE CASCADE " +
                    ") ",
            // Create the index
            "DROP INDEX index_PairedUser_phone_number_current_user_phone_number",
            "CREATE UNIQUE INDEX index_PairedUser_phone_number_current_user_phone_number ON " +
                    " PairedUser_new(phone_number, current_user_phone_number)",
            // Copy the data
            "INSERT INTO PairedUser_new(phone_number, current_user_phone_number, " +
                    " photo_uri, " +
                    " invitation_status, invitation_date, " +
                    " seenBonded, online, phone_battery, bond_battery, encounter_date, encounter_date_modified, name, color, vibration, has_image, version, " +
                    "latitude, longitude, timezone, admin_area, country) " +
                    "SELECT phone_number, current_user_phone_number, photo_uri, invitation_status, invitation_date, seenBonded, online, phone_battery, bond_battery, " +
                    "encounter_date, encounter_date_modified, ifnull(name, ''), ifnull(color, 0), ifnull(vibration, 70), ifnull(has_image, 0), ifnull(version, 0), latitude, longitude, timezone, admin_area, country " +
                    "FROM PairedUser");

            // The PairedUser drop and rename must finish before the ChatMessage rebuild starts.
            // ChatMessage keeps its ids because id is copied explicitly. message becomes NOT NULL,
            // with '' standing in for any null text, so a row with no message is copied with an
            // empty string.
            execStatements(database,
            // Remove the old table
            "DROP TABLE PairedUser",
            // Rename the new table
            "ALTER TABLE PairedUser_new RENAME TO PairedUser",
            // Create the new table ChatMessage
            "CREATE TABLE IF NOT EXISTS ChatMessage_new (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                    "server_id TEXT, " +
                    "sender TEXT NOT NULL, " +
                    "recipient TEXT NOT NULL, " +
                    "type INTEGER NOT NULL, " +
                    "status INTEGER NOT NULL, " +
                    "bookmarkStatus INTEGER NOT NULL, " +
                    "downloadStatus INTEGER NOT NULL, " +
                    "screenshotDetected INTEGER NOT NULL, " +
                    "message TEXT NOT NULL, " +
                    "timestamp INTEGER NOT NULL, " +
                    "server_timestamp INTEGER NOT NULL" +
                    ")",
            // Copy the data
            "INSERT INTO ChatMessage_new(id , server_id , sender , recipient, type, status, bookmarkStatus," +
                    " downloadStatus, screenshotDetected, message, timestamp,  server_timestamp) " +
                    "SELECT id , server_id , sender , recipient, type, status, bookmarkStatus, " +
                    "downloadStatus, screenshotDetected, ifnull(message,''), timestamp,  server_timestamp " +
                    "FROM ChatMessage");

            // Remove the old table
            database.execSQL("DROP TABLE ChatMessage");
            // Rename the new table
            database.execSQL("ALTER TABLE ChatMessage_new RENAME TO ChatMessage");
        }
    };

    // Rebuilds PairedUser for version 37. It adds active NOT NULL, which the copy sets to 0 for
    // each existing partner, and three nullable bond columns that start as null. Otherwise the
    // column list and the ifnull fallbacks match version 36.
    public final static Migration MIGRATION_36_37 = new Migration(36, 37) {
        @Override
        public void migrate(final SupportSQLiteDatabase database) {
            // The literal 0 in the SELECT lines up with active in the INSERT list. bond_message,
            // bond_icon and bond_color are left out of that list and therefore take null.
            execStatements(database,
            // Create the new table
            "CREATE TABLE IF NOT EXISTS PairedUser_new (phone_number TEXT NOT NULL, " +
                    "current_user_phone_number TEXT NOT NULL, active INTEGER NOT NULL, photo_uri TEXT, invitation_status TEXT, invitation_date INTEGER, " +
                    "seenBonded INTEGER NOT NULL, online INTEGER NOT NULL, phone_battery INTEGER NOT NULL, bond_battery INTEGER NOT NULL, " +
                    "encounter_date INTEGER, encounter_date_modified INTEGER, name TEXT NOT NULL, color INTEGER NOT NULL, vibration INTEGER NOT NULL DEFAULT 70, has_image INTEGER NOT NULL, " +
                    "version INTEGER NOT NULL, latitude REAL, longitude REAL, timezone TEXT, admin_area TEXT, country TEXT, " +
                    "bond_message TEXT, bond_icon TEXT, bond_color INT, " +
                    "PRIMARY KEY(phone_number), FOREIGN KEY(current_user_phone_number) REFERENCES User(phone_number) ON UPDATE NO ACTION ON DELETE CASCADE " +
                    ") ",
            // Create the index
            "DROP INDEX index_PairedUser_phone_number_current_user_phone_number",
            "CREATE UNIQUE INDEX index_PairedUser_phone_number_current_user_phone_number ON " +
                    " PairedUser_new(phone_number, current_user_phone_number)",
            // Copy the data
            "INSERT INTO PairedUser_new(phone_number, current_user_phone_number, active, " +
                    "photo_uri, " +
                    " invitation_status, invitation_date, " +
                    " seenBonded, online, phone_battery, bond_battery, encounter_date, encounter_date_modified, name, color, vibration, has_image, version, " +
                    "latitude, longitude, timezone, admin_area, country) " +
                    "SELECT phone_number, current_user_phone_number, 0, photo_uri, invitation_status, invitation_date, seenBonded, online, phone_battery, bond_battery, " +
                    "encounter_date, encounter_date_modified, ifnull(name, ''), ifnull(color, 0), ifnull(vibration, 70), ifnull(has_image, 0), ifnull(version, 0), latitude, longitude, timezone, admin_area, country " +
                    "FROM PairedUser");

            // Remove the old table
            database.execSQL("DROP TABLE PairedUser");
            // Rename the new table
            database.execSQL("ALTER TABLE PairedUser_new RENAME TO PairedUser");
        }
    };

    // Adds a nullable bond_message_date_modified to PairedUser and creates heartbeatitem. That
    // table is keyed by a local AUTOINCREMENT localId and holds id as a separate nullable text
    // column.
    public final static Migration MIGRATION_37_38 = new Migration(37, 38) {
        @Override
        public void migrate(final SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE PairedUser ADD COLUMN bond_message_date_modified INTEGER");

            // Every content column is NOT NULL without a default, so any insert into heartbeatitem
            // must supply each of them; only id may be null.
            database.execSQL("CREATE TABLE IF NOT EXISTS heartbeatitem (" +
                    "id TEXT, " +
                    "pattern TEXT NOT NULL, " +
                    "name TEXT NOT NULL, " +
                    "color INTEGER NOT NULL, " +
                    "message TEXT NOT NULL, " +
                    "type TEXT NOT NULL, " +
                    "createDate TEXT NOT NULL, " +
                    "createBy TEXT NOT NULL, " +
                    "localId INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)"
            );

            // The unique index stops two rows from sharing a non-null id. SQLite treats nulls as
            // distinct in unique indexes, so any number of rows may have a null id.
            database.execSQL("CREATE UNIQUE INDEX index_heartbeatitem_id ON heartbeatitem (id)");
        }
    };

    // Adds vibration_balance_level (default 3) and generation (default '2', stored as text) to the
    // user tables, and generation to both message tables and TouchMeaning. Each column is NOT NULL
    // with a default, which is what lets SQLite add it to tables that already contain rows.
    public static final Migration MIGRATION_38_39 = new Migration(38, 39) {
        @Override
        public void migrate(final SupportSQLiteDatabase database) {
            execStatements(database,
                    "ALTER TABLE User ADD COLUMN vibration_balance_level INTEGER DEFAULT 3 NOT NULL",
                    "ALTER TABLE User ADD COLUMN generation TEXT DEFAULT '2' NOT NULL",
                    "ALTER TABLE PairedUser ADD COLUMN vibration_balance_level INTEGER DEFAULT 3 NOT NULL",
                    "ALTER TABLE PairedUser ADD COLUMN generation TEXT DEFAULT '2' NOT NULL"
            );
            // The same default applies to existing received, sent and meaning rows, so each reads
            // generation '2' after this step.
            database.execSQL("ALTER TABLE ReceivedMessage ADD COLUMN generation TEXT DEFAULT '2' NOT NULL");
            database.execSQL("ALTER TABLE SentMessage ADD COLUMN generation TEXT DEFAULT '2' NOT NULL");
            database.execSQL("ALTER TABLE TouchMeaning ADD COLUMN generation TEXT DEFAULT '2' NOT NULL");
        }
    };

    // Creates the request table, keyed by an AUTOINCREMENT localId with a nullable text id and its
    // date stored as TEXT. It also adds a selected flag to heartbeatitem that starts at 0 for
    // existing rows.
    public final static Migration MIGRATION_39_40 = new Migration(39, 40) {
        @Override
        public void migrate(final SupportSQLiteDatabase database) {
            database.execSQL("CREATE TABLE IF NOT EXISTS request ("
                    + "id TEXT, "
                    + "fromUser TEXT NOT NULL, "
                    + "toUser TEXT NOT NULL, "
                    + "createdDate TEXT NOT NULL, "
                    + "localId INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)"
            );

            // As with heartbeatitem, the unique index allows many rows with a null id but rejects
            // a second row with the same non-null id.
            database.execSQL("CREATE UNIQUE INDEX index_request_id ON request (id)");
            database.execSQL("ALTER TABLE heartbeatitem ADD COLUMN selected INTEGER DEFAULT 0 NOT NULL");
        }
    };

    // Rebuilds PairedUser for version 41 without seenBonded, vibration and
    // vibration_balance_level. Those columns are absent from both the new table and the copy, so
    // their values are lost. generation and bond_message_date_modified carry over.
    public final static Migration MIGRATION_40_41 = new Migration(40, 41) {
        @Override
        public void migrate(final SupportSQLiteDatabase database) {
            // The index is again dropped by name before it is recreated on PairedUser_new. The
            // INSERT and SELECT lists must line up column by column: when the types are
            // compatible, a mismatch copies values into the wrong columns without any error.
            execStatements(database,
                    // Create the new table
                    "CREATE TABLE IF NOT EXISTS PairedUser_new (phone_number TEXT NOT NULL, "
                            + "current_user_phone_number TEXT NOT NULL, active INTEGER NOT NULL, "
                            + "photo_uri TEXT, invitation_status TEXT, invitation_date INTEGER, "
                            + "online INTEGER NOT NULL, "
                            + "phone_battery INTEGER NOT NULL, bond_battery INTEGER NOT NULL, "
                            + "encounter_date INTEGER, encounter_date_modified INTEGER, "
                            + "name TEXT NOT NULL, color INTEGER NOT NULL, has_image INTEGER NOT NULL, "
                            + "version INTEGER NOT NULL, latitude REAL, longitude REAL, "
                            + "timezone TEXT, admin_area TEXT, country TEXT, "
                            + "bond_message TEXT, bond_icon TEXT, bond_color INT, "
                            + "generation TEXT DEFAULT '2' NOT NULL, bond_message_date_modified INTEGER, "
                            + "PRIMARY KEY(phone_number), FOREIGN KEY(current_user_phone_number) REFERENCES User(phone_number) ON UPDATE NO ACTION ON DELETE CASCADE "
                            + ") ",
                    // Create the index
                    "DROP INDEX index_PairedUser_phone_number_current_user_phone_number",
                    "CREATE UNIQUE INDEX index_PairedUser_phone_number_current_user_phone_number ON " +
                            " PairedUser_new(phone_number, current_user_phone_number)",
                    // Copy the data
                    "INSERT INTO PairedUser_new(phone_number, current_user_phone_number, " +
                            "active, photo_uri, " +
                            " invitation_status, invitation_date, " +
                            "online, phone_battery, bond_battery, encounter_date, encounter_date_modified, " +
                            "name, color, has_image, version, " +
                            "latitude, longitude, timezone, admin_area, country, bond_message, bond_icon, bond_color, " +
                            "generation, bond_message_date_modified) " +
                            "SELECT phone_number, current_user_phone_number, active, " +
                            "photo_uri,  invitation_status, invitation_date, " +
                            "online, phone_battery, bond_battery, encounter_date, encounter_date_modified, " +
                            "ifnull(name, ''), ifnull(color, 0), ifnull(has_image, 0), ifnull(version, 0), " +
                            "latitude, longitude, timezone, admin_area, country, bond_message, bond_icon, bond_color, " +
                            "generation, bond_message_date_modified " +
                            "FROM PairedUser");

            // Remove the old table
            database.execSQL("DROP TABLE PairedUser");
            // Rename the new table
            database.execSQL("ALTER TABLE PairedUser_new RENAME TO PairedUser");
        }
    };

    // Both flags default to 0, so existing heartbeat items start with isDirty and deleted both at
    // 0.
    public final static Migration MIGRATION_41_42 = new Migration(41, 42) {
        @Override
        public void migrate(final SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE heartbeatitem ADD COLUMN isDirty INTEGER DEFAULT 0 NOT NULL");
            database.execSQL("ALTER TABLE heartbeatitem ADD COLUMN deleted INTEGER DEFAULT 0 NOT NULL");
        }
    };

    // Adds pendingNotified with default 0; the rebuild in version 45 removes it again.
    public final static Migration MIGRATION_42_43 = new Migration(42, 43) {
        @Override
        public void migrate(final SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE heartbeatitem ADD COLUMN pendingNotified INTEGER DEFAULT 0 NOT NULL");
        }
    };

    // request rows gain fromUserName (default '') and a seen flag, and heartbeatitem gains its own
    // seen flag. Both flags read 0 for existing rows.
    public final static Migration MIGRATION_43_44 = new Migration(43, 44) {
        @Override
        public void migrate(final SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE request ADD COLUMN fromUserName TEXT DEFAULT '' NOT NULL");
            database.execSQL("ALTER TABLE request ADD COLUMN seen INTEGER DEFAULT 0 NOT NULL");

            database.execSQL("ALTER TABLE heartbeatitem ADD COLUMN seen INTEGER DEFAULT 0 NOT NULL");
        }
    };

    // Rebuilds heartbeatitem for version 45 without pendingNotified and keeps every other column.
    public final static Migration MIGRATION_44_45 = new Migration(44, 45) {
        @Override
        public void migrate(final SupportSQLiteDatabase database) {
            // localId is copied explicitly, so items keep their local keys. Because index names
            // are shared across the schema, the unique id index is dropped by name first and then
            // recreated on heartbeatitem_new before the copy.
            execStatements(database,
                    "CREATE TABLE IF NOT EXISTS heartbeatitem_new ("
                            + "id TEXT, "
                            + "pattern TEXT NOT NULL, "
                            + "name TEXT NOT NULL, "
                            + "color INTEGER NOT NULL, "
                            + "message TEXT NOT NULL, "
                            + "type TEXT NOT NULL, "
                            + "createDate TEXT NOT NULL, "
                            + "createBy TEXT NOT NULL, "
                            + "isDirty INTEGER DEFAULT 0 NOT NULL, "
                            + "deleted INTEGER DEFAULT 0 NOT NULL, "
                            + "selected INTEGER DEFAULT 0 NOT NULL, "
                            + "seen INTEGER DEFAULT 0 NOT NULL, "
                            + "localId INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)",

                    "DROP INDEX index_heartbeatitem_id",
                    "CREATE UNIQUE INDEX index_heartbeatitem_id ON heartbeatitem_new (id)",
                    "INSERT INTO heartbeatitem_new ("
                            + "id, pattern, name, color, message, type, createDate, createBy, isDirty, deleted, selected, seen, localId"
                            + ") SELECT "
                            + "id, pattern, name, color, message, type, createDate, createBy, isDirty, deleted, selected, seen, localId "
                            + "FROM heartbeatitem");

            // remove the old table
            database.execSQL("DROP TABLE heartbeatitem");
            // rename the new table
            database.execSQL("ALTER TABLE heartbeatitem_new RENAME TO heartbeatitem");
        }
    };

    // Rebuilds PairedUser for version 46 and drops phone_battery and bond_battery. The column list
    // otherwise matches version 41, with the same ifnull fallbacks.
    public final static Migration MIGRATION_45_46 = new Migration(45, 46) {
        @Override
        public void migrate(final SupportSQLiteDatabase database) {
            // As in the earlier rebuilds, the unique index is dropped and recreated on the _new
            // table before the INSERT reads from PairedUser.
            execStatements(database,
                    "CREATE TABLE IF NOT EXISTS PairedUser_new (phone_number TEXT NOT NULL, "
                            + "current_user_phone_number TEXT NOT NULL, active INTEGER NOT NULL, "
                            + "photo_uri TEXT, invitation_status TEXT, invitation_date INTEGER, "
                            + "online INTEGER NOT NULL, "
                            + "encounter_date INTEGER, encounter_date_modified INTEGER, "
                            + "name TEXT NOT NULL, color INTEGER NOT NULL, has_image INTEGER NOT NULL, "
                            + "version INTEGER NOT NULL, latitude REAL, longitude REAL, "
                            + "timezone TEXT, admin_area TEXT, country TEXT, "
                            + "bond_message TEXT, bond_icon TEXT, bond_color INT, "
                            + "generation TEXT DEFAULT '2' NOT NULL, bond_message_date_modified INTEGER, "
                            + "PRIMARY KEY(phone_number), FOREIGN KEY(current_user_phone_number) REFERENCES User(phone_number) ON UPDATE NO ACTION ON DELETE CASCADE "
                            + ") ",
                    // Create the index
                    "DROP INDEX index_PairedUser_phone_number_current_user_phone_number",
                    "CREATE UNIQUE INDEX index_PairedUser_phone_number_current_user_phone_number ON " +
                            " PairedUser_new(phone_number, current_user_phone_number)",
                    // Copy the data
                    "INSERT INTO PairedUser_new(phone_number, current_user_phone_number, " +
                            "active, photo_uri, " +
                            " invitation_status, invitation_date, " +
                            "online, encounter_date, encounter_date_modified, " +
                            "name, color, has_image, version, " +
                            "latitude, longitude, timezone, admin_area, country, bond_message, bond_icon, bond_color, " +
                            "generation, bond_message_date_modified) " +
                            "SELECT phone_number, current_user_phone_number, active, " +
                            "photo_uri,  invitation_status, invitation_date, " +
                            "online, encounter_date, encounter_date_modified, " +
                            "ifnull(name, ''), ifnull(color, 0), ifnull(has_image, 0), ifnull(version, 0), " +
                            "latitude, longitude, timezone, admin_area, country, bond_message, bond_icon, bond_color, " +
                            "generation, bond_message_date_modified " +
                            "FROM PairedUser");

            // Remove the old table
            database.execSQL("DROP TABLE PairedUser");
            // Rename the new table
            database.execSQL("ALTER TABLE PairedUser_new RENAME TO PairedUser");
        }
    };

    // Renames PairedUser to Partner. SQLite keeps a renamed table's indexes under their old names,
    // so the unique index is still called index_PairedUser_phone_number_current_user_phone_number
    // afterwards. Version 48 has to handle that name.
    public final static Migration MIGRATION_46_47 = new Migration(46, 47) {
        @Override
        public void migrate(final SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE PairedUser RENAME TO Partner");
        }
    };

    // Rebuilds Partner and User for version 48. Partner loses photo_uri, the location and region
    // columns and generation. It gains a nullable touch_device, which is null in every copied row.
    public final static Migration MIGRATION_47_48 = new Migration(47, 48) {
        @Override
        public void migrate(final SupportSQLiteDatabase database) {
            database.execSQL("CREATE TABLE IF NOT EXISTS Partner_new (phone_number TEXT NOT NULL, "
                    + "current_user_phone_number TEXT NOT NULL, active INTEGER NOT NULL,"
                    + " invitation_status TEXT, invitation_date INTEGER, "
                    + "online INTEGER NOT NULL, "
                    + "encounter_date INTEGER, encounter_date_modified INTEGER, "
                    + "name TEXT NOT NULL, color INTEGER NOT NULL, has_image INTEGER NOT NULL, "
                    + "version INTEGER NOT NULL, "
                    + "bond_message TEXT, bond_icon TEXT, bond_color INT, bond_message_date_modified INTEGER, "
                    + "touch_device TEXT, "
                    + "PRIMARY KEY(phone_number), FOREIGN KEY(current_user_phone_number) REFERENCES User(phone_number) ON UPDATE NO ACTION ON DELETE CASCADE "
                    + ") ");

            // At this point the index may still carry its PairedUser name from the rename in
            // version 47, or may already be named for Partner. Each DROP INDEX is therefore tried
            // on its own, and a failure is logged instead of aborting the migration. Only the
            // Partner name matters for what follows, because the CREATE below reuses it.
            try {
                // Delete the index
                database.execSQL("DROP INDEX index_PairedUser_phone_number_current_user_phone_number");
            } catch (final Exception e) {
                // Logged at error level and not rethrown, so the migration goes on to the next
                // drop.
                Timber.e(e, "Error deleting index - PairedUser");
            }

            // If an index with the Partner name is still present after this block, the CREATE
            // UNIQUE INDEX below fails on the duplicate name.
            try {
                // Delete the index
                database.execSQL("DROP INDEX index_Partner_phone_number_current_user_phone_number");
            } catch (final Exception e) {
                Timber.e(e, "Error deleting index - Partner");
            }

            // The copy supplies null for touch_device through the literal in the SELECT, and
            // ifnull keeps name, color, has_image and version valid for their NOT NULL columns.
            // Dropping Partner afterwards also discards any index still attached to it under the
            // old name.
            execStatements(database,
                    "CREATE UNIQUE INDEX index_Partner_phone_number_current_user_phone_number ON "
                            + " Partner_new(phone_number, current_user_phone_number)",
                    // Copy the data
                    "INSERT INTO Partner_new(phone_number, current_user_phone_number, "
                            + "active, "
                            + "invitation_status, invitation_date, "
                            + "online, encounter_date, encounter_date_modified, "
                            + "name, color, has_image, version, "
                            + "bond_message, bond_icon, bond_color, bond_message_date_modified,touch_device) "
                            + "SELECT phone_number, current_user_phone_number, active, "
                            + "invitation_status, invitation_date, "
                            + "online, encounter_date, encounter_date_modified, "
                            + "ifnull(name, ''), ifnull(color, 0), ifnull(has_image, 0), ifnull(version, 0), "
                            + "bond_message, bond_icon, bond_color, bond_message_date_modified, null "
                            + "FROM Partner",
                    // Remove the old table
                    "DROP TABLE Partner",
                    // Rename the new table
                    "ALTER TABLE Partner_new RENAME TO Partner");

            // User loses generation and gains touch_device, set to null for each copied user.
            // vibration_balance_level is NOT NULL, so ifnull falls back to 3, the same value as
            // the column default from version 39.
            execStatements(database,
                    "CREATE TABLE IF NOT EXISTS User_new (phone_number TEXT NOT NULL, "
                            + "email TEXT, photo_uri TEXT, session_uri TEXT, dirty INTEGER NOT NULL, "
                            + "name TEXT NOT NULL, color INTEGER NOT NULL, vibration INTEGER NOT NULL DEFAULT 70, "
                            + "vibration_balance_level INTEGER DEFAULT 3 NOT NULL, has_image INTEGER NOT NULL, version INTEGER NOT NULL, "
                            + "latitude REAL, longitude REAL, timezone TEXT, admin_area TEXT, country TEXT, "
                            + "touch_device TEXT, "
                            + "PRIMARY KEY(phone_number))",

                    "INSERT INTO User_new(phone_number, email, photo_uri, session_uri, dirty, "
                            + "name, color, vibration, vibration_balance_level, "
                            + "has_image, version,"
                            + "latitude, longitude, timezone, admin_area, country, touch_device)"
                            + "SELECT phone_number, email, photo_uri, session_uri, dirty, "
                            + "ifnull(name, ''), ifnull(color, 0), ifnull(vibration, 70), ifnull(vibration_balance_level, 3), "
                            + "ifnull(has_image, 0), ifnull(version, 0),"
                            + "latitude, longitude, timezone, admin_area, country, null "
                            + "FROM User",

                    "DROP TABLE User", "ALTER TABLE User_new RENAME TO User");
        }
    };

    // Adds bond_id to Partner and TouchMeaning with default '' for existing rows, and a favourite
    // flag to TouchMeaning. It also drops Weather outright, together with its stored rows.
    public final static Migration MIGRATION_48_49 = new Migration(48, 49) {
        @Override
        public void migrate(final SupportSQLiteDatabase database) {
            execStatements(database,
                    "ALTER TABLE Partner ADD COLUMN bond_id TEXT DEFAULT '' NOT NULL",
                    "ALTER TABLE TouchMeaning ADD COLUMN bond_id TEXT DEFAULT '' NOT NULL",
                    "ALTER TABLE TouchMeaning ADD COLUMN favourite INTEGER DEFAULT 0 NOT NULL",
                    "DROP TABLE Weather");

            // Rebuilds User without session_uri and the location and region columns, and no later
            // step in this file recreates them. touch_device is now copied from the old column
            // instead of being reset.
            execStatements(database,
                    "CREATE TABLE IF NOT EXISTS User_new (phone_number TEXT NOT NULL, "
                            + "email TEXT, photo_uri TEXT, dirty INTEGER NOT NULL, "
                            + "name TEXT NOT NULL, color INTEGER NOT NULL, vibration INTEGER NOT NULL DEFAULT 70, "
                            + "vibration_balance_level INTEGER DEFAULT 3 NOT NULL, has_image INTEGER NOT NULL, version INTEGER NOT NULL, "
                            + "touch_device TEXT, "
                            + "PRIMARY KEY(phone_number))",

                    "INSERT INTO User_new(phone_number, email, photo_uri, dirty, "
                            + "name, color, vibration, vibration_balance_level, "
                            + "has_image, version,"
                            + "touch_device)"
                            + "SELECT phone_number, email, photo_uri, dirty, "
                            + "ifnull(name, ''), ifnull(color, 0), ifnull(vibration, 70), ifnull(vibration_balance_level, 3), "
                            + "ifnull(has_image, 0), ifnull(version, 0),"
                            + "touch_device "
                            + "FROM User",

                    "DROP TABLE User", "ALTER TABLE User_new RENAME TO User");
        }
    };

    // Makes ReceivedMessage.id unique for version 50. For each id, the DELETE keeps only the row
    // with the lowest internal_id: rows 2, 5 and 8 sharing id 'x' leave row 2. GROUP BY also
    // gathers every null id into a single group, so only the lowest-numbered row with a null id
    // survives.
    public final static Migration MIGRATION_49_50 = new Migration(49, 50) {
        @Override
        public void migrate(final SupportSQLiteDatabase database) {
            // Removing duplicate rows
            database.execSQL("DELETE FROM ReceivedMessage WHERE internal_id not in (SELECT MIN(internal_id) FROM ReceivedMessage GROUP BY id)");

            // The index can only be built after the DELETE, because CREATE UNIQUE INDEX fails
            // while duplicate values remain.
            database.execSQL("CREATE UNIQUE INDEX index_ReceivedMessage_id ON "
                    + " ReceivedMessage(id)");
        }
    };

    // Gives both message tables a bond_id that reads '' for rows that exist before this step.
    public final static Migration MIGRATION_50_51 = new Migration(50, 51) {
        @Override
        public void migrate(final SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE SentMessage ADD COLUMN bond_id TEXT DEFAULT '' NOT NULL");
            database.execSQL("ALTER TABLE ReceivedMessage ADD COLUMN bond_id TEXT DEFAULT '' NOT NULL");
        }
    };

    // Adds bond_id and is_received to ChatMessage, then marks as received the messages addressed
    // to the signed-in Firebase user. This is the only migration whose result depends on state
    // outside the database.
    public final static Migration MIGRATION_51_52 = new Migration(51, 52) {
        @Override
        public void migrate(final SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE ChatMessage ADD COLUMN bond_id TEXT DEFAULT '' NOT NULL");
            database.execSQL("ALTER TABLE ChatMessage ADD COLUMN is_received INT DEFAULT 0 NOT NULL");

            // Set old messages that user received to is_received = true
            final FirebaseUser me = FirebaseAuth.getInstance().getCurrentUser();
            // Only rows whose recipient equals the uid string exactly become 1; all other rows
            // keep the default 0.
            if (me != null) {
                // The uid is passed as a bound argument rather than concatenated into the SQL, so
                // its characters cannot change the statement.
                database.execSQL("UPDATE ChatMessage SET is_received = 1 WHERE recipient = ?",
                        new Object[]{me.getUid()});
            } else {
                // With nobody signed in the migration still succeeds, but every existing chat row
                // keeps is_received 0, and no later step in this file revisits them.
                Timber.w("Current user is null!");
            }
        }
    };

    // User.firebaseId is NOT NULL and reads '' for existing users, while Partner.firebaseId is
    // nullable and reads null.
    public final static Migration MIGRATION_52_53 = new Migration(52, 53) {
        @Override
        public void migrate(final SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE User ADD COLUMN firebaseId TEXT DEFAULT '' NOT NULL");
            database.execSQL("ALTER TABLE Partner ADD COLUMN firebaseId TEXT");
        }
    };

    /** Migrating to  generate new schema to use phone_number field as ID for Partners */
    public final static Migration MIGRATION_53_54 = new Migration(53, 54) {
        @Override
        public void migrate(final SupportSQLiteDatabase database) {
            // Partner_new drops current_user_phone_number and with it the foreign key to User, and
            // makes phone_number the sole primary key, which allows one partner row per phone
            // number. The old composite index is dropped before the single-column unique one is
            // created. touch_device is filled from the literal null in the SELECT, so its version
            // 53 values are not carried over, while bond_id and firebaseId are.
            execStatements(database,
                    "CREATE TABLE IF NOT EXISTS Partner_new (phone_number TEXT PRIMARY KEY NOT NULL , "
                            + "active INTEGER NOT NULL,"
                            + " invitation_status TEXT, invitation_date INTEGER, "
                            + "online INTEGER NOT NULL, "
                            + "encounter_date INTEGER, encounter_date_modified INTEGER, "
                            + "name TEXT NOT NULL, color INTEGER NOT NULL, has_image INTEGER NOT NULL, "
                            + "version INTEGER NOT NULL, "
                            + "bond_message TEXT, bond_icon TEXT, bond_color INT, bond_message_date_modified INTEGER, "
                            + "touch_device TEXT, "
                            + "bond_id TEXT DEFAULT '' NOT NULL, firebaseId TEXT"
                            + ")",
                    // Delete the index
                    "DROP INDEX index_Partner_phone_number_current_user_phone_number",

                    "CREATE UNIQUE INDEX index_Partner_phone_number ON "
                            + "Partner_new(phone_number)",

                    // Copy the data
                    "INSERT INTO Partner_new(phone_number, "
                            + "active, "
                            + "invitation_status, invitation_date, "
                            + "online, encounter_date, encounter_date_modified, "
                            + "name, color, has_image, version, "
                            + "bond_message, bond_icon, bond_color, bond_message_date_modified,touch_device, "
                            + "bond_id, firebaseId) "
                            + "SELECT phone_number, active, "
                            + "invitation_status, invitation_date, "
                            + "online, encounter_date, encounter_date_modified, "
                            + "ifnull(name, ''), ifnull(color, 0), ifnull(has_image, 0), ifnull(version, 0), "
                            + "bond_message, bond_icon, bond_color, bond_message_date_modified, null, "
                            + "bond_id, firebaseId "
                            + "FROM Partner"
            );

            // Remove the old table
            database.execSQL("DROP TABLE Partner");
            // Rename the new table
            database.execSQL("ALTER TABLE Partner_new RENAME TO Partner");
        }
    };

    // Rebuilds Partner, ReceivedMessage, SentMessage and User for version 55, giving Partner and
    // User an INTEGER AUTOINCREMENT id as primary key. Partner's phone_number is no longer unique.
    // Partner also gains email NOT NULL, which the INSERT leaves out, so each row takes the
    // default ''.
    public final static Migration MIGRATION_54_55 = new Migration(54, 55) {
        @Override
        public void migrate(final SupportSQLiteDatabase database) {
            // id is not in the column list, so SQLite numbers the copied partners 1, 2, 3 in the
            // order the SELECT returns them. index_Partner_phone_number is dropped by name and
            // replaced with a unique index on id, and touch_device is again copied as null.
            execStatements(database,
                    "CREATE TABLE IF NOT EXISTS Partner_new ("
                            + "id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, "
                            + "phone_number TEXT NOT NULL, "
                            + "active INTEGER NOT NULL, "
                            + "invitation_status TEXT, invitation_date INTEGER, "
                            + "online INTEGER NOT NULL, "
                            + "encounter_date INTEGER, encounter_date_modified INTEGER, "
                            + "name TEXT NOT NULL, color INTEGER NOT NULL, has_image INTEGER NOT NULL, "
                            + "version INTEGER NOT NULL, "
                            + "bond_message TEXT, bond_icon TEXT, bond_color INT, bond_message_date_modified INTEGER, "
                            + "touch_device TEXT, "
                            + "bond_id TEXT DEFAULT '' NOT NULL, firebaseId TEXT, email TEXT DEFAULT '' NOT NULL"
                            + ")",
                    // Delete the index
                    "DROP INDEX index_Partner_phone_number",

                    "CREATE UNIQUE INDEX index_Partner_id ON "
                            + "Partner_new(id)",

                    // Copy the data
                    "INSERT INTO Partner_new(phone_number, "
                            + "active, "
                            + "invitation_status, invitation_date, "
                            + "online, encounter_date, encounter_date_modified, "
                            + "name, color, has_image, version, "
                            + "bond_message, bond_icon, bond_color, bond_message_date_modified,touch_device, "
                            + "bond_id, firebaseId) "
                            + "SELECT phone_number, active, "
                            + "invitation_status, invitation_date, "
                            + "online, encounter_date, encounter_date_modified, "
                            + "ifnull(name, ''), ifnull(color, 0), ifnull(has_image, 0), ifnull(version, 0), "
                            + "bond_message, bond_icon, bond_color, bond_message_date_modified, null, "
                            + "bond_id, firebaseId "
                            + "FROM Partner"
            );

            // ReceivedMessage_new has no foreign key to User, and its bond_id is NOT NULL.
            // internal_id is left out of the copy, so received messages get new internal_id values
            // counted from 1. Dropping the old table also removes the unique index on id from
            // version 50, and that index is not recreated here.
            execStatements(database,
                    // Remove the old table
                    "DROP TABLE Partner",
                    // Rename the new table
                    "ALTER TABLE Partner_new RENAME TO Partner",
                    "CREATE TABLE IF NOT EXISTS ReceivedMessage_new (internal_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, "
                            + "id TEXT, "
                            + "bond_id TEXT NOT NULL, "
                            + "meaning_id TEXT, "
                            + "sender TEXT, "
                            + "recipient TEXT, "
                            + "status INTEGER NOT NULL, "
                            + "playing_status INTEGER NOT NULL, "
                            + "receivedTimestamp INTEGER NOT NULL, "
                            + "timestamp INTEGER NOT NULL, "
                            + "pattern TEXT NOT NULL, "
                            + "generation TEXT NOT NULL"
                            + ")",

                    // Copy the data
                    "INSERT INTO ReceivedMessage_new (id, bond_id, meaning_id, sender, recipient, status, playing_status, receivedTimestamp, timestamp, pattern, generation) "
                            + "SELECT id, bond_id, meaning_id, sender, recipient, status, playing_status, receivedTimestamp, timestamp, pattern, generation "
                            + "FROM ReceivedMessage"
            );

            // A non-unique index on bond_id is built once the rename has given the table its final
            // name. SentMessage_new also has no foreign key from sender to User, which version 36
            // had added.
            execStatements(database,
                    // Remove the old table
                    "DROP TABLE ReceivedMessage",
                    // Rename the new table
                    "ALTER TABLE ReceivedMessage_new RENAME TO ReceivedMessage",
                    // Index
                    "CREATE INDEX IF NOT EXISTS index_ReceivedMessage_bond_id ON ReceivedMessage(bond_id)",
                    "CREATE TABLE IF NOT EXISTS SentMessage_new (internal_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, "
                            + "id TEXT, "
                            + "bond_id TEXT NOT NULL, "
                            + "meaning_id TEXT, "
                            + "sender TEXT, "
                            + "recipient TEXT, "
                            + "status INTEGER NOT NULL, "
                            + "playing_status INTEGER NOT NULL, "
                            + "timestamp INTEGER NOT NULL, "
                            + "pattern TEXT NOT NULL, "
                            + "generation TEXT NOT NULL"
                            + ")");

            // SentMessage rows are renumbered the same way, since internal_id is not copied. The
            // table gets its own bond_id index after the rename.
            execStatements(database,
                    // Copy the data
                    "INSERT INTO SentMessage_new (id, bond_id, meaning_id, sender, recipient, status, playing_status, timestamp, pattern, generation) "
                            + "SELECT id, bond_id, meaning_id, sender, recipient, status, playing_status, timestamp, pattern, generation "
                            + "FROM SentMessage",
                    // Remove the old table
                    "DROP TABLE SentMessage",
                    // Rename the new table
                    "ALTER TABLE SentMessage_new RENAME TO SentMessage",
                    // Index
                    "CREATE INDEX IF NOT EXISTS index_SentMessage_bond_id ON SentMessage(bond_id)"
            );

            // User gets id as an AUTOINCREMENT primary key, so phone_number, formerly the key, is
            // now only a NOT NULL column with no uniqueness. firebaseId keeps its '' default and
            // its copied values.
            execStatements(database,
                    "CREATE TABLE IF NOT EXISTS User_new (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, "
                            + "phone_number TEXT NOT NULL, "
                            + "email TEXT, photo_uri TEXT, dirty INTEGER NOT NULL, "
                            + "vibration INTEGER NOT NULL DEFAULT 70, "
                            + "vibration_balance_level INTEGER DEFAULT 3 NOT NULL, "
                            + "touch_device TEXT, "
                            + "firebaseId TEXT DEFAULT '' NOT NULL, "
                            + "name TEXT NOT NULL, color INTEGER NOT NULL, has_image INTEGER NOT NULL, "
                            + "version INTEGER NOT NULL"
                            + ")",

                    "INSERT INTO User_new(phone_number, email, photo_uri, dirty, "
                            + "name, color, vibration, vibration_balance_level, "
                            + "has_image, version,"
                            + "touch_device, firebaseId)"
                            + "SELECT phone_number, email, photo_uri, dirty, "
                            + "ifnull(name, ''), ifnull(color, 0), ifnull(vibration, 70), ifnull(vibration_balance_level, 3), "
                            + "ifnull(has_image, 0), ifnull(version, 0),"
                            + "touch_device, firebaseId "
                            + "FROM User",

                    "DROP TABLE User", "ALTER TABLE User_new RENAME TO User");
        }
    };

    // Splits the meaning of heartbeatitem.type into two new columns for version 56, then rebuilds
    // the table without type.
    public final static Migration MIGRATION_55_56 = new Migration(55, 56) {
        @Override
        public void migrate(final SupportSQLiteDatabase database) {
            // The UPDATEs derive the new columns from type. A row with type 'Self' gets isSelf 1
            // and pendingStatus 'None', a row with type 'Pending' gets isSelf 0 and pendingStatus
            // 'Pending', and any other type keeps isSelf 0 and 'None'. They must run before the
            // rebuild below, because type is not copied and its values are gone afterwards.
            execStatements(database,
                    "ALTER TABLE heartbeatitem ADD COLUMN isSelf INTEGER DEFAULT 0 NOT NULL",
                    "update heartbeatitem set isSelf = 1 where type ='Self'",
                    "ALTER TABLE heartbeatitem ADD COLUMN pendingStatus TEXT DEFAULT 'None' NOT NULL",
                    "update heartbeatitem set pendingStatus = 'Pending' where type ='Pending'");

            // pendingStatus has no default in the new table. The copy still works because each old
            // row already holds 'None' or 'Pending', but every later insert must supply a value.
            // localId is copied, so local keys survive.
            execStatements(database,
                    "CREATE TABLE IF NOT EXISTS heartbeatitem_new ("
                            + "id TEXT, "
                            + "pattern TEXT NOT NULL, "
                            + "name TEXT NOT NULL, "
                            + "color INTEGER NOT NULL, "
                            + "message TEXT NOT NULL, "
                            + "createDate TEXT NOT NULL, "
                            + "createBy TEXT NOT NULL, "
                            + "isDirty INTEGER DEFAULT 0 NOT NULL, "
                            + "deleted INTEGER DEFAULT 0 NOT NULL, "
                            + "selected INTEGER DEFAULT 0 NOT NULL, "
                            + "seen INTEGER DEFAULT 0 NOT NULL, "
                            + "isSelf INTEGER DEFAULT 0 NOT NULL, "
                            + "pendingStatus TEXT NOT NULL, "
                            + "localId INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)",

                    "DROP INDEX index_heartbeatitem_id",
                    "CREATE UNIQUE INDEX index_heartbeatitem_id ON heartbeatitem_new (id)",
                    "INSERT INTO heartbeatitem_new ("
                            + "id, pattern, name, color, message, createDate, createBy, isDirty, deleted, selected, seen, pendingStatus, isSelf, localId"
                            + ") SELECT "
                            + "id, pattern, name, color, message, createDate, createBy, isDirty, deleted, selected, seen, pendingStatus, isSelf, localId "
                            + "FROM heartbeatitem");

            // remove the old table
            database.execSQL("DROP TABLE heartbeatitem");
            // rename the new table
            database.execSQL("ALTER TABLE heartbeatitem_new RENAME TO heartbeatitem");
        }
    };

    // Adds hasImage with default 0 and two nullable text columns for image data, so existing items
    // start with hasImage 0 and null image fields.
    public final static Migration MIGRATION_56_57 = new Migration(56, 57) {
        @Override
        public void migrate(final SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE heartbeatitem ADD COLUMN hasImage INTEGER DEFAULT 0 NOT NULL");
            database.execSQL("ALTER TABLE heartbeatitem ADD COLUMN imageTimestamp TEXT");
            database.execSQL("ALTER TABLE heartbeatitem ADD COLUMN imageUriToUpload TEXT");
        }
    };

    // Rebuilds heartbeatitem for version 58 without isSelf and keeps pendingStatus and the image
    // columns from version 57.
    public final static Migration MIGRATION_57_58 = new Migration(57, 58) {
        @Override
        public void migrate(final SupportSQLiteDatabase database) {
            // The INSERT and SELECT lists match name for name, and localId is copied, so each item
            // keeps its local key. As in versions 45 and 56, the id index is dropped and recreated
            // on the new table before the copy.
            execStatements(database,
            "CREATE TABLE IF NOT EXISTS heartbeatitem_new ("
                    + "id TEXT, "
                    + "pattern TEXT NOT NULL, "
                    + "name TEXT NOT NULL, "
                    + "color INTEGER NOT NULL, "
                    + "message TEXT NOT NULL, "
                    + "pendingStatus TEXT NOT NULL, "
                    + "createDate TEXT NOT NULL, "
                    + "createBy TEXT NOT NULL, "
                    + "isDirty INTEGER DEFAULT 0 NOT NULL, "
                    + "deleted INTEGER DEFAULT 0 NOT NULL, "
                    + "selected INTEGER DEFAULT 0 NOT NULL, "
                    + "seen INTEGER DEFAULT 0 NOT NULL, "
                    + "hasImage INTEGER DEFAULT 0 NOT NULL, "
                    + "imageTimestamp TEXT, "
                    + "imageUriToUpload TEXT, "
                    + "localId INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)",

            "DROP INDEX index_heartbeatitem_id", "CREATE UNIQUE INDEX index_heartbeatitem_id ON heartbeatitem_new (id)",
                    "INSERT INTO heartbeatitem_new ("
                            + "id, pattern, name, color, message, pendingStatus, createDate, createBy, isDirty, deleted, selected, seen, hasImage, imageTimestamp, imageUriToUpload, localId"
                            + ") SELECT "
                            + "id, pattern, name, color, message, pendingStatus, createDate, createBy, isDirty, deleted, selected, seen, hasImage, imageTimestamp, imageUriToUpload, localId "
                            + "FROM heartbeatitem");

            // remove the old table
            database.execSQL("DROP TABLE heartbeatitem");
            // rename the new table
            database.execSQL("ALTER TABLE heartbeatitem_new RENAME TO heartbeatitem");
        }
    };

    // Adds to heartbeatitem an emails column defaulting to '' and three play counters defaulting
    // to 0, all NOT NULL.
    public final static Migration MIGRATION_58_59 = new Migration(58, 59) {
        @Override
        public void migrate(final SupportSQLiteDatabase database) {
            execStatements(database,
            "ALTER TABLE heartbeatitem ADD COLUMN emails TEXT DEFAULT '' NOT NULL",
            "ALTER TABLE heartbeatitem ADD COLUMN latestPlayedCount INTEGER DEFAULT 0 NOT NULL",
            "ALTER TABLE heartbeatitem ADD COLUMN totalPlayedCount INTEGER DEFAULT 0 NOT NULL",
                    "ALTER TABLE heartbeatitem ADD COLUMN latestPlayedCountSince INTEGER DEFAULT 0 NOT NULL");
        }
    };

    // Brings the schema to version 60, the version the annotation declares. Because the email
    // DELETE runs first, the bond_id DELETE groups only the partners that survived it.
    public final static Migration MIGRATION_59_60 = new Migration(59, 60) {
        @Override
        public void migrate(final SupportSQLiteDatabase database) {
            // Each DELETE keeps the row with the lowest id in its group and removes the rest. Both
            // must run before the unique indexes, which cannot be built while duplicate values
            // remain. For example, partners with ids 3, 5 and 9 sharing one email leave only id 3.
            // Rows still holding the default '' email or bond_id are not duplicates of each other:
            // they are all kept (the sync fills both in later), and the indexes leave '' out.
            // SQLite matches table names without regard to case, so "partner" here is the Partner
            // table.
            execStatements(database,
                    "DELETE FROM partner WHERE email != '' AND id NOT IN (SELECT MIN(id) FROM partner GROUP BY email)",
                    "DELETE FROM partner WHERE bond_id != '' AND id NOT IN (SELECT MIN(id) FROM partner GROUP BY bond_id)",
                    "CREATE UNIQUE INDEX index_partner_bond_id ON partner (bond_id) WHERE bond_id != ''",
                    "CREATE UNIQUE INDEX index_partner_email ON partner (email) WHERE email != ''"
            );
        }
    };

}
