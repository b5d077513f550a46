/*
 * Groups zero-argument actions bound to a target and chosen by kind. Kind 0 builds the descriptor
 * for a PolymorphicSerializer and is the thunk its descriptorHolder is created with; the other
 * kinds register a lifecycle observer, forward to static helpers on an activity, a preferences
 * holder and a fragment, or update a callback's enabled flag.
 */
package app.dispatch

import com.quabenor.solvera.bondtouchcommon.connect.ConnectPermissionsActivity
import com.quabenor.solvera.helpers.BondAppPrefs
import com.quabenor.heart.ui.settings.HeartSettingsDeviceFragment
import l1.A_2

/** Runs one of several thunks on [target], chosen by [kind]. */
class ThunkDispatcher(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
) : Function0<Any?> {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val polymorphic = target as PolymorphicSerializer<*>
                // The builder callback is FunctionDispatcher kind 0, which adds the type and value
                // elements; the finished descriptor is then wrapped in E9.b_2 together with the
                // base class.
                val descriptor = E9.k.b(
                    "kotlinx.serialization.Polymorphic",
                    E9.c_2.a_2.a,
                    emptyArray<E9.e_2>(),
                    FunctionDispatcher(polymorphic, 0),
                )
                return E9.b_2(descriptor, polymorphic.baseClass)
            }
            1 -> {
                val owner = target as G1.d_2
                // Registers a new G1.a_2 built around the owner through lifecycle.a.
                owner.lifecycle.a(G1.a_2(owner))
                return Unit
            }
            2 -> {
                val activity = target as ConnectPermissionsActivity
                return ConnectPermissionsActivity.readScannerType(activity)
            }
            3 -> {
                val prefs = target as BondAppPrefs
                return BondAppPrefs.createDndPreferences(prefs)
            }
            4 -> {
                val fragment = target as HeartSettingsDeviceFragment
                return HeartSettingsDeviceFragment.launchUnpairAndNavigate(fragment)
            }
            else -> {
                val controller = target as A_2
                val callback = controller.f
                // The callback is enabled only when g is true and c() exceeds 1; for example g
                // true with c() equal to 1 disables it.
                val enabled =
                    if (controller.g && controller.c() > 1) {
                        true
                    } else {
                        false
                    }
                callback.isEnabled = enabled
                return Unit
            }
        }
    }
}
