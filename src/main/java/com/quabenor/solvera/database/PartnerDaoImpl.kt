/*
 * Stores and loads Partner rows in a Room-managed SQLite table named Partner. It maps each
 * Partner, with its nested profile, encounter, message and settings objects, onto twenty flat
 * columns. The constructor builds four statement adapters once, and each one binds a Partner's
 * fields in a fixed column order for insert-or-replace, delete by id, update by id and a two-step
 * upsert. The read methods go the other way, rebuilding the nested objects and leaving each
 * optional group null when all of its columns are NULL. Every write runs on a writable connection
 * inside a transaction, while one-shot reads run read-only and the Flow methods re-run their query
 * whenever the Partner table changes. Dates and enums go through a shared Converters instance and
 * two private touch device mappers, so stored values must stay in step with them.
 */
package com.quabenor.solvera.database

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.getTotalChangedRows
import androidx.room.util.performBlocking
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.quabenor.solvera.models.BondInfo
import com.quabenor.solvera.models.DashboardMessageInfo
import com.quabenor.solvera.models.EncounterInfo
import com.quabenor.solvera.models.Partner
import com.quabenor.solvera.models.PartnerSettings
import com.quabenor.solvera.models.UserProfile
import bond.BondStatus
import device.TouchDevice
import kotlinx.coroutines.flow.Flow
import java.util.Date

/**
 * Implements PartnerDao against a RoomDatabase. Each public method opens a connection through
 * Room's perform or createFlow helpers, prepares its SQL and binds arguments by 1-based position.
 * Read methods then map the current row into a Partner, and write methods either hand the entity
 * to one of the prebuilt adapters or report the changed row count. The suppression silences
 * unchecked-cast and local-variable naming warnings for the whole class.
 */
@Suppress("UNCHECKED_CAST", "LocalVariableName")
public class PartnerDaoImpl(
  __db: RoomDatabase,
) : PartnerDao {
  /**
   * The database every method runs against; it supplies the connection given to each perform or
   * createFlow block and tracks table changes so the Flow queries know when to re-run.
   */
  private val __db: RoomDatabase

  /**
   * One Converters instance shared by every bind and read path for Date to timestamp conversion.
   * Bond status conversion is called on Converters itself rather than on this instance, so both
   * paths must keep producing the same stored text and numbers for round trips to work.
   */
  private val __converters: Converters = Converters()

  /**
   * Insert adapter whose SQL replaces any existing row with the same id; only insertUser uses it.
   */
  private val __insertAdapterOfPartner: EntityInsertAdapter<Partner>

  /**
   * Delete adapter that reads nothing from the Partner but its id, so every other field of the
   * passed object is ignored.
   */
  private val __deleteAdapterOfPartner: EntityDeleteOrUpdateAdapter<Partner>

  /**
   * Update adapter keyed on id, used by updatePartners; it rewrites all twenty columns of the
   * matching row, not just the fields that changed.
   */
  private val __updateAdapterOfPartner: EntityDeleteOrUpdateAdapter<Partner>

  /**
   * Pairs a plain insert with an update so updateOrInsert can add new rows and overwrite existing
   * ones in a single call per entity.
   */
  private val __upsertAdapterOfPartner: EntityUpsertAdapter<Partner>

  /**
   * Assigns the database first, then builds each adapter as an anonymous object. The adapters only
   * supply SQL and bind values; the connection is passed in on each call, so the same adapter
   * objects are reused by every method.
   */
  init {
    this.__db = __db
    // This adapter's REPLACE behaviour differs from the upsert's insert further down, which is a
    // plain INSERT that fails on conflict and falls back to an update.
    this.__insertAdapterOfPartner = object : EntityInsertAdapter<Partner>() {
      // nullif(?, 0) turns an id of 0 into NULL, which lets SQLite generate the key. For example,
      // id 0 inserts a new row with a generated id, while id 7 replaces the existing row 7 because
      // of OR REPLACE. Rows are replaced whole, so any column not bound from the entity cannot
      // survive the replacement.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `Partner` (`id`,`phone_number`,`invitation_status`,`invitation_date`,`online`,`active`,`touch_device`,`bond_id`,`firebaseId`,`email`,`name`,`color`,`has_image`,`version`,`encounter_date`,`encounter_date_modified`,`bond_message`,`bond_message_date_modified`,`bond_icon`,`bond_color`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Binds the Partner into the twenty placeholders in the same order as the column list above.
      // Adding or moving a column therefore means changing the SQL and every index here, and the
      // same in the update and upsert adapters. Absent values are bound as SQL NULL rather than a
      // default.
      protected override fun bind(statement: SQLiteStatement, entity: Partner) {
        // The id is bound as a Long; a 0 here becomes NULL through nullif in the SQL.
        statement.bindLong(1, entity.id.toLong())
        if (entity.phoneNumber == null) {
          // bindText takes a non-null String, so every nullable text field needs its own bindNull
          // branch like this one.
          statement.bindNull(2)
        } else {
          statement.bindText(2, entity.phoneNumber)
        }
        // Invitation status is stored as text produced by Converters; if the converter yields
        // null, the column is NULL.
        val _tmp: String? = Converters.bondStatusToString(entity.invitationStatus)
        if (_tmp == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmp)
        }
        // Dates are stored as the Long returned by dateToTimestamp, and a null result stores NULL;
        // reads reverse this with fromTimestamp.
        val _tmp_1: Long? = __converters.dateToTimestamp(entity.invitationDate)
        if (_tmp_1 == null) {
          statement.bindNull(4)
        } else {
          statement.bindLong(4, _tmp_1)
        }
        // online is already a Long and is stored unchanged, so whatever number the caller sets is
        // what later reads return.
        statement.bindLong(5, entity.online)
        // Booleans are stored as integers, true as 1 and false as 0, which matches the nonzero
        // test used on read.
        val _tmp_2: Int = if (entity.isActive) 1 else 0
        statement.bindLong(6, _tmp_2.toLong())
        if (entity.touchDevice == null) {
          statement.bindNull(7)
        } else {
          // touchDeviceToString throws IllegalArgumentException for any value outside its five
          // listed cases, which aborts this write and rolls back the transaction it runs in.
          statement.bindText(7, touchDeviceToString(entity.touchDevice))
        }
        if (entity.bondId == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, entity.bondId)
        }
        if (entity.firebaseId == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, entity.firebaseId)
        }
        if (entity.email == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, entity.email)
        }
        // userProfile is dereferenced directly, so it is a non-null property and its four fields
        // always fill columns 11 to 14; only name has a NULL branch.
        if (entity.userProfile.name == null) {
          statement.bindNull(11)
        } else {
          statement.bindText(11, entity.userProfile.name)
        }
        // color and version are Int values widened to Long; hasImage is stored as 1 or 0 just
        // below.
        statement.bindLong(12, entity.userProfile.color.toLong())
        val _tmp_3: Int = if (entity.userProfile.hasImage) 1 else 0
        statement.bindLong(13, _tmp_3.toLong())
        statement.bindLong(14, entity.userProfile.version.toLong())
        // Encounter info is optional. When the whole object is null, both of its columns get NULL,
        // and on read a row with both NULL rebuilds encounterInfo as null.
        val _tmpEncounterInfo: EncounterInfo? = entity.encounterInfo
        if (_tmpEncounterInfo != null) {
          val _tmp_4: Long? =
              __converters.dateToTimestamp(_tmpEncounterInfo.encounterDate)
          if (_tmp_4 == null) {
            statement.bindNull(15)
          } else {
            statement.bindLong(15, _tmp_4)
          }
          val _tmp_5: Long? =
              __converters.dateToTimestamp(_tmpEncounterInfo.encounterDateModified)
          if (_tmp_5 == null) {
            statement.bindNull(16)
          } else {
            statement.bindLong(16, _tmp_5)
          }
        } else {
          statement.bindNull(15)
          statement.bindNull(16)
        }
        // Bond info nests two optional groups, message info in columns 17 and 18 and settings in
        // 19 and 20. A null at either level writes NULL to exactly the columns it covers.
        val _tmpBondInfo: BondInfo? = entity.bondInfo
        if (_tmpBondInfo != null) {
          val _tmpDashboardMessageInfo: DashboardMessageInfo? =
              _tmpBondInfo.dashboardMessageInfo
          // Message info and settings are checked independently, so a BondInfo may carry one group
          // without the other.
          if (_tmpDashboardMessageInfo != null) {
            if (_tmpDashboardMessageInfo.bondMessage == null) {
              statement.bindNull(17)
            } else {
              statement.bindText(17, _tmpDashboardMessageInfo.bondMessage)
            }
            val _tmp_6: Long? =
                __converters.dateToTimestamp(_tmpDashboardMessageInfo.bondMessageDateModified)
            if (_tmp_6 == null) {
              statement.bindNull(18)
            } else {
              statement.bindLong(18, _tmp_6)
            }
          } else {
            statement.bindNull(17)
            statement.bindNull(18)
          }
          val _tmpPartnerSettings: PartnerSettings? = _tmpBondInfo.partnerSettings
          if (_tmpPartnerSettings != null) {
            if (_tmpPartnerSettings.bondIcon == null) {
              statement.bindNull(19)
            } else {
              statement.bindText(19, _tmpPartnerSettings.bondIcon)
            }
            // bondColor is a nullable Int, so it gets its own NULL branch before being widened to
            // Long.
            val _tmpBondColor: Int? = _tmpPartnerSettings.bondColor
            if (_tmpBondColor == null) {
              statement.bindNull(20)
            } else {
              statement.bindLong(20, _tmpBondColor.toLong())
            }
          } else {
            statement.bindNull(19)
            statement.bindNull(20)
          }
        } else {
          // No bond info at all clears all four bond columns. Read back, four NULLs give a null
          // bondInfo even when the Partner was written with a BondInfo whose two parts were both
          // null.
          statement.bindNull(17)
          statement.bindNull(18)
          statement.bindNull(19)
          statement.bindNull(20)
        }
      }
    }
    // Only the id goes into the WHERE clause, so a Partner whose id matches no row deletes nothing
    // and raises no error.
    this.__deleteAdapterOfPartner = object : EntityDeleteOrUpdateAdapter<Partner>() {
      protected override fun createQuery(): String = "DELETE FROM `Partner` WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: Partner) {
        statement.bindLong(1, entity.id.toLong())
      }
    }
    // All twenty columns are set, id included, and the same id fills the WHERE placeholder, so the
    // primary key never changes. OR ABORT makes a constraint failure undo this statement and raise
    // an error.
    this.__updateAdapterOfPartner = object : EntityDeleteOrUpdateAdapter<Partner>() {
      protected override fun createQuery(): String = "UPDATE OR ABORT `Partner` SET `id` = ?,`phone_number` = ?,`invitation_status` = ?,`invitation_date` = ?,`online` = ?,`active` = ?,`touch_device` = ?,`bond_id` = ?,`firebaseId` = ?,`email` = ?,`name` = ?,`color` = ?,`has_image` = ?,`version` = ?,`encounter_date` = ?,`encounter_date_modified` = ?,`bond_message` = ?,`bond_message_date_modified` = ?,`bond_icon` = ?,`bond_color` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: Partner) {
        // Positions 1 to 20 mirror the insert adapter exactly; only position 21 is extra.
        statement.bindLong(1, entity.id.toLong())
        if (entity.phoneNumber == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, entity.phoneNumber)
        }
        val _tmp: String? = Converters.bondStatusToString(entity.invitationStatus)
        if (_tmp == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmp)
        }
        val _tmp_1: Long? = __converters.dateToTimestamp(entity.invitationDate)
        if (_tmp_1 == null) {
          statement.bindNull(4)
        } else {
          statement.bindLong(4, _tmp_1)
        }
        statement.bindLong(5, entity.online)
        val _tmp_2: Int = if (entity.isActive) 1 else 0
        statement.bindLong(6, _tmp_2.toLong())
        if (entity.touchDevice == null) {
          statement.bindNull(7)
        } else {
          // Same device mapping as the insert; an unknown value throws before the UPDATE runs.
          statement.bindText(7, touchDeviceToString(entity.touchDevice))
        }
        if (entity.bondId == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, entity.bondId)
        }
        if (entity.firebaseId == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, entity.firebaseId)
        }
        if (entity.email == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, entity.email)
        }
        if (entity.userProfile.name == null) {
          statement.bindNull(11)
        } else {
          statement.bindText(11, entity.userProfile.name)
        }
        // The profile columns are always written, so an update replaces the stored name, color,
        // image flag and version every time.
        statement.bindLong(12, entity.userProfile.color.toLong())
        val _tmp_3: Int = if (entity.userProfile.hasImage) 1 else 0
        statement.bindLong(13, _tmp_3.toLong())
        statement.bindLong(14, entity.userProfile.version.toLong())
        // A null encounterInfo clears both encounter columns of the existing row rather than
        // leaving them as they were.
        val _tmpEncounterInfo: EncounterInfo? = entity.encounterInfo
        if (_tmpEncounterInfo != null) {
          val _tmp_4: Long? =
              __converters.dateToTimestamp(_tmpEncounterInfo.encounterDate)
          if (_tmp_4 == null) {
            statement.bindNull(15)
          } else {
            statement.bindLong(15, _tmp_4)
          }
          val _tmp_5: Long? =
              __converters.dateToTimestamp(_tmpEncounterInfo.encounterDateModified)
          if (_tmp_5 == null) {
            statement.bindNull(16)
          } else {
            statement.bindLong(16, _tmp_5)
          }
        } else {
          statement.bindNull(15)
          statement.bindNull(16)
        }
        // Likewise, a null bondInfo or sub-group overwrites the stored bond message or settings
        // with NULL. Callers therefore need to pass the full current Partner, not one with only
        // some fields filled in.
        val _tmpBondInfo: BondInfo? = entity.bondInfo
        if (_tmpBondInfo != null) {
          val _tmpDashboardMessageInfo: DashboardMessageInfo? =
              _tmpBondInfo.dashboardMessageInfo
          if (_tmpDashboardMessageInfo != null) {
            if (_tmpDashboardMessageInfo.bondMessage == null) {
              statement.bindNull(17)
            } else {
              statement.bindText(17, _tmpDashboardMessageInfo.bondMessage)
            }
            val _tmp_6: Long? =
                __converters.dateToTimestamp(_tmpDashboardMessageInfo.bondMessageDateModified)
            if (_tmp_6 == null) {
              statement.bindNull(18)
            } else {
              statement.bindLong(18, _tmp_6)
            }
          } else {
            statement.bindNull(17)
            statement.bindNull(18)
          }
          val _tmpPartnerSettings: PartnerSettings? = _tmpBondInfo.partnerSettings
          if (_tmpPartnerSettings != null) {
            if (_tmpPartnerSettings.bondIcon == null) {
              statement.bindNull(19)
            } else {
              statement.bindText(19, _tmpPartnerSettings.bondIcon)
            }
            val _tmpBondColor: Int? = _tmpPartnerSettings.bondColor
            if (_tmpBondColor == null) {
              statement.bindNull(20)
            } else {
              statement.bindLong(20, _tmpBondColor.toLong())
            }
          } else {
            statement.bindNull(19)
            statement.bindNull(20)
          }
        } else {
          statement.bindNull(17)
          statement.bindNull(18)
          statement.bindNull(19)
          statement.bindNull(20)
        }
        // Position 21 is the WHERE id; for example, a Partner with id 12 rewrites row 12 and
        // leaves all other rows alone.
        statement.bindLong(21, entity.id.toLong())
      }
    }
    // Room's upsert adapter runs the insert first. When that insert fails on a unique or primary
    // key conflict, it runs the update below for the same entity instead.
    this.__upsertAdapterOfPartner = EntityUpsertAdapter(object : EntityInsertAdapter<Partner>() {
      // Plain INSERT without OR REPLACE, so an existing id raises the constraint error the upsert
      // needs in order to switch to the update. nullif still turns id 0 into a generated key, so a
      // Partner with id 0 takes the insert path as a new row.
      protected override fun createQuery(): String = "INSERT INTO `Partner` (`id`,`phone_number`,`invitation_status`,`invitation_date`,`online`,`active`,`touch_device`,`bond_id`,`firebaseId`,`email`,`name`,`color`,`has_image`,`version`,`encounter_date`,`encounter_date_modified`,`bond_message`,`bond_message_date_modified`,`bond_icon`,`bond_color`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // The binding matches the insert adapter column for column; only the conflict handling in
      // the SQL differs.
      protected override fun bind(statement: SQLiteStatement, entity: Partner) {
        statement.bindLong(1, entity.id.toLong())
        if (entity.phoneNumber == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, entity.phoneNumber)
        }
        // Status uses the same converter as the other adapters, so the insert and update paths
        // store identical text.
        val _tmp: String? = Converters.bondStatusToString(entity.invitationStatus)
        if (_tmp == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmp)
        }
        val _tmp_1: Long? = __converters.dateToTimestamp(entity.invitationDate)
        if (_tmp_1 == null) {
          statement.bindNull(4)
        } else {
          statement.bindLong(4, _tmp_1)
        }
        statement.bindLong(5, entity.online)
        val _tmp_2: Int = if (entity.isActive) 1 else 0
        statement.bindLong(6, _tmp_2.toLong())
        if (entity.touchDevice == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, touchDeviceToString(entity.touchDevice))
        }
        if (entity.bondId == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, entity.bondId)
        }
        if (entity.firebaseId == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, entity.firebaseId)
        }
        if (entity.email == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, entity.email)
        }
        if (entity.userProfile.name == null) {
          statement.bindNull(11)
        } else {
          statement.bindText(11, entity.userProfile.name)
        }
        statement.bindLong(12, entity.userProfile.color.toLong())
        val _tmp_3: Int = if (entity.userProfile.hasImage) 1 else 0
        statement.bindLong(13, _tmp_3.toLong())
        statement.bindLong(14, entity.userProfile.version.toLong())
        // As in the other adapters, a missing embedded group binds NULL for each of its columns.
        val _tmpEncounterInfo: EncounterInfo? = entity.encounterInfo
        if (_tmpEncounterInfo != null) {
          val _tmp_4: Long? =
              __converters.dateToTimestamp(_tmpEncounterInfo.encounterDate)
          if (_tmp_4 == null) {
            statement.bindNull(15)
          } else {
            statement.bindLong(15, _tmp_4)
          }
          val _tmp_5: Long? =
              __converters.dateToTimestamp(_tmpEncounterInfo.encounterDateModified)
          if (_tmp_5 == null) {
            statement.bindNull(16)
          } else {
            statement.bindLong(16, _tmp_5)
          }
        } else {
          statement.bindNull(15)
          statement.bindNull(16)
        }
        val _tmpBondInfo: BondInfo? = entity.bondInfo
        if (_tmpBondInfo != null) {
          val _tmpDashboardMessageInfo: DashboardMessageInfo? =
              _tmpBondInfo.dashboardMessageInfo
          if (_tmpDashboardMessageInfo != null) {
            if (_tmpDashboardMessageInfo.bondMessage == null) {
              statement.bindNull(17)
            } else {
              statement.bindText(17, _tmpDashboardMessageInfo.bondMessage)
            }
            val _tmp_6: Long? =
                __converters.dateToTimestamp(_tmpDashboardMessageInfo.bondMessageDateModified)
            if (_tmp_6 == null) {
              statement.bindNull(18)
            } else {
              statement.bindLong(18, _tmp_6)
            }
          } else {
            statement.bindNull(17)
            statement.bindNull(18)
          }
          val _tmpPartnerSettings: PartnerSettings? = _tmpBondInfo.partnerSettings
          if (_tmpPartnerSettings != null) {
            if (_tmpPartnerSettings.bondIcon == null) {
              statement.bindNull(19)
            } else {
              statement.bindText(19, _tmpPartnerSettings.bondIcon)
            }
            val _tmpBondColor: Int? = _tmpPartnerSettings.bondColor
            if (_tmpBondColor == null) {
              statement.bindNull(20)
            } else {
              statement.bindLong(20, _tmpBondColor.toLong())
            }
          } else {
            statement.bindNull(19)
            statement.bindNull(20)
          }
        } else {
          statement.bindNull(17)
          statement.bindNull(18)
          statement.bindNull(19)
          statement.bindNull(20)
        }
      }
    }, object : EntityDeleteOrUpdateAdapter<Partner>() {
      // The update used after a failed insert. Plain UPDATE uses SQLite's default ABORT conflict
      // handling, which gives the same outcome as the explicit OR ABORT above.
      protected override fun createQuery(): String = "UPDATE `Partner` SET `id` = ?,`phone_number` = ?,`invitation_status` = ?,`invitation_date` = ?,`online` = ?,`active` = ?,`touch_device` = ?,`bond_id` = ?,`firebaseId` = ?,`email` = ?,`name` = ?,`color` = ?,`has_image` = ?,`version` = ?,`encounter_date` = ?,`encounter_date_modified` = ?,`bond_message` = ?,`bond_message_date_modified` = ?,`bond_icon` = ?,`bond_color` = ? WHERE `id` = ?"

      // Binds twenty SET values, then the id again at position 21 for the WHERE, just like the
      // standalone update adapter.
      protected override fun bind(statement: SQLiteStatement, entity: Partner) {
        statement.bindLong(1, entity.id.toLong())
        if (entity.phoneNumber == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, entity.phoneNumber)
        }
        val _tmp: String? = Converters.bondStatusToString(entity.invitationStatus)
        if (_tmp == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmp)
        }
        val _tmp_1: Long? = __converters.dateToTimestamp(entity.invitationDate)
        if (_tmp_1 == null) {
          statement.bindNull(4)
        } else {
          statement.bindLong(4, _tmp_1)
        }
        statement.bindLong(5, entity.online)
        val _tmp_2: Int = if (entity.isActive) 1 else 0
        statement.bindLong(6, _tmp_2.toLong())
        if (entity.touchDevice == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, touchDeviceToString(entity.touchDevice))
        }
        if (entity.bondId == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, entity.bondId)
        }
        if (entity.firebaseId == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, entity.firebaseId)
        }
        if (entity.email == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, entity.email)
        }
        if (entity.userProfile.name == null) {
          statement.bindNull(11)
        } else {
          statement.bindText(11, entity.userProfile.name)
        }
        statement.bindLong(12, entity.userProfile.color.toLong())
        val _tmp_3: Int = if (entity.userProfile.hasImage) 1 else 0
        statement.bindLong(13, _tmp_3.toLong())
        statement.bindLong(14, entity.userProfile.version.toLong())
        val _tmpEncounterInfo: EncounterInfo? = entity.encounterInfo
        if (_tmpEncounterInfo != null) {
          val _tmp_4: Long? =
              __converters.dateToTimestamp(_tmpEncounterInfo.encounterDate)
          if (_tmp_4 == null) {
            statement.bindNull(15)
          } else {
            statement.bindLong(15, _tmp_4)
          }
          val _tmp_5: Long? =
              __converters.dateToTimestamp(_tmpEncounterInfo.encounterDateModified)
          if (_tmp_5 == null) {
            statement.bindNull(16)
          } else {
            statement.bindLong(16, _tmp_5)
          }
        } else {
          statement.bindNull(15)
          statement.bindNull(16)
        }
        val _tmpBondInfo: BondInfo? = entity.bondInfo
        if (_tmpBondInfo != null) {
          val _tmpDashboardMessageInfo: DashboardMessageInfo? =
              _tmpBondInfo.dashboardMessageInfo
          if (_tmpDashboardMessageInfo != null) {
            if (_tmpDashboardMessageInfo.bondMessage == null) {
              statement.bindNull(17)
            } else {
              statement.bindText(17, _tmpDashboardMessageInfo.bondMessage)
            }
            val _tmp_6: Long? =
                __converters.dateToTimestamp(_tmpDashboardMessageInfo.bondMessageDateModified)
            if (_tmp_6 == null) {
              statement.bindNull(18)
            } else {
              statement.bindLong(18, _tmp_6)
            }
          } else {
            statement.bindNull(17)
            statement.bindNull(18)
          }
          val _tmpPartnerSettings: PartnerSettings? = _tmpBondInfo.partnerSettings
          if (_tmpPartnerSettings != null) {
            if (_tmpPartnerSettings.bondIcon == null) {
              statement.bindNull(19)
            } else {
              statement.bindText(19, _tmpPartnerSettings.bondIcon)
            }
            val _tmpBondColor: Int? = _tmpPartnerSettings.bondColor
            if (_tmpBondColor == null) {
              statement.bindNull(20)
            } else {
              statement.bindLong(20, _tmpBondColor.toLong())
            }
          } else {
            statement.bindNull(19)
            statement.bindNull(20)
          }
        } else {
          statement.bindNull(17)
          statement.bindNull(18)
          statement.bindNull(19)
          statement.bindNull(20)
        }
        // The WHERE id. When the insert conflict was on id, this targets exactly the row that
        // blocked the insert.
        statement.bindLong(21, entity.id.toLong())
      }
    })
  }

  /**
   * Maps each listed TouchDevice to text with its own name. The text must match
   * touchDeviceFromString below, or rows written here cannot be read back.
   */
  private fun touchDeviceToString(_value: TouchDevice): String = when (_value) {
    TouchDevice.BT1 -> "BT1"
    TouchDevice.BT2 -> "BT2"
    TouchDevice.BTM -> "BTM"
    TouchDevice.BTL -> "BTL"
    TouchDevice.BT4 -> "BT4"
    else -> throw IllegalArgumentException("Can't convert enum to string, unknown enum value: ${_value}")
  }

  /**
   * The inverse of touchDeviceToString. Text outside the five names throws
   * IllegalArgumentException, so one bad stored value makes the whole read fail, not just that
   * row.
   */
  private fun touchDeviceFromString(_value: String): TouchDevice = when (_value) {
    "BT1" -> TouchDevice.BT1
    "BT2" -> TouchDevice.BT2
    "BT4" -> TouchDevice.BT4
    "BTL" -> TouchDevice.BTL
    "BTM" -> TouchDevice.BTM
    else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: ${_value}")
  }

  /**
   * Inserts every given partner on a writable connection in one transaction, so if any bind or
   * insert throws, none of them are kept. An empty call inserts nothing, and existing ids are
   * replaced rather than rejected.
   */
  public override suspend fun insertUser(vararg partners: Partner): Unit = performSuspending(__db,
      false, true) { _connection ->
    __insertAdapterOfPartner.insert(_connection, partners)
  }

  /**
   * Runs the delete on the calling thread and returns once it has finished. The match is by id
   * only, inside its own transaction.
   */
  public override fun delete(partner: Partner): Unit = performBlocking(__db, false, true) { _connection ->
    __deleteAdapterOfPartner.handle(_connection, partner)
  }

  /**
   * Deletes every row with the given bond id and returns how many were removed. For example, two
   * partners sharing one bond id give 2, and an unknown bond id gives 0.
   */
  public override fun delete(bondId: String): Int = performBlocking(__db, false, true) { _connection ->
    val _sql: String = "DELETE from Partner WHERE bond_id = ? "
    // use closes the prepared statement even if stepping throws.
    val _result: Int = _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      if (bondId == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, bondId)
      }
      _stmt.step()
      // Read on the same connection straight after the statement, so the count reflects this
      // DELETE and not an earlier write.
      getTotalChangedRows(_connection)
    }
    _result
  }

  /**
   * Removes all rows in one statement inside a transaction and reports no count. Collectors of the
   * Flow queries on this table get a re-query afterwards.
   */
  public override suspend fun delete(): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE from Partner"
    _connection.prepare(_sql).use { _stmt ->
      _stmt.step()
    }
  }

  /**
   * Returns every partner ordered by invitation date, oldest first. SQLite sorts NULL before any
   * value in ascending order, so partners without an invitation date come first, and an empty
   * table gives an empty list.
   */
  public override suspend fun findAll(): List<Partner> {
    val _sql: String = "SELECT * FROM Partner ORDER BY Partner.invitation_date ASC "
    // A read-only connection without a transaction, since a single SELECT needs none.
    return performSuspending(__db, true, false) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfPhoneNumber: Int = getColumnIndexOrThrow(_stmt, "phone_number")
        val _columnIndexOfInvitationStatus: Int = getColumnIndexOrThrow(_stmt, "invitation_status")
        val _columnIndexOfInvitationDate: Int = getColumnIndexOrThrow(_stmt, "invitation_date")
        val _columnIndexOfOnline: Int = getColumnIndexOrThrow(_stmt, "online")
        val _columnIndexOfActive: Int = getColumnIndexOrThrow(_stmt, "active")
        val _columnIndexOfTouchDevice: Int = getColumnIndexOrThrow(_stmt, "touch_device")
        val _columnIndexOfBondId: Int = getColumnIndexOrThrow(_stmt, "bond_id")
        val _columnIndexOfFirebaseId: Int = getColumnIndexOrThrow(_stmt, "firebaseId")
        val _columnIndexOfEmail: Int = getColumnIndexOrThrow(_stmt, "email")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfColor: Int = getColumnIndexOrThrow(_stmt, "color")
        val _columnIndexOfHasImage: Int = getColumnIndexOrThrow(_stmt, "has_image")
        val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
        val _columnIndexOfEncounterDate: Int = getColumnIndexOrThrow(_stmt, "encounter_date")
        val _columnIndexOfEncounterDateModified: Int = getColumnIndexOrThrow(_stmt,
            "encounter_date_modified")
        val _columnIndexOfBondMessage: Int = getColumnIndexOrThrow(_stmt, "bond_message")
        val _columnIndexOfBondMessageDateModified: Int = getColumnIndexOrThrow(_stmt,
            "bond_message_date_modified")
        val _columnIndexOfBondIcon: Int = getColumnIndexOrThrow(_stmt, "bond_icon")
        val _columnIndexOfBondColor: Int = getColumnIndexOrThrow(_stmt, "bond_color")
        val _result: MutableList<Partner> = mutableListOf()
        // step advances one row and returns false after the last one, which ends the loop.
        while (_stmt.step()) {
          val _item: Partner
          val _tmpId: Int
          // The id is read as a Long and narrowed with toInt, which keeps only the low 32 bits of
          // the stored number.
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpPhoneNumber: String
          _tmpPhoneNumber = _stmt.getText(_columnIndexOfPhoneNumber)
          val _tmpInvitationStatus: BondStatus?
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfInvitationStatus)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfInvitationStatus)
          }
          _tmpInvitationStatus = Converters.stringToBondStatus(_tmp)
          val _tmpInvitationDate: Date?
          val _tmp_1: Long?
          if (_stmt.isNull(_columnIndexOfInvitationDate)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getLong(_columnIndexOfInvitationDate)
          }
          // A NULL invitation_date reaches fromTimestamp as null; a stored number is turned back
          // into a Date by the shared converter.
          val _tmp_2: Date? = __converters.fromTimestamp(_tmp_1)
          _tmpInvitationDate = _tmp_2
          val _tmpOnline: Long
          _tmpOnline = _stmt.getLong(_columnIndexOfOnline)
          val _tmpIsActive: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfActive).toInt()
          // Any nonzero stored value reads as active, so 1 and 2 both give true and only 0 gives
          // false.
          _tmpIsActive = _tmp_3 != 0
          val _tmpTouchDevice: TouchDevice?
          val _tmp_4: String?
          if (_stmt.isNull(_columnIndexOfTouchDevice)) {
            _tmp_4 = null
          } else {
            _tmp_4 = _stmt.getText(_columnIndexOfTouchDevice)
          }
          // let skips the mapper for NULL, so a missing device stays null instead of throwing.
          _tmpTouchDevice = _tmp_4?.let { touchDeviceFromString(it) }
          val _tmpBondId: String
          _tmpBondId = _stmt.getText(_columnIndexOfBondId)
          val _tmpFirebaseId: String?
          if (_stmt.isNull(_columnIndexOfFirebaseId)) {
            _tmpFirebaseId = null
          } else {
            _tmpFirebaseId = _stmt.getText(_columnIndexOfFirebaseId)
          }
          val _tmpEmail: String
          _tmpEmail = _stmt.getText(_columnIndexOfEmail)
          val _tmpUserProfile: UserProfile
          // The profile is rebuilt from columns 11 to 14 on every row with no null branch, so a
          // Partner read here never has a null userProfile.
          val _tmpEmbedded: UserProfile
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpColor: Int
          _tmpColor = _stmt.getLong(_columnIndexOfColor).toInt()
          val _tmpHasImage: Boolean
          val _tmp_5: Int
          _tmp_5 = _stmt.getLong(_columnIndexOfHasImage).toInt()
          _tmpHasImage = _tmp_5 != 0
          val _tmpVersion: Int
          _tmpVersion = _stmt.getLong(_columnIndexOfVersion).toInt()
          _tmpEmbedded = UserProfile(_tmpName,_tmpColor,_tmpHasImage,_tmpVersion)
          _tmpUserProfile = _tmpEmbedded
          val _tmpEncounterInfo: EncounterInfo?
          if (_stmt.isNull(_columnIndexOfEncounterDate) && _stmt.isNull(_columnIndexOfEncounterDateModified)) {
            _tmpEncounterInfo = null
          } else {
            val _tmpEmbedded_1: EncounterInfo
            val _tmpEncounterDate: Date
            val _tmp_6: Long?
            if (_stmt.isNull(_columnIndexOfEncounterDate)) {
              _tmp_6 = null
            } else {
              _tmp_6 = _stmt.getLong(_columnIndexOfEncounterDate)
            }
            val _tmp_7: Date? = __converters.fromTimestamp(_tmp_6)
            // A Date is required here because this local, and the EncounterInfo built from it,
            // take a non-null Date.
            _tmpEncounterDate = checkNotNull(_tmp_7) { "Expected NON-NULL 'java.util.Date', but it was NULL." }
            val _tmpEncounterDateModified: Date
            val _tmp_8: Long?
            if (_stmt.isNull(_columnIndexOfEncounterDateModified)) {
              _tmp_8 = null
            } else {
              _tmp_8 = _stmt.getLong(_columnIndexOfEncounterDateModified)
            }
            val _tmp_9: Date? = __converters.fromTimestamp(_tmp_8)
            _tmpEncounterDateModified = checkNotNull(_tmp_9) { "Expected NON-NULL 'java.util.Date', but it was NULL." }
            _tmpEmbedded_1 = EncounterInfo(_tmpEncounterDate,_tmpEncounterDateModified)
            _tmpEncounterInfo = _tmpEmbedded_1
          }
          val _tmpBondInfo: BondInfo?
          if (_stmt.isNull(_columnIndexOfBondMessage) && _stmt.isNull(_columnIndexOfBondMessageDateModified) && _stmt.isNull(_columnIndexOfBondIcon) && _stmt.isNull(_columnIndexOfBondColor)) {
            _tmpBondInfo = null
          } else {
            val _tmpDashboardMessageInfo: DashboardMessageInfo?
            if (_stmt.isNull(_columnIndexOfBondMessage) && _stmt.isNull(_columnIndexOfBondMessageDateModified)) {
              _tmpDashboardMessageInfo = null
            } else {
              val _tmpEmbedded_2: DashboardMessageInfo
              val _tmpBondMessage: String?
              if (_stmt.isNull(_columnIndexOfBondMessage)) {
                _tmpBondMessage = null
              } else {
                _tmpBondMessage = _stmt.getText(_columnIndexOfBondMessage)
              }
              val _tmpBondMessageDateModified: Date?
              val _tmp_10: Long?
              if (_stmt.isNull(_columnIndexOfBondMessageDateModified)) {
                _tmp_10 = null
              } else {
                _tmp_10 = _stmt.getLong(_columnIndexOfBondMessageDateModified)
              }
              // The message timestamp may stay null, unlike the encounter dates, because this
              // local and DashboardMessageInfo accept a nullable Date.
              _tmpBondMessageDateModified = __converters.fromTimestamp(_tmp_10)
              _tmpEmbedded_2 = DashboardMessageInfo(_tmpBondMessage,_tmpBondMessageDateModified)
              _tmpDashboardMessageInfo = _tmpEmbedded_2
            }
            val _tmpPartnerSettings: PartnerSettings?
            if (_stmt.isNull(_columnIndexOfBondIcon) && _stmt.isNull(_columnIndexOfBondColor)) {
              _tmpPartnerSettings = null
            } else {
              val _tmpEmbedded_3: PartnerSettings
              val _tmpBondIcon: String?
              if (_stmt.isNull(_columnIndexOfBondIcon)) {
                _tmpBondIcon = null
              } else {
                _tmpBondIcon = _stmt.getText(_columnIndexOfBondIcon)
              }
              val _tmpBondColor: Int?
              if (_stmt.isNull(_columnIndexOfBondColor)) {
                _tmpBondColor = null
              } else {
                // bond_color is narrowed from Long to Int, the reverse of the widening done when
                // binding.
                _tmpBondColor = _stmt.getLong(_columnIndexOfBondColor).toInt()
              }
              _tmpEmbedded_3 = PartnerSettings(_tmpBondIcon,_tmpBondColor)
              _tmpPartnerSettings = _tmpEmbedded_3
            }
            _tmpBondInfo = BondInfo(_tmpDashboardMessageInfo,_tmpPartnerSettings)
          }
          // Constructor arguments follow the Partner parameter order, which differs from the
          // column order. For example, userProfile comes third here but occupies columns 11 to 14.
          _item =
              Partner(_tmpId,_tmpPhoneNumber,_tmpUserProfile,_tmpInvitationStatus,_tmpInvitationDate,_tmpEncounterInfo,_tmpOnline,_tmpBondInfo,_tmpIsActive,_tmpTouchDevice,_tmpBondId,_tmpFirebaseId,_tmpEmail)
          _result.add(_item)
        }
        // The list is returned from inside use, so the statement is already closed when the caller
        // receives it.
        _result
      }
    }
  }

  /**
   * Finds one partner by bond id. LIMIT 1 stops at the first match, and the method returns null
   * when nothing matches.
   */
  public override suspend fun findPartnerByBondId(bondId: String): Partner? {
    val _sql: String = "SELECT * FROM Partner WHERE bond_id = ? LIMIT 1"
    // The argument is bound before the step, because SQLite only runs the query when step is first
    // called.
    return performSuspending(__db, true, false) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        if (bondId == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, bondId)
        }
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfPhoneNumber: Int = getColumnIndexOrThrow(_stmt, "phone_number")
        val _columnIndexOfInvitationStatus: Int = getColumnIndexOrThrow(_stmt, "invitation_status")
        val _columnIndexOfInvitationDate: Int = getColumnIndexOrThrow(_stmt, "invitation_date")
        val _columnIndexOfOnline: Int = getColumnIndexOrThrow(_stmt, "online")
        val _columnIndexOfActive: Int = getColumnIndexOrThrow(_stmt, "active")
        val _columnIndexOfTouchDevice: Int = getColumnIndexOrThrow(_stmt, "touch_device")
        val _columnIndexOfBondId: Int = getColumnIndexOrThrow(_stmt, "bond_id")
        val _columnIndexOfFirebaseId: Int = getColumnIndexOrThrow(_stmt, "firebaseId")
        val _columnIndexOfEmail: Int = getColumnIndexOrThrow(_stmt, "email")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfColor: Int = getColumnIndexOrThrow(_stmt, "color")
        val _columnIndexOfHasImage: Int = getColumnIndexOrThrow(_stmt, "has_image")
        val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
        val _columnIndexOfEncounterDate: Int = getColumnIndexOrThrow(_stmt, "encounter_date")
        val _columnIndexOfEncounterDateModified: Int = getColumnIndexOrThrow(_stmt,
            "encounter_date_modified")
        val _columnIndexOfBondMessage: Int = getColumnIndexOrThrow(_stmt, "bond_message")
        val _columnIndexOfBondMessageDateModified: Int = getColumnIndexOrThrow(_stmt,
            "bond_message_date_modified")
        val _columnIndexOfBondIcon: Int = getColumnIndexOrThrow(_stmt, "bond_icon")
        val _columnIndexOfBondColor: Int = getColumnIndexOrThrow(_stmt, "bond_color")
        val _result: Partner?
        if (_stmt.step()) {
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpPhoneNumber: String
          _tmpPhoneNumber = _stmt.getText(_columnIndexOfPhoneNumber)
          val _tmpInvitationStatus: BondStatus?
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfInvitationStatus)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfInvitationStatus)
          }
          _tmpInvitationStatus = Converters.stringToBondStatus(_tmp)
          val _tmpInvitationDate: Date?
          val _tmp_1: Long?
          if (_stmt.isNull(_columnIndexOfInvitationDate)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getLong(_columnIndexOfInvitationDate)
          }
          val _tmp_2: Date? = __converters.fromTimestamp(_tmp_1)
          _tmpInvitationDate = _tmp_2
          val _tmpOnline: Long
          _tmpOnline = _stmt.getLong(_columnIndexOfOnline)
          val _tmpIsActive: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfActive).toInt()
          _tmpIsActive = _tmp_3 != 0
          val _tmpTouchDevice: TouchDevice?
          val _tmp_4: String?
          if (_stmt.isNull(_columnIndexOfTouchDevice)) {
            _tmp_4 = null
          } else {
            _tmp_4 = _stmt.getText(_columnIndexOfTouchDevice)
          }
          // Same device mapping as findAll; unknown stored text throws, so the lookup fails
          // instead of returning null.
          _tmpTouchDevice = _tmp_4?.let { touchDeviceFromString(it) }
          val _tmpBondId: String
          _tmpBondId = _stmt.getText(_columnIndexOfBondId)
          val _tmpFirebaseId: String?
          if (_stmt.isNull(_columnIndexOfFirebaseId)) {
            _tmpFirebaseId = null
          } else {
            _tmpFirebaseId = _stmt.getText(_columnIndexOfFirebaseId)
          }
          val _tmpEmail: String
          _tmpEmail = _stmt.getText(_columnIndexOfEmail)
          val _tmpUserProfile: UserProfile
          val _tmpEmbedded: UserProfile
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpColor: Int
          _tmpColor = _stmt.getLong(_columnIndexOfColor).toInt()
          val _tmpHasImage: Boolean
          val _tmp_5: Int
          _tmp_5 = _stmt.getLong(_columnIndexOfHasImage).toInt()
          _tmpHasImage = _tmp_5 != 0
          val _tmpVersion: Int
          _tmpVersion = _stmt.getLong(_columnIndexOfVersion).toInt()
          _tmpEmbedded = UserProfile(_tmpName,_tmpColor,_tmpHasImage,_tmpVersion)
          _tmpUserProfile = _tmpEmbedded
          val _tmpEncounterInfo: EncounterInfo?
          if (_stmt.isNull(_columnIndexOfEncounterDate) && _stmt.isNull(_columnIndexOfEncounterDateModified)) {
            _tmpEncounterInfo = null
          } else {
            val _tmpEmbedded_1: EncounterInfo
            val _tmpEncounterDate: Date
            val _tmp_6: Long?
            if (_stmt.isNull(_columnIndexOfEncounterDate)) {
              _tmp_6 = null
            } else {
              _tmp_6 = _stmt.getLong(_columnIndexOfEncounterDate)
            }
            val _tmp_7: Date? = __converters.fromTimestamp(_tmp_6)
            _tmpEncounterDate = checkNotNull(_tmp_7) { "Expected NON-NULL 'java.util.Date', but it was NULL." }
            val _tmpEncounterDateModified: Date
            val _tmp_8: Long?
            if (_stmt.isNull(_columnIndexOfEncounterDateModified)) {
              _tmp_8 = null
            } else {
              _tmp_8 = _stmt.getLong(_columnIndexOfEncounterDateModified)
            }
            val _tmp_9: Date? = __converters.fromTimestamp(_tmp_8)
            _tmpEncounterDateModified = checkNotNull(_tmp_9) { "Expected NON-NULL 'java.util.Date', but it was NULL." }
            _tmpEmbedded_1 = EncounterInfo(_tmpEncounterDate,_tmpEncounterDateModified)
            _tmpEncounterInfo = _tmpEmbedded_1
          }
          val _tmpBondInfo: BondInfo?
          if (_stmt.isNull(_columnIndexOfBondMessage) && _stmt.isNull(_columnIndexOfBondMessageDateModified) && _stmt.isNull(_columnIndexOfBondIcon) && _stmt.isNull(_columnIndexOfBondColor)) {
            _tmpBondInfo = null
          } else {
            val _tmpDashboardMessageInfo: DashboardMessageInfo?
            if (_stmt.isNull(_columnIndexOfBondMessage) && _stmt.isNull(_columnIndexOfBondMessageDateModified)) {
              _tmpDashboardMessageInfo = null
            } else {
              val _tmpEmbedded_2: DashboardMessageInfo
              val _tmpBondMessage: String?
              if (_stmt.isNull(_columnIndexOfBondMessage)) {
                _tmpBondMessage = null
              } else {
                _tmpBondMessage = _stmt.getText(_columnIndexOfBondMessage)
              }
              val _tmpBondMessageDateModified: Date?
              val _tmp_10: Long?
              if (_stmt.isNull(_columnIndexOfBondMessageDateModified)) {
                _tmp_10 = null
              } else {
                _tmp_10 = _stmt.getLong(_columnIndexOfBondMessageDateModified)
              }
              _tmpBondMessageDateModified = __converters.fromTimestamp(_tmp_10)
              _tmpEmbedded_2 = DashboardMessageInfo(_tmpBondMessage,_tmpBondMessageDateModified)
              _tmpDashboardMessageInfo = _tmpEmbedded_2
            }
            val _tmpPartnerSettings: PartnerSettings?
            if (_stmt.isNull(_columnIndexOfBondIcon) && _stmt.isNull(_columnIndexOfBondColor)) {
              _tmpPartnerSettings = null
            } else {
              val _tmpEmbedded_3: PartnerSettings
              val _tmpBondIcon: String?
              if (_stmt.isNull(_columnIndexOfBondIcon)) {
                _tmpBondIcon = null
              } else {
                _tmpBondIcon = _stmt.getText(_columnIndexOfBondIcon)
              }
              val _tmpBondColor: Int?
              if (_stmt.isNull(_columnIndexOfBondColor)) {
                _tmpBondColor = null
              } else {
                _tmpBondColor = _stmt.getLong(_columnIndexOfBondColor).toInt()
              }
              _tmpEmbedded_3 = PartnerSettings(_tmpBondIcon,_tmpBondColor)
              _tmpPartnerSettings = _tmpEmbedded_3
            }
            _tmpBondInfo = BondInfo(_tmpDashboardMessageInfo,_tmpPartnerSettings)
          }
          // The nested groups are passed in already rebuilt, so the result has the same shape a
          // list read would give for this row.
          _result =
              Partner(_tmpId,_tmpPhoneNumber,_tmpUserProfile,_tmpInvitationStatus,_tmpInvitationDate,_tmpEncounterInfo,_tmpOnline,_tmpBondInfo,_tmpIsActive,_tmpTouchDevice,_tmpBondId,_tmpFirebaseId,_tmpEmail)
        } else {
          _result = null
        }
        _result
      }
    }
  }

  /**
   * The same single-row read, keyed on email. If several rows share an email, the result is
   * whichever row SQLite finds first, as there is no ORDER BY.
   */
  public override suspend fun findPartnerByEmail(email: String): Partner? {
    val _sql: String = "SELECT * FROM Partner WHERE email = ? LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        if (email == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, email)
        }
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfPhoneNumber: Int = getColumnIndexOrThrow(_stmt, "phone_number")
        val _columnIndexOfInvitationStatus: Int = getColumnIndexOrThrow(_stmt, "invitation_status")
        val _columnIndexOfInvitationDate: Int = getColumnIndexOrThrow(_stmt, "invitation_date")
        val _columnIndexOfOnline: Int = getColumnIndexOrThrow(_stmt, "online")
        val _columnIndexOfActive: Int = getColumnIndexOrThrow(_stmt, "active")
        val _columnIndexOfTouchDevice: Int = getColumnIndexOrThrow(_stmt, "touch_device")
        val _columnIndexOfBondId: Int = getColumnIndexOrThrow(_stmt, "bond_id")
        val _columnIndexOfFirebaseId: Int = getColumnIndexOrThrow(_stmt, "firebaseId")
        val _columnIndexOfEmail: Int = getColumnIndexOrThrow(_stmt, "email")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfColor: Int = getColumnIndexOrThrow(_stmt, "color")
        val _columnIndexOfHasImage: Int = getColumnIndexOrThrow(_stmt, "has_image")
        val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
        val _columnIndexOfEncounterDate: Int = getColumnIndexOrThrow(_stmt, "encounter_date")
        val _columnIndexOfEncounterDateModified: Int = getColumnIndexOrThrow(_stmt,
            "encounter_date_modified")
        val _columnIndexOfBondMessage: Int = getColumnIndexOrThrow(_stmt, "bond_message")
        val _columnIndexOfBondMessageDateModified: Int = getColumnIndexOrThrow(_stmt,
            "bond_message_date_modified")
        val _columnIndexOfBondIcon: Int = getColumnIndexOrThrow(_stmt, "bond_icon")
        val _columnIndexOfBondColor: Int = getColumnIndexOrThrow(_stmt, "bond_color")
        // No matching email leaves the result null.
        val _result: Partner?
        if (_stmt.step()) {
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpPhoneNumber: String
          _tmpPhoneNumber = _stmt.getText(_columnIndexOfPhoneNumber)
          val _tmpInvitationStatus: BondStatus?
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfInvitationStatus)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfInvitationStatus)
          }
          _tmpInvitationStatus = Converters.stringToBondStatus(_tmp)
          val _tmpInvitationDate: Date?
          val _tmp_1: Long?
          if (_stmt.isNull(_columnIndexOfInvitationDate)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getLong(_columnIndexOfInvitationDate)
          }
          val _tmp_2: Date? = __converters.fromTimestamp(_tmp_1)
          _tmpInvitationDate = _tmp_2
          val _tmpOnline: Long
          _tmpOnline = _stmt.getLong(_columnIndexOfOnline)
          val _tmpIsActive: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfActive).toInt()
          _tmpIsActive = _tmp_3 != 0
          val _tmpTouchDevice: TouchDevice?
          val _tmp_4: String?
          if (_stmt.isNull(_columnIndexOfTouchDevice)) {
            _tmp_4 = null
          } else {
            _tmp_4 = _stmt.getText(_columnIndexOfTouchDevice)
          }
          _tmpTouchDevice = _tmp_4?.let { touchDeviceFromString(it) }
          val _tmpBondId: String
          _tmpBondId = _stmt.getText(_columnIndexOfBondId)
          val _tmpFirebaseId: String?
          if (_stmt.isNull(_columnIndexOfFirebaseId)) {
            _tmpFirebaseId = null
          } else {
            _tmpFirebaseId = _stmt.getText(_columnIndexOfFirebaseId)
          }
          val _tmpEmail: String
          _tmpEmail = _stmt.getText(_columnIndexOfEmail)
          val _tmpUserProfile: UserProfile
          val _tmpEmbedded: UserProfile
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpColor: Int
          _tmpColor = _stmt.getLong(_columnIndexOfColor).toInt()
          val _tmpHasImage: Boolean
          val _tmp_5: Int
          _tmp_5 = _stmt.getLong(_columnIndexOfHasImage).toInt()
          _tmpHasImage = _tmp_5 != 0
          val _tmpVersion: Int
          _tmpVersion = _stmt.getLong(_columnIndexOfVersion).toInt()
          _tmpEmbedded = UserProfile(_tmpName,_tmpColor,_tmpHasImage,_tmpVersion)
          _tmpUserProfile = _tmpEmbedded
          val _tmpEncounterInfo: EncounterInfo?
          if (_stmt.isNull(_columnIndexOfEncounterDate) && _stmt.isNull(_columnIndexOfEncounterDateModified)) {
            _tmpEncounterInfo = null
          } else {
            val _tmpEmbedded_1: EncounterInfo
            val _tmpEncounterDate: Date
            val _tmp_6: Long?
            if (_stmt.isNull(_columnIndexOfEncounterDate)) {
              _tmp_6 = null
            } else {
              _tmp_6 = _stmt.getLong(_columnIndexOfEncounterDate)
            }
            val _tmp_7: Date? = __converters.fromTimestamp(_tmp_6)
            _tmpEncounterDate = checkNotNull(_tmp_7) { "Expected NON-NULL 'java.util.Date', but it was NULL." }
            val _tmpEncounterDateModified: Date
            val _tmp_8: Long?
            if (_stmt.isNull(_columnIndexOfEncounterDateModified)) {
              _tmp_8 = null
            } else {
              _tmp_8 = _stmt.getLong(_columnIndexOfEncounterDateModified)
            }
            val _tmp_9: Date? = __converters.fromTimestamp(_tmp_8)
            _tmpEncounterDateModified = checkNotNull(_tmp_9) { "Expected NON-NULL 'java.util.Date', but it was NULL." }
            _tmpEmbedded_1 = EncounterInfo(_tmpEncounterDate,_tmpEncounterDateModified)
            _tmpEncounterInfo = _tmpEmbedded_1
          }
          // A row with every bond column NULL yields a null bondInfo, even if it was written from
          // a BondInfo whose two parts were both null.
          val _tmpBondInfo: BondInfo?
          if (_stmt.isNull(_columnIndexOfBondMessage) && _stmt.isNull(_columnIndexOfBondMessageDateModified) && _stmt.isNull(_columnIndexOfBondIcon) && _stmt.isNull(_columnIndexOfBondColor)) {
            _tmpBondInfo = null
          } else {
            val _tmpDashboardMessageInfo: DashboardMessageInfo?
            if (_stmt.isNull(_columnIndexOfBondMessage) && _stmt.isNull(_columnIndexOfBondMessageDateModified)) {
              _tmpDashboardMessageInfo = null
            } else {
              val _tmpEmbedded_2: DashboardMessageInfo
              val _tmpBondMessage: String?
              if (_stmt.isNull(_columnIndexOfBondMessage)) {
                _tmpBondMessage = null
              } else {
                _tmpBondMessage = _stmt.getText(_columnIndexOfBondMessage)
              }
              val _tmpBondMessageDateModified: Date?
              val _tmp_10: Long?
              if (_stmt.isNull(_columnIndexOfBondMessageDateModified)) {
                _tmp_10 = null
              } else {
                _tmp_10 = _stmt.getLong(_columnIndexOfBondMessageDateModified)
              }
              _tmpBondMessageDateModified = __converters.fromTimestamp(_tmp_10)
              _tmpEmbedded_2 = DashboardMessageInfo(_tmpBondMessage,_tmpBondMessageDateModified)
              _tmpDashboardMessageInfo = _tmpEmbedded_2
            }
            val _tmpPartnerSettings: PartnerSettings?
            if (_stmt.isNull(_columnIndexOfBondIcon) && _stmt.isNull(_columnIndexOfBondColor)) {
              _tmpPartnerSettings = null
            } else {
              val _tmpEmbedded_3: PartnerSettings
              val _tmpBondIcon: String?
              if (_stmt.isNull(_columnIndexOfBondIcon)) {
                _tmpBondIcon = null
              } else {
                _tmpBondIcon = _stmt.getText(_columnIndexOfBondIcon)
              }
              val _tmpBondColor: Int?
              if (_stmt.isNull(_columnIndexOfBondColor)) {
                _tmpBondColor = null
              } else {
                _tmpBondColor = _stmt.getLong(_columnIndexOfBondColor).toInt()
              }
              _tmpEmbedded_3 = PartnerSettings(_tmpBondIcon,_tmpBondColor)
              _tmpPartnerSettings = _tmpEmbedded_3
            }
            _tmpBondInfo = BondInfo(_tmpDashboardMessageInfo,_tmpPartnerSettings)
          }
          _result =
              Partner(_tmpId,_tmpPhoneNumber,_tmpUserProfile,_tmpInvitationStatus,_tmpInvitationDate,_tmpEncounterInfo,_tmpOnline,_tmpBondInfo,_tmpIsActive,_tmpTouchDevice,_tmpBondId,_tmpFirebaseId,_tmpEmail)
        } else {
          _result = null
        }
        _result
      }
    }
  }

  /**
   * The same query as findPartnerByBondId but without LIMIT. Only the first row is stepped, so
   * when several rows share a bond id the result is whichever comes first and the rest are never
   * read.
   */
  public override suspend fun getPartnerByBondId(bondId: String): Partner? {
    val _sql: String = "SELECT * FROM Partner WHERE bond_id = ? "
    return performSuspending(__db, true, false) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        if (bondId == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, bondId)
        }
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfPhoneNumber: Int = getColumnIndexOrThrow(_stmt, "phone_number")
        val _columnIndexOfInvitationStatus: Int = getColumnIndexOrThrow(_stmt, "invitation_status")
        val _columnIndexOfInvitationDate: Int = getColumnIndexOrThrow(_stmt, "invitation_date")
        val _columnIndexOfOnline: Int = getColumnIndexOrThrow(_stmt, "online")
        val _columnIndexOfActive: Int = getColumnIndexOrThrow(_stmt, "active")
        val _columnIndexOfTouchDevice: Int = getColumnIndexOrThrow(_stmt, "touch_device")
        val _columnIndexOfBondId: Int = getColumnIndexOrThrow(_stmt, "bond_id")
        val _columnIndexOfFirebaseId: Int = getColumnIndexOrThrow(_stmt, "firebaseId")
        val _columnIndexOfEmail: Int = getColumnIndexOrThrow(_stmt, "email")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfColor: Int = getColumnIndexOrThrow(_stmt, "color")
        val _columnIndexOfHasImage: Int = getColumnIndexOrThrow(_stmt, "has_image")
        val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
        val _columnIndexOfEncounterDate: Int = getColumnIndexOrThrow(_stmt, "encounter_date")
        val _columnIndexOfEncounterDateModified: Int = getColumnIndexOrThrow(_stmt,
            "encounter_date_modified")
        val _columnIndexOfBondMessage: Int = getColumnIndexOrThrow(_stmt, "bond_message")
        val _columnIndexOfBondMessageDateModified: Int = getColumnIndexOrThrow(_stmt,
            "bond_message_date_modified")
        val _columnIndexOfBondIcon: Int = getColumnIndexOrThrow(_stmt, "bond_icon")
        val _columnIndexOfBondColor: Int = getColumnIndexOrThrow(_stmt, "bond_color")
        val _result: Partner?
        if (_stmt.step()) {
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpPhoneNumber: String
          _tmpPhoneNumber = _stmt.getText(_columnIndexOfPhoneNumber)
          val _tmpInvitationStatus: BondStatus?
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfInvitationStatus)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfInvitationStatus)
          }
          _tmpInvitationStatus = Converters.stringToBondStatus(_tmp)
          val _tmpInvitationDate: Date?
          val _tmp_1: Long?
          if (_stmt.isNull(_columnIndexOfInvitationDate)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getLong(_columnIndexOfInvitationDate)
          }
          val _tmp_2: Date? = __converters.fromTimestamp(_tmp_1)
          _tmpInvitationDate = _tmp_2
          val _tmpOnline: Long
          _tmpOnline = _stmt.getLong(_columnIndexOfOnline)
          val _tmpIsActive: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfActive).toInt()
          _tmpIsActive = _tmp_3 != 0
          val _tmpTouchDevice: TouchDevice?
          val _tmp_4: String?
          if (_stmt.isNull(_columnIndexOfTouchDevice)) {
            _tmp_4 = null
          } else {
            _tmp_4 = _stmt.getText(_columnIndexOfTouchDevice)
          }
          _tmpTouchDevice = _tmp_4?.let { touchDeviceFromString(it) }
          val _tmpBondId: String
          _tmpBondId = _stmt.getText(_columnIndexOfBondId)
          val _tmpFirebaseId: String?
          if (_stmt.isNull(_columnIndexOfFirebaseId)) {
            _tmpFirebaseId = null
          } else {
            _tmpFirebaseId = _stmt.getText(_columnIndexOfFirebaseId)
          }
          val _tmpEmail: String
          _tmpEmail = _stmt.getText(_columnIndexOfEmail)
          val _tmpUserProfile: UserProfile
          val _tmpEmbedded: UserProfile
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpColor: Int
          _tmpColor = _stmt.getLong(_columnIndexOfColor).toInt()
          val _tmpHasImage: Boolean
          val _tmp_5: Int
          _tmp_5 = _stmt.getLong(_columnIndexOfHasImage).toInt()
          _tmpHasImage = _tmp_5 != 0
          val _tmpVersion: Int
          _tmpVersion = _stmt.getLong(_columnIndexOfVersion).toInt()
          _tmpEmbedded = UserProfile(_tmpName,_tmpColor,_tmpHasImage,_tmpVersion)
          _tmpUserProfile = _tmpEmbedded
          val _tmpEncounterInfo: EncounterInfo?
          if (_stmt.isNull(_columnIndexOfEncounterDate) && _stmt.isNull(_columnIndexOfEncounterDateModified)) {
            _tmpEncounterInfo = null
          } else {
            val _tmpEmbedded_1: EncounterInfo
            val _tmpEncounterDate: Date
            val _tmp_6: Long?
            if (_stmt.isNull(_columnIndexOfEncounterDate)) {
              _tmp_6 = null
            } else {
              _tmp_6 = _stmt.getLong(_columnIndexOfEncounterDate)
            }
            val _tmp_7: Date? = __converters.fromTimestamp(_tmp_6)
            // The two checkNotNull calls can only fail when exactly one encounter column is NULL,
            // since the case where both are NULL was handled above.
            _tmpEncounterDate = checkNotNull(_tmp_7) { "Expected NON-NULL 'java.util.Date', but it was NULL." }
            val _tmpEncounterDateModified: Date
            val _tmp_8: Long?
            if (_stmt.isNull(_columnIndexOfEncounterDateModified)) {
              _tmp_8 = null
            } else {
              _tmp_8 = _stmt.getLong(_columnIndexOfEncounterDateModified)
            }
            val _tmp_9: Date? = __converters.fromTimestamp(_tmp_8)
            _tmpEncounterDateModified = checkNotNull(_tmp_9) { "Expected NON-NULL 'java.util.Date', but it was NULL." }
            _tmpEmbedded_1 = EncounterInfo(_tmpEncounterDate,_tmpEncounterDateModified)
            _tmpEncounterInfo = _tmpEmbedded_1
          }
          val _tmpBondInfo: BondInfo?
          if (_stmt.isNull(_columnIndexOfBondMessage) && _stmt.isNull(_columnIndexOfBondMessageDateModified) && _stmt.isNull(_columnIndexOfBondIcon) && _stmt.isNull(_columnIndexOfBondColor)) {
            _tmpBondInfo = null
          } else {
            val _tmpDashboardMessageInfo: DashboardMessageInfo?
            if (_stmt.isNull(_columnIndexOfBondMessage) && _stmt.isNull(_columnIndexOfBondMessageDateModified)) {
              _tmpDashboardMessageInfo = null
            } else {
              val _tmpEmbedded_2: DashboardMessageInfo
              val _tmpBondMessage: String?
              if (_stmt.isNull(_columnIndexOfBondMessage)) {
                _tmpBondMessage = null
              } else {
                _tmpBondMessage = _stmt.getText(_columnIndexOfBondMessage)
              }
              val _tmpBondMessageDateModified: Date?
              val _tmp_10: Long?
              if (_stmt.isNull(_columnIndexOfBondMessageDateModified)) {
                _tmp_10 = null
              } else {
                _tmp_10 = _stmt.getLong(_columnIndexOfBondMessageDateModified)
              }
              _tmpBondMessageDateModified = __converters.fromTimestamp(_tmp_10)
              _tmpEmbedded_2 = DashboardMessageInfo(_tmpBondMessage,_tmpBondMessageDateModified)
              _tmpDashboardMessageInfo = _tmpEmbedded_2
            }
            val _tmpPartnerSettings: PartnerSettings?
            if (_stmt.isNull(_columnIndexOfBondIcon) && _stmt.isNull(_columnIndexOfBondColor)) {
              _tmpPartnerSettings = null
            } else {
              val _tmpEmbedded_3: PartnerSettings
              val _tmpBondIcon: String?
              if (_stmt.isNull(_columnIndexOfBondIcon)) {
                _tmpBondIcon = null
              } else {
                _tmpBondIcon = _stmt.getText(_columnIndexOfBondIcon)
              }
              val _tmpBondColor: Int?
              if (_stmt.isNull(_columnIndexOfBondColor)) {
                _tmpBondColor = null
              } else {
                _tmpBondColor = _stmt.getLong(_columnIndexOfBondColor).toInt()
              }
              _tmpEmbedded_3 = PartnerSettings(_tmpBondIcon,_tmpBondColor)
              _tmpPartnerSettings = _tmpEmbedded_3
            }
            _tmpBondInfo = BondInfo(_tmpDashboardMessageInfo,_tmpPartnerSettings)
          }
          _result =
              Partner(_tmpId,_tmpPhoneNumber,_tmpUserProfile,_tmpInvitationStatus,_tmpInvitationDate,_tmpEncounterInfo,_tmpOnline,_tmpBondInfo,_tmpIsActive,_tmpTouchDevice,_tmpBondId,_tmpFirebaseId,_tmpEmail)
        } else {
          _result = null
        }
        _result
      }
    }
  }

  /**
   * The observable version of findAll. createFlow runs the query when the flow is collected and
   * again each time Room reports a change to the Partner table, emitting a freshly built list each
   * time.
   */
  public override fun loadPartnersFlow(): Flow<List<Partner>> {
    val _sql: String = "SELECT * FROM Partner ORDER BY Partner.invitation_date ASC "
    // false means the query runs without a transaction; the array names the tables whose changes
    // trigger a re-query.
    return createFlow(__db, false, arrayOf("Partner")) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfPhoneNumber: Int = getColumnIndexOrThrow(_stmt, "phone_number")
        val _columnIndexOfInvitationStatus: Int = getColumnIndexOrThrow(_stmt, "invitation_status")
        val _columnIndexOfInvitationDate: Int = getColumnIndexOrThrow(_stmt, "invitation_date")
        val _columnIndexOfOnline: Int = getColumnIndexOrThrow(_stmt, "online")
        val _columnIndexOfActive: Int = getColumnIndexOrThrow(_stmt, "active")
        val _columnIndexOfTouchDevice: Int = getColumnIndexOrThrow(_stmt, "touch_device")
        val _columnIndexOfBondId: Int = getColumnIndexOrThrow(_stmt, "bond_id")
        val _columnIndexOfFirebaseId: Int = getColumnIndexOrThrow(_stmt, "firebaseId")
        val _columnIndexOfEmail: Int = getColumnIndexOrThrow(_stmt, "email")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfColor: Int = getColumnIndexOrThrow(_stmt, "color")
        val _columnIndexOfHasImage: Int = getColumnIndexOrThrow(_stmt, "has_image")
        val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
        val _columnIndexOfEncounterDate: Int = getColumnIndexOrThrow(_stmt, "encounter_date")
        val _columnIndexOfEncounterDateModified: Int = getColumnIndexOrThrow(_stmt,
            "encounter_date_modified")
        val _columnIndexOfBondMessage: Int = getColumnIndexOrThrow(_stmt, "bond_message")
        val _columnIndexOfBondMessageDateModified: Int = getColumnIndexOrThrow(_stmt,
            "bond_message_date_modified")
        val _columnIndexOfBondIcon: Int = getColumnIndexOrThrow(_stmt, "bond_icon")
        val _columnIndexOfBondColor: Int = getColumnIndexOrThrow(_stmt, "bond_color")
        val _result: MutableList<Partner> = mutableListOf()
        while (_stmt.step()) {
          val _item: Partner
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpPhoneNumber: String
          _tmpPhoneNumber = _stmt.getText(_columnIndexOfPhoneNumber)
          val _tmpInvitationStatus: BondStatus?
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfInvitationStatus)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfInvitationStatus)
          }
          _tmpInvitationStatus = Converters.stringToBondStatus(_tmp)
          val _tmpInvitationDate: Date?
          val _tmp_1: Long?
          if (_stmt.isNull(_columnIndexOfInvitationDate)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getLong(_columnIndexOfInvitationDate)
          }
          val _tmp_2: Date? = __converters.fromTimestamp(_tmp_1)
          _tmpInvitationDate = _tmp_2
          val _tmpOnline: Long
          _tmpOnline = _stmt.getLong(_columnIndexOfOnline)
          val _tmpIsActive: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfActive).toInt()
          _tmpIsActive = _tmp_3 != 0
          val _tmpTouchDevice: TouchDevice?
          val _tmp_4: String?
          if (_stmt.isNull(_columnIndexOfTouchDevice)) {
            _tmp_4 = null
          } else {
            _tmp_4 = _stmt.getText(_columnIndexOfTouchDevice)
          }
          _tmpTouchDevice = _tmp_4?.let { touchDeviceFromString(it) }
          val _tmpBondId: String
          _tmpBondId = _stmt.getText(_columnIndexOfBondId)
          val _tmpFirebaseId: String?
          if (_stmt.isNull(_columnIndexOfFirebaseId)) {
            _tmpFirebaseId = null
          } else {
            _tmpFirebaseId = _stmt.getText(_columnIndexOfFirebaseId)
          }
          val _tmpEmail: String
          _tmpEmail = _stmt.getText(_columnIndexOfEmail)
          val _tmpUserProfile: UserProfile
          val _tmpEmbedded: UserProfile
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpColor: Int
          _tmpColor = _stmt.getLong(_columnIndexOfColor).toInt()
          val _tmpHasImage: Boolean
          val _tmp_5: Int
          _tmp_5 = _stmt.getLong(_columnIndexOfHasImage).toInt()
          _tmpHasImage = _tmp_5 != 0
          val _tmpVersion: Int
          _tmpVersion = _stmt.getLong(_columnIndexOfVersion).toInt()
          _tmpEmbedded = UserProfile(_tmpName,_tmpColor,_tmpHasImage,_tmpVersion)
          _tmpUserProfile = _tmpEmbedded
          val _tmpEncounterInfo: EncounterInfo?
          if (_stmt.isNull(_columnIndexOfEncounterDate) && _stmt.isNull(_columnIndexOfEncounterDateModified)) {
            _tmpEncounterInfo = null
          } else {
            val _tmpEmbedded_1: EncounterInfo
            val _tmpEncounterDate: Date
            val _tmp_6: Long?
            if (_stmt.isNull(_columnIndexOfEncounterDate)) {
              _tmp_6 = null
            } else {
              _tmp_6 = _stmt.getLong(_columnIndexOfEncounterDate)
            }
            val _tmp_7: Date? = __converters.fromTimestamp(_tmp_6)
            _tmpEncounterDate = checkNotNull(_tmp_7) { "Expected NON-NULL 'java.util.Date', but it was NULL." }
            val _tmpEncounterDateModified: Date
            val _tmp_8: Long?
            if (_stmt.isNull(_columnIndexOfEncounterDateModified)) {
              _tmp_8 = null
            } else {
              _tmp_8 = _stmt.getLong(_columnIndexOfEncounterDateModified)
            }
            val _tmp_9: Date? = __converters.fromTimestamp(_tmp_8)
            _tmpEncounterDateModified = checkNotNull(_tmp_9) { "Expected NON-NULL 'java.util.Date', but it was NULL." }
            _tmpEmbedded_1 = EncounterInfo(_tmpEncounterDate,_tmpEncounterDateModified)
            _tmpEncounterInfo = _tmpEmbedded_1
          }
          val _tmpBondInfo: BondInfo?
          if (_stmt.isNull(_columnIndexOfBondMessage) && _stmt.isNull(_columnIndexOfBondMessageDateModified) && _stmt.isNull(_columnIndexOfBondIcon) && _stmt.isNull(_columnIndexOfBondColor)) {
            _tmpBondInfo = null
          } else {
            val _tmpDashboardMessageInfo: DashboardMessageInfo?
            if (_stmt.isNull(_columnIndexOfBondMessage) && _stmt.isNull(_columnIndexOfBondMessageDateModified)) {
              _tmpDashboardMessageInfo = null
            } else {
              val _tmpEmbedded_2: DashboardMessageInfo
              val _tmpBondMessage: String?
              if (_stmt.isNull(_columnIndexOfBondMessage)) {
                _tmpBondMessage = null
              } else {
                _tmpBondMessage = _stmt.getText(_columnIndexOfBondMessage)
              }
              val _tmpBondMessageDateModified: Date?
              val _tmp_10: Long?
              if (_stmt.isNull(_columnIndexOfBondMessageDateModified)) {
                _tmp_10 = null
              } else {
                _tmp_10 = _stmt.getLong(_columnIndexOfBondMessageDateModified)
              }
              _tmpBondMessageDateModified = __converters.fromTimestamp(_tmp_10)
              _tmpEmbedded_2 = DashboardMessageInfo(_tmpBondMessage,_tmpBondMessageDateModified)
              _tmpDashboardMessageInfo = _tmpEmbedded_2
            }
            val _tmpPartnerSettings: PartnerSettings?
            if (_stmt.isNull(_columnIndexOfBondIcon) && _stmt.isNull(_columnIndexOfBondColor)) {
              _tmpPartnerSettings = null
            } else {
              val _tmpEmbedded_3: PartnerSettings
              val _tmpBondIcon: String?
              if (_stmt.isNull(_columnIndexOfBondIcon)) {
                _tmpBondIcon = null
              } else {
                _tmpBondIcon = _stmt.getText(_columnIndexOfBondIcon)
              }
              val _tmpBondColor: Int?
              if (_stmt.isNull(_columnIndexOfBondColor)) {
                _tmpBondColor = null
              } else {
                _tmpBondColor = _stmt.getLong(_columnIndexOfBondColor).toInt()
              }
              _tmpEmbedded_3 = PartnerSettings(_tmpBondIcon,_tmpBondColor)
              _tmpPartnerSettings = _tmpEmbedded_3
            }
            _tmpBondInfo = BondInfo(_tmpDashboardMessageInfo,_tmpPartnerSettings)
          }
          _item =
              Partner(_tmpId,_tmpPhoneNumber,_tmpUserProfile,_tmpInvitationStatus,_tmpInvitationDate,_tmpEncounterInfo,_tmpOnline,_tmpBondInfo,_tmpIsActive,_tmpTouchDevice,_tmpBondId,_tmpFirebaseId,_tmpEmail)
          // Rows are added in query order, so each emitted list keeps the ascending invitation
          // date order.
          _result.add(_item)
        }
        _result
      }
    }
  }

  /**
   * Watches partners with one invitation status, oldest invitation first. The status is turned
   * into text with the same converter used when writing, so the comparison matches stored values.
   */
  public override fun loadPartnersWithStatus(status: BondStatus): Flow<List<Partner>> {
    val _sql: String = "SELECT * FROM Partner WHERE invitation_status = ? ORDER BY Partner.invitation_date ASC"
    return createFlow(__db, false, arrayOf("Partner")) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        // If the converter returns null, NULL is bound, and invitation_status = NULL is never true
        // in SQL, so the flow would emit only empty lists.
        val _tmp: String? = Converters.bondStatusToString(status)
        if (_tmp == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, _tmp)
        }
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfPhoneNumber: Int = getColumnIndexOrThrow(_stmt, "phone_number")
        val _columnIndexOfInvitationStatus: Int = getColumnIndexOrThrow(_stmt, "invitation_status")
        val _columnIndexOfInvitationDate: Int = getColumnIndexOrThrow(_stmt, "invitation_date")
        val _columnIndexOfOnline: Int = getColumnIndexOrThrow(_stmt, "online")
        val _columnIndexOfActive: Int = getColumnIndexOrThrow(_stmt, "active")
        val _columnIndexOfTouchDevice: Int = getColumnIndexOrThrow(_stmt, "touch_device")
        val _columnIndexOfBondId: Int = getColumnIndexOrThrow(_stmt, "bond_id")
        val _columnIndexOfFirebaseId: Int = getColumnIndexOrThrow(_stmt, "firebaseId")
        val _columnIndexOfEmail: Int = getColumnIndexOrThrow(_stmt, "email")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfColor: Int = getColumnIndexOrThrow(_stmt, "color")
        val _columnIndexOfHasImage: Int = getColumnIndexOrThrow(_stmt, "has_image")
        val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
        val _columnIndexOfEncounterDate: Int = getColumnIndexOrThrow(_stmt, "encounter_date")
        val _columnIndexOfEncounterDateModified: Int = getColumnIndexOrThrow(_stmt,
            "encounter_date_modified")
        val _columnIndexOfBondMessage: Int = getColumnIndexOrThrow(_stmt, "bond_message")
        val _columnIndexOfBondMessageDateModified: Int = getColumnIndexOrThrow(_stmt,
            "bond_message_date_modified")
        val _columnIndexOfBondIcon: Int = getColumnIndexOrThrow(_stmt, "bond_icon")
        val _columnIndexOfBondColor: Int = getColumnIndexOrThrow(_stmt, "bond_color")
        val _result: MutableList<Partner> = mutableListOf()
        while (_stmt.step()) {
          val _item: Partner
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpPhoneNumber: String
          _tmpPhoneNumber = _stmt.getText(_columnIndexOfPhoneNumber)
          // Local names here are numbered one higher than in loadPartnersFlow because _tmp already
          // holds the bound status; the row mapping itself is the same.
          val _tmpInvitationStatus: BondStatus?
          val _tmp_1: String?
          if (_stmt.isNull(_columnIndexOfInvitationStatus)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfInvitationStatus)
          }
          _tmpInvitationStatus = Converters.stringToBondStatus(_tmp_1)
          val _tmpInvitationDate: Date?
          val _tmp_2: Long?
          if (_stmt.isNull(_columnIndexOfInvitationDate)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getLong(_columnIndexOfInvitationDate)
          }
          val _tmp_3: Date? = __converters.fromTimestamp(_tmp_2)
          _tmpInvitationDate = _tmp_3
          val _tmpOnline: Long
          _tmpOnline = _stmt.getLong(_columnIndexOfOnline)
          val _tmpIsActive: Boolean
          val _tmp_4: Int
          _tmp_4 = _stmt.getLong(_columnIndexOfActive).toInt()
          _tmpIsActive = _tmp_4 != 0
          val _tmpTouchDevice: TouchDevice?
          val _tmp_5: String?
          if (_stmt.isNull(_columnIndexOfTouchDevice)) {
            _tmp_5 = null
          } else {
            _tmp_5 = _stmt.getText(_columnIndexOfTouchDevice)
          }
          _tmpTouchDevice = _tmp_5?.let { touchDeviceFromString(it) }
          val _tmpBondId: String
          _tmpBondId = _stmt.getText(_columnIndexOfBondId)
          val _tmpFirebaseId: String?
          if (_stmt.isNull(_columnIndexOfFirebaseId)) {
            _tmpFirebaseId = null
          } else {
            _tmpFirebaseId = _stmt.getText(_columnIndexOfFirebaseId)
          }
          val _tmpEmail: String
          _tmpEmail = _stmt.getText(_columnIndexOfEmail)
          val _tmpUserProfile: UserProfile
          val _tmpEmbedded: UserProfile
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpColor: Int
          _tmpColor = _stmt.getLong(_columnIndexOfColor).toInt()
          val _tmpHasImage: Boolean
          val _tmp_6: Int
          _tmp_6 = _stmt.getLong(_columnIndexOfHasImage).toInt()
          _tmpHasImage = _tmp_6 != 0
          val _tmpVersion: Int
          _tmpVersion = _stmt.getLong(_columnIndexOfVersion).toInt()
          _tmpEmbedded = UserProfile(_tmpName,_tmpColor,_tmpHasImage,_tmpVersion)
          _tmpUserProfile = _tmpEmbedded
          val _tmpEncounterInfo: EncounterInfo?
          if (_stmt.isNull(_columnIndexOfEncounterDate) && _stmt.isNull(_columnIndexOfEncounterDateModified)) {
            _tmpEncounterInfo = null
          } else {
            val _tmpEmbedded_1: EncounterInfo
            val _tmpEncounterDate: Date
            val _tmp_7: Long?
            if (_stmt.isNull(_columnIndexOfEncounterDate)) {
              _tmp_7 = null
            } else {
              _tmp_7 = _stmt.getLong(_columnIndexOfEncounterDate)
            }
            val _tmp_8: Date? = __converters.fromTimestamp(_tmp_7)
            _tmpEncounterDate = checkNotNull(_tmp_8) { "Expected NON-NULL 'java.util.Date', but it was NULL." }
            val _tmpEncounterDateModified: Date
            val _tmp_9: Long?
            if (_stmt.isNull(_columnIndexOfEncounterDateModified)) {
              _tmp_9 = null
            } else {
              _tmp_9 = _stmt.getLong(_columnIndexOfEncounterDateModified)
            }
            val _tmp_10: Date? = __converters.fromTimestamp(_tmp_9)
            _tmpEncounterDateModified = checkNotNull(_tmp_10) { "Expected NON-NULL 'java.util.Date', but it was NULL." }
            _tmpEmbedded_1 = EncounterInfo(_tmpEncounterDate,_tmpEncounterDateModified)
            _tmpEncounterInfo = _tmpEmbedded_1
          }
          val _tmpBondInfo: BondInfo?
          if (_stmt.isNull(_columnIndexOfBondMessage) && _stmt.isNull(_columnIndexOfBondMessageDateModified) && _stmt.isNull(_columnIndexOfBondIcon) && _stmt.isNull(_columnIndexOfBondColor)) {
            _tmpBondInfo = null
          } else {
            val _tmpDashboardMessageInfo: DashboardMessageInfo?
            if (_stmt.isNull(_columnIndexOfBondMessage) && _stmt.isNull(_columnIndexOfBondMessageDateModified)) {
              _tmpDashboardMessageInfo = null
            } else {
              val _tmpEmbedded_2: DashboardMessageInfo
              val _tmpBondMessage: String?
              if (_stmt.isNull(_columnIndexOfBondMessage)) {
                _tmpBondMessage = null
              } else {
                _tmpBondMessage = _stmt.getText(_columnIndexOfBondMessage)
              }
              val _tmpBondMessageDateModified: Date?
              val _tmp_11: Long?
              if (_stmt.isNull(_columnIndexOfBondMessageDateModified)) {
                _tmp_11 = null
              } else {
                _tmp_11 = _stmt.getLong(_columnIndexOfBondMessageDateModified)
              }
              _tmpBondMessageDateModified = __converters.fromTimestamp(_tmp_11)
              _tmpEmbedded_2 = DashboardMessageInfo(_tmpBondMessage,_tmpBondMessageDateModified)
              _tmpDashboardMessageInfo = _tmpEmbedded_2
            }
            val _tmpPartnerSettings: PartnerSettings?
            if (_stmt.isNull(_columnIndexOfBondIcon) && _stmt.isNull(_columnIndexOfBondColor)) {
              _tmpPartnerSettings = null
            } else {
              val _tmpEmbedded_3: PartnerSettings
              val _tmpBondIcon: String?
              if (_stmt.isNull(_columnIndexOfBondIcon)) {
                _tmpBondIcon = null
              } else {
                _tmpBondIcon = _stmt.getText(_columnIndexOfBondIcon)
              }
              val _tmpBondColor: Int?
              if (_stmt.isNull(_columnIndexOfBondColor)) {
                _tmpBondColor = null
              } else {
                _tmpBondColor = _stmt.getLong(_columnIndexOfBondColor).toInt()
              }
              _tmpEmbedded_3 = PartnerSettings(_tmpBondIcon,_tmpBondColor)
              _tmpPartnerSettings = _tmpEmbedded_3
            }
            _tmpBondInfo = BondInfo(_tmpDashboardMessageInfo,_tmpPartnerSettings)
          }
          _item =
              Partner(_tmpId,_tmpPhoneNumber,_tmpUserProfile,_tmpInvitationStatus,_tmpInvitationDate,_tmpEncounterInfo,_tmpOnline,_tmpBondInfo,_tmpIsActive,_tmpTouchDevice,_tmpBondId,_tmpFirebaseId,_tmpEmail)
          _result.add(_item)
        }
        _result
      }
    }
  }

  /**
   * An observable single-partner lookup by bond id. It emits null while no row matches, and it
   * re-queries after every change to the Partner table, including changes to other rows.
   */
  public override fun partnerFlowByBondId(bondId: String): Flow<Partner?> {
    val _sql: String = "SELECT * FROM Partner WHERE bond_id = ? LIMIT 1"
    return createFlow(__db, false, arrayOf("Partner")) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        if (bondId == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, bondId)
        }
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfPhoneNumber: Int = getColumnIndexOrThrow(_stmt, "phone_number")
        val _columnIndexOfInvitationStatus: Int = getColumnIndexOrThrow(_stmt, "invitation_status")
        val _columnIndexOfInvitationDate: Int = getColumnIndexOrThrow(_stmt, "invitation_date")
        val _columnIndexOfOnline: Int = getColumnIndexOrThrow(_stmt, "online")
        val _columnIndexOfActive: Int = getColumnIndexOrThrow(_stmt, "active")
        val _columnIndexOfTouchDevice: Int = getColumnIndexOrThrow(_stmt, "touch_device")
        val _columnIndexOfBondId: Int = getColumnIndexOrThrow(_stmt, "bond_id")
        val _columnIndexOfFirebaseId: Int = getColumnIndexOrThrow(_stmt, "firebaseId")
        val _columnIndexOfEmail: Int = getColumnIndexOrThrow(_stmt, "email")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfColor: Int = getColumnIndexOrThrow(_stmt, "color")
        val _columnIndexOfHasImage: Int = getColumnIndexOrThrow(_stmt, "has_image")
        val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
        val _columnIndexOfEncounterDate: Int = getColumnIndexOrThrow(_stmt, "encounter_date")
        val _columnIndexOfEncounterDateModified: Int = getColumnIndexOrThrow(_stmt,
            "encounter_date_modified")
        val _columnIndexOfBondMessage: Int = getColumnIndexOrThrow(_stmt, "bond_message")
        val _columnIndexOfBondMessageDateModified: Int = getColumnIndexOrThrow(_stmt,
            "bond_message_date_modified")
        val _columnIndexOfBondIcon: Int = getColumnIndexOrThrow(_stmt, "bond_icon")
        val _columnIndexOfBondColor: Int = getColumnIndexOrThrow(_stmt, "bond_color")
        val _result: Partner?
        if (_stmt.step()) {
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpPhoneNumber: String
          _tmpPhoneNumber = _stmt.getText(_columnIndexOfPhoneNumber)
          val _tmpInvitationStatus: BondStatus?
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfInvitationStatus)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfInvitationStatus)
          }
          _tmpInvitationStatus = Converters.stringToBondStatus(_tmp)
          val _tmpInvitationDate: Date?
          val _tmp_1: Long?
          if (_stmt.isNull(_columnIndexOfInvitationDate)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getLong(_columnIndexOfInvitationDate)
          }
          val _tmp_2: Date? = __converters.fromTimestamp(_tmp_1)
          _tmpInvitationDate = _tmp_2
          val _tmpOnline: Long
          _tmpOnline = _stmt.getLong(_columnIndexOfOnline)
          val _tmpIsActive: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfActive).toInt()
          _tmpIsActive = _tmp_3 != 0
          val _tmpTouchDevice: TouchDevice?
          val _tmp_4: String?
          if (_stmt.isNull(_columnIndexOfTouchDevice)) {
            _tmp_4 = null
          } else {
            _tmp_4 = _stmt.getText(_columnIndexOfTouchDevice)
          }
          _tmpTouchDevice = _tmp_4?.let { touchDeviceFromString(it) }
          val _tmpBondId: String
          _tmpBondId = _stmt.getText(_columnIndexOfBondId)
          val _tmpFirebaseId: String?
          if (_stmt.isNull(_columnIndexOfFirebaseId)) {
            _tmpFirebaseId = null
          } else {
            _tmpFirebaseId = _stmt.getText(_columnIndexOfFirebaseId)
          }
          val _tmpEmail: String
          _tmpEmail = _stmt.getText(_columnIndexOfEmail)
          val _tmpUserProfile: UserProfile
          val _tmpEmbedded: UserProfile
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpColor: Int
          _tmpColor = _stmt.getLong(_columnIndexOfColor).toInt()
          val _tmpHasImage: Boolean
          val _tmp_5: Int
          _tmp_5 = _stmt.getLong(_columnIndexOfHasImage).toInt()
          _tmpHasImage = _tmp_5 != 0
          val _tmpVersion: Int
          _tmpVersion = _stmt.getLong(_columnIndexOfVersion).toInt()
          _tmpEmbedded = UserProfile(_tmpName,_tmpColor,_tmpHasImage,_tmpVersion)
          _tmpUserProfile = _tmpEmbedded
          val _tmpEncounterInfo: EncounterInfo?
          if (_stmt.isNull(_columnIndexOfEncounterDate) && _stmt.isNull(_columnIndexOfEncounterDateModified)) {
            _tmpEncounterInfo = null
          } else {
            val _tmpEmbedded_1: EncounterInfo
            val _tmpEncounterDate: Date
            val _tmp_6: Long?
            if (_stmt.isNull(_columnIndexOfEncounterDate)) {
              _tmp_6 = null
            } else {
              _tmp_6 = _stmt.getLong(_columnIndexOfEncounterDate)
            }
            val _tmp_7: Date? = __converters.fromTimestamp(_tmp_6)
            _tmpEncounterDate = checkNotNull(_tmp_7) { "Expected NON-NULL 'java.util.Date', but it was NULL." }
            val _tmpEncounterDateModified: Date
            val _tmp_8: Long?
            if (_stmt.isNull(_columnIndexOfEncounterDateModified)) {
              _tmp_8 = null
            } else {
              _tmp_8 = _stmt.getLong(_columnIndexOfEncounterDateModified)
            }
            val _tmp_9: Date? = __converters.fromTimestamp(_tmp_8)
            _tmpEncounterDateModified = checkNotNull(_tmp_9) { "Expected NON-NULL 'java.util.Date', but it was NULL." }
            _tmpEmbedded_1 = EncounterInfo(_tmpEncounterDate,_tmpEncounterDateModified)
            _tmpEncounterInfo = _tmpEmbedded_1
          }
          val _tmpBondInfo: BondInfo?
          if (_stmt.isNull(_columnIndexOfBondMessage) && _stmt.isNull(_columnIndexOfBondMessageDateModified) && _stmt.isNull(_columnIndexOfBondIcon) && _stmt.isNull(_columnIndexOfBondColor)) {
            _tmpBondInfo = null
          } else {
            val _tmpDashboardMessageInfo: DashboardMessageInfo?
            if (_stmt.isNull(_columnIndexOfBondMessage) && _stmt.isNull(_columnIndexOfBondMessageDateModified)) {
              _tmpDashboardMessageInfo = null
            } else {
              val _tmpEmbedded_2: DashboardMessageInfo
              val _tmpBondMessage: String?
              if (_stmt.isNull(_columnIndexOfBondMessage)) {
                _tmpBondMessage = null
              } else {
                _tmpBondMessage = _stmt.getText(_columnIndexOfBondMessage)
              }
              val _tmpBondMessageDateModified: Date?
              val _tmp_10: Long?
              if (_stmt.isNull(_columnIndexOfBondMessageDateModified)) {
                _tmp_10 = null
              } else {
                _tmp_10 = _stmt.getLong(_columnIndexOfBondMessageDateModified)
              }
              _tmpBondMessageDateModified = __converters.fromTimestamp(_tmp_10)
              _tmpEmbedded_2 = DashboardMessageInfo(_tmpBondMessage,_tmpBondMessageDateModified)
              _tmpDashboardMessageInfo = _tmpEmbedded_2
            }
            val _tmpPartnerSettings: PartnerSettings?
            if (_stmt.isNull(_columnIndexOfBondIcon) && _stmt.isNull(_columnIndexOfBondColor)) {
              _tmpPartnerSettings = null
            } else {
              val _tmpEmbedded_3: PartnerSettings
              val _tmpBondIcon: String?
              if (_stmt.isNull(_columnIndexOfBondIcon)) {
                _tmpBondIcon = null
              } else {
                _tmpBondIcon = _stmt.getText(_columnIndexOfBondIcon)
              }
              val _tmpBondColor: Int?
              if (_stmt.isNull(_columnIndexOfBondColor)) {
                _tmpBondColor = null
              } else {
                _tmpBondColor = _stmt.getLong(_columnIndexOfBondColor).toInt()
              }
              _tmpEmbedded_3 = PartnerSettings(_tmpBondIcon,_tmpBondColor)
              _tmpPartnerSettings = _tmpEmbedded_3
            }
            _tmpBondInfo = BondInfo(_tmpDashboardMessageInfo,_tmpPartnerSettings)
          }
          _result =
              Partner(_tmpId,_tmpPhoneNumber,_tmpUserProfile,_tmpInvitationStatus,_tmpInvitationDate,_tmpEncounterInfo,_tmpOnline,_tmpBondInfo,_tmpIsActive,_tmpTouchDevice,_tmpBondId,_tmpFirebaseId,_tmpEmail)
        } else {
          // No match emits null rather than ending the flow, so collectors keep listening and
          // receive the row once it appears.
          _result = null
        }
        _result
      }
    }
  }

  // Runs the interface's default implementation inside a single transaction.
  public override suspend fun updateAllActiveStatus(bondId: String): Unit =
      performInTransactionSuspending(__db) {
    // Any database calls made inside the default body share this transaction, so they commit
    // together or are all rolled back if the body throws.
    super@PartnerDaoImpl.updateAllActiveStatus(bondId)
  }

  /**
   * Upserts the whole list in one transaction. Each partner is inserted, or updated by id when its
   * insert hits a conflict, and an empty list changes nothing.
   */
  public override suspend fun updateOrInsert(partners: List<Partner>) {
    return performSuspending(__db, false, true) { _connection ->
      __upsertAdapterOfPartner.upsert(_connection, partners)
    }
  }

  /**
   * Updates each partner by id in one transaction. A partner whose id has no row changes nothing
   * and raises no error, and no count is returned.
   */
  public override suspend fun updatePartners(partners: List<Partner>): Unit = performSuspending(__db,
      false, true) { _connection ->
    __updateAdapterOfPartner.handleMultiple(_connection, partners)
  }

  /**
   * Sets the active flag on every row with the bond id and returns how many rows changed. For
   * example, active false binds 0, and an unknown bond id returns 0.
   */
  public override suspend fun updateSingleActiveStatus(bondId: String, active: Boolean): Int {
    val _result: Int = performSuspending(__db, false, true) { _connection ->
      val _sql: String = "UPDATE Partner SET active = ? WHERE bond_id = ? "
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        val _tmp: Int = if (active) 1 else 0
        _stmt.bindLong(_argIndex, _tmp.toLong())
        // Arguments are bound strictly by position: 1 is the active value and 2 is the bond id in
        // the WHERE clause.
        _argIndex = 2
        if (bondId == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, bondId)
        }
        _stmt.step()
        // Counted on the same connection straight after step, before the transaction ends.
        getTotalChangedRows(_connection)
      }
    }
    return _result
  }

  /**
   * Overwrites only the message text and its timestamp for the bond id and leaves other columns,
   * including the bond settings, as they were. It returns the number of rows changed.
   */
  public override suspend fun updateBondMessage(
    bondId: String,
    bondMessage: String,
    bondMessageDateModified: Date,
  ): Int {
    val _result: Int = performSuspending(__db, false, true) { _connection ->
      val _sql: String =
          "UPDATE Partner SET bond_message = ?, bond_message_date_modified = ? WHERE bond_id = ?"
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        if (bondMessage == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, bondMessage)
        }
        _argIndex = 2
        // The Date goes through the same dateToTimestamp the adapters use, so reads turn it back
        // into a Date with fromTimestamp.
        val _tmp: Long? = __converters.dateToTimestamp(bondMessageDateModified)
        if (_tmp == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindLong(_argIndex, _tmp)
        }
        _argIndex = 3
        if (bondId == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, bondId)
        }
        _stmt.step()
        getTotalChangedRows(_connection)
      }
    }
    return _result
  }

  /**
   * A blocking update of the online column for the bond id, run on the caller's thread.
   * isConnected is stored unchanged as a Long, and the changed row count is returned, or 0 when no
   * row has that bond id.
   */
  public override fun updateConnectedStatus(bondId: String, isConnected: Long): Int {
    val _result: Int = performBlocking(__db, false, true) { _connection ->
      val _sql: String = "UPDATE Partner SET online = ? WHERE bond_id = ? "
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, isConnected)
        _argIndex = 2
        if (bondId == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, bondId)
        }
        _stmt.step()
        getTotalChangedRows(_connection)
      }
    }
    return _result
  }

  /**
   * Writes both encounter columns in one statement. Keeping the pair set together matters because
   * the readers throw when exactly one of them is NULL.
   */
  public override suspend fun updateEncounterDate(
    bondId: String,
    encounterDate: Date,
    encounterDateModified: Date,
  ): Int {
    val _result: Int = performSuspending(__db, false, true) { _connection ->
      val _sql: String = "UPDATE Partner SET encounter_date = ?, encounter_date_modified = ? WHERE bond_id = ?"
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        val _tmp: Long? = __converters.dateToTimestamp(encounterDate)
        if (_tmp == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindLong(_argIndex, _tmp)
        }
        _argIndex = 2
        // The modified date is converted separately with the same converter, so the two columns
        // can hold different timestamps.
        val _tmp_1: Long? = __converters.dateToTimestamp(encounterDateModified)
        if (_tmp_1 == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindLong(_argIndex, _tmp_1)
        }
        _argIndex = 3
        if (bondId == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, bondId)
        }
        _stmt.step()
        getTotalChangedRows(_connection)
      }
    }
    return _result
  }

  /**
   * Updates the bond settings columns for the bond id and returns the number of rows changed. A
   * null bondColor clears the stored color, and the SQL order is color then icon, which the
   * argument indices must follow.
   */
  public override suspend fun updatePartnerSettings(
    bondId: String,
    bondColor: Int?,
    bondIcon: String,
  ): Int {
    val _result: Int = performSuspending(__db, false, true) { _connection ->
      val _sql: String = "UPDATE Partner SET bond_color = ?, bond_icon = ? WHERE bond_id = ? "
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        if (bondColor == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindLong(_argIndex, bondColor.toLong())
        }
        _argIndex = 2
        if (bondIcon == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, bondIcon)
        }
        _argIndex = 3
        if (bondId == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, bondId)
        }
        _stmt.step()
        getTotalChangedRows(_connection)
      }
    }
    return _result
  }

  /**
   * Lists the converter classes this DAO needs the database to supply. The list is empty, so
   * nothing has to be registered for this DAO; the Converters it uses is created in its own field.
   */
  public companion object {
    /**
     * JvmStatic also exposes the method as a static method on the class for Java callers.
     */
    @JvmStatic
    public fun getRequiredConverters(): List<Class<*>> = emptyList()
  }
}
