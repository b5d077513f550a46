/*
 * Bundles five database callbacks behind one Function1 and picks one by kind; every case casts the
 * argument to an SQLiteConnection and first and second to that case's DAO and parameter types.
 * Kind 0 is the one UserRowConverter builds, pairing itself with a RoomRawQuery to map page rows.
 * Kinds above 3 all fall to the heartbeat lookup by server id.
 */
package com.quabenor.solvera.database;

import androidx.room.RoomRawQuery;
import androidx.sqlite.SQLiteConnection;
import kotlin.jvm.functions.Function1;

import bond.BondStatus;
import com.quabenor.solvera.models.SignedKeyRecord;
import com.quabenor.solvera.models.User;
import com.quabenor.heart.entities.HeartbeatItemDaoImpl;

// kind selects which of the bundled callbacks runs
public final class SwitchBlock implements Function1 {
    public final int kind;
    public final Object first;
    public final Object second;

    public SwitchBlock(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // first is the converter and second the raw query it prepares.
                return UserRowConverter.queryRows((UserRowConverter) this.first, (RoomRawQuery) this.second, (SQLiteConnection) obj);
            case 1:
                return PrivateSpaceDaoImpl.insertSignedPreKeySql((PrivateSpaceDaoImpl) this.first, (SignedKeyRecord) this.second, (SQLiteConnection) obj);
            case 2:
                return PartnerDaoImpl.loadPartnersWithStatusTx((PartnerDaoImpl) this.first, (BondStatus) this.second, (SQLiteConnection) obj);
            case 3:
                return UserDao_Impl.runDeleteUser((UserDao_Impl) this.first, (User) this.second, (SQLiteConnection) obj);
            default:
                return HeartbeatItemDaoImpl.queryByServerId((HeartbeatItemDaoImpl) this.first, (String) this.second, (SQLiteConnection) obj);
        }
    }
}
