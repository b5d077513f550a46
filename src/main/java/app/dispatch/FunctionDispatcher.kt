/*
 * Bundles many unrelated one-argument callbacks into one class: kind picks a branch, target is
 * cast to that branch's receiver type and the argument to its parameter type, and most branches
 * forward to a static helper on the receiver's class. Kind 0 fills the descriptor builder for a
 * PolymorphicSerializer and kind 2 binds stored query arguments onto a statement; both return
 * Unit. Any kind outside 0 to 7 falls to the LibraryHeartAdapter branch, so a mismatched kind and
 * target surfaces only as a ClassCastException when invoked.
 */
package app.dispatch

import G9.O0_2
import analytics.LocationTracker
import android.location.Location
import androidx.room.K_2
import app.heart.ui.LibraryHeartAdapter
import com.quabenor.solvera.GalleryActivity
import com.quabenor.solvera.database.UserDao_Impl
import com.quabenor.solvera.fragments.ProfilePhotoSetupFragment
import com.quabenor.solvera.helpers.PickResult
import com.quabenor.solvera.models.OobeUser
import com.quabenor.heart.entities.HeartbeatItem
import com.quabenor.heart.entities.HeartbeatItemDaoImpl
import com.quabenor.heart.ui.request.received.RequestReceivedFragment

/** Runs one of several one-argument functions on [target], chosen by [kind]. */
class FunctionDispatcher(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                val polymorphic = target as PolymorphicSerializer<*>
                val builder = value as E9.a_2
                E9.a_2.a(builder, "type", O0_2.b)
                // The value element's descriptor name is the literal prefix, the base class's m()
                // result and a closing '>', with no child descriptors.
                E9.a_2.a(
                    builder,
                    "value",
                    E9.k.c(
                        "kotlinx.serialization.Polymorphic<" + polymorphic.baseClass.m() + ">",
                        E9.l_2.a_2.a,
                        emptyArray<E9.e_2>(),
                    )
                )
                // The serializer's annotations are copied onto the builder after both elements are
                // added.
                builder.b = polymorphic.annotations
                return Unit
            }
            1 -> {
                val tracker = target as LocationTracker
                return LocationTracker.onLocationResult(tracker, value as Location)
            }
            2 -> {
                val arguments = target as K_2
                val statement = value as J1.c_2
                // The loop reads indexes 1 through count and never index 0, so slot 0 of each
                // parallel array is not used.
                val count = arguments.p
                // With count 0 or below the loop is skipped and nothing is bound.
                if (1 <= count) {
                    var index = 1
                    while (true) {
                        // The type code in g picks which parallel array holds the value: 1 binds
                        // null, 2 reads c as a long, 3 reads d as a double, 4 reads e as text, 5
                        // reads f as bytes; any other code leaves that index unbound.
                        when (arguments.g[index]) {
                            1 -> {
                                statement.bindNull(index)
                            }
                            2 -> {
                                statement.bindLong(index, arguments.c[index])
                            }
                            3 -> {
                                statement.bindDouble(index, arguments.d[index])
                            }
                            4 -> {
                                // A text slot whose entry is null throws IllegalArgumentException
                                // from requireNotNull instead of binding null; the blob case below
                                // works the same way.
                                val text = requireNotNull(arguments.e[index])
                                statement.u(index, text)
                            }
                            5 -> {
                                val bytes = requireNotNull(arguments.f[index])
                                statement.bindBlob(index, bytes)
                            }
                        }
                        // The check comes after binding so the last index is still bound; for
                        // example count 3 binds 1, 2 and 3, then breaks.
                        if (index == count) break
                        index++
                    }
                }
                return Unit
            }
            3 -> {
                val activity = target as GalleryActivity
                return GalleryActivity.onPickResult(activity, value as PickResult)
            }
            4 -> {
                val dao = target as UserDao_Impl
                return UserDao_Impl.runLoadUser(dao, value as J1.a_2)
            }
            5 -> {
                val fragment = target as ProfilePhotoSetupFragment
                // The cast permits a null OobeUser, which is passed on as is.
                return ProfilePhotoSetupFragment.bindProfileState(fragment, value as OobeUser?)
            }
            6 -> {
                val dao = target as HeartbeatItemDaoImpl
                return HeartbeatItemDaoImpl.queryInUse(dao, value as J1.a_2)
            }
            7 -> {
                val fragment = target as RequestReceivedFragment
                // The chosen value may be null and is forwarded unchanged.
                return RequestReceivedFragment.onChosenHeartbeatChanged(fragment, value as Int?)
            }
            else -> {
                val adapter = target as LibraryHeartAdapter
                val heartbeatItem = value as HeartbeatItem
                return LibraryHeartAdapter.onHeartbeatClicked(adapter, heartbeatItem)
            }
        }
    }
}
