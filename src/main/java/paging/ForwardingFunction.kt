/*
 * Packs a target object and a fixed kind into one single-argument function. Each call picks a
 * branch by kind, casts the target and the argument to that branch's types, and forwards them to a
 * static helper or a call. Kinds 0, 1, 3, 4, 5 and 8 take a SQLiteStatement or a SQLiteConnection
 * as their argument. The other kinds take an Int or other objects.
 */
package paging

import androidx.room.I_2
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.quabenor.solvera.database.PrivateSpaceDaoImpl
import com.quabenor.solvera.database.PartnerDaoImpl
import com.quabenor.solvera.database.UserDao_Impl
import com.quabenor.solvera.fragments.PrivateSpaceSetupPasscodeFragment
import com.quabenor.solvera.fragments.SettingsChangePasscodeFragment
import com.quabenor.solvera.GalleryActivity
import com.quabenor.heart.entities.RequestDaoImpl
import com.quabenor.heart.ui.receive.ReceiveHeartbeatFragment
import e.x_2
import component.EditPartnerIconComponent
import java.util.concurrent.Callable

// One function object whose behaviour is chosen by kind.
class ForwardingFunction(
    private val target: Any,
    private val kind: Int
): Function1<Any, Any?> {

    /**
     * Kinds 0 to 8 each have a branch, and every other kind, negatives included, falls to the last
     * one. A target or argument of the wrong type throws ClassCastException at its cast.
     */
    override fun invoke(p1: Any): Any? {
        return when (kind) {
            0 -> {
                // Binds the query's arguments, then reads the count from the first column.
                val module = target as I_2
                val statement = p1 as SQLiteStatement
                module.b.invoke(statement)
                // When step() finds no row, the count is 0.
                if (statement.step()) statement.getInt(0) else 0
            }

            1 -> {
                val callable = target as Callable<*>
                // This cast only checks the argument's type. The connection is not passed on, and
                // the callable's result is returned as is.
                p1 as SQLiteConnection
                return callable.call()
            }

            // Passes the target activity and the Int argument to onGalleryPageSelected.
            2 -> {
                GalleryActivity.onGalleryPageSelected(target as GalleryActivity, p1 as Int)
            }

            // Here the target is a String, not an object, and it is passed with the connection.
            3 -> {
                PrivateSpaceDaoImpl.queryIdentityKeyByBondId(
                    target as String,
                    p1 as SQLiteConnection
                )
            }

            4 -> {
                PartnerDaoImpl.findAllTx(target as PartnerDaoImpl, p1 as SQLiteConnection)
            }

            5 -> {
                UserDao_Impl.runGetUser(target as UserDao_Impl, p1 as SQLiteConnection)
            }

            6 -> {
                PrivateSpaceSetupPasscodeFragment.onBackPressed(target as PrivateSpaceSetupPasscodeFragment, p1 as x_2)
            }

            7 -> {
                SettingsChangePasscodeFragment.navigateAfterFinish(target as SettingsChangePasscodeFragment, p1 as EditPartnerIconComponent)
            }

            8 -> {
                RequestDaoImpl.callGetAll(target as RequestDaoImpl, p1 as SQLiteConnection)
            }

            else -> {
                ReceiveHeartbeatFragment.backPressedReject(target as ReceiveHeartbeatFragment, p1 as x_2)
            }
        }
    }
}
