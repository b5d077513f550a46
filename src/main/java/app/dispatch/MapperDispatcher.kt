/*
 * Collects one-argument mappers chosen by kind: kind 0 finds a serializer for a class, falling
 * back to PolymorphicSerializer when B.a_2.l returns true, kinds 1 to 5 forward to static helpers
 * on screens and DAOs, kind 6 reads from a navigation destination, and any other kind tests a
 * character.
 */
package app.dispatch

import com.quabenor.solvera.adapters.ChatMessageListAdapter
import com.quabenor.solvera.database.PrivateSpaceDaoImpl
import com.quabenor.solvera.fragments.InvitationErrorFragment
import com.quabenor.solvera.fragments.PasscodeFragment
import com.quabenor.solvera.fragments.SettingsUserFragment
import e.x_2
import l1.I_2
import l1.L_2
import l1.S_2
import r1.w_2

/** Maps a value through one of several functions, chosen by [kind]. */
class MapperDispatcher(
    @JvmField val kind: Int,
) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                val kClass = value as a8.d_2<Any>
                // Unlike PredicateDispatcher kind 0, the result is returned unwrapped; null means
                // neither lookup produced a serializer.
                var polymorphic: C9.b_2<Any>? = C9.q_2.B(kClass)
                if (polymorphic == null) {
                    polymorphic =
                        if (B.a_2.l(kClass)) {
                            PolymorphicSerializer(kClass)
                        } else {
                            null
                        }
                }
                return polymorphic
            }
            1 -> {
                return ChatMessageListAdapter.onLoadStatesChanged(value as w_2)
            }
            2 -> {
                return PrivateSpaceDaoImpl.runQuery(value as J1.a_2)
            }
            3 -> {
                return InvitationErrorFragment.buildNavOptions(value as S_2)
            }
            4 -> {
                return PasscodeFragment.PasscodeCompleteListener.buildNavOptions(value as S_2)
            }
            5 -> {
                return SettingsUserFragment.handleBackPressed(value as x_2)
            }
            6 -> {
                val destination = value as I_2
                // Only an L_2 destination yields a value, from calling b on its g with that
                // object's own c; any other I_2 maps to null.
                return if (destination is L_2) {
                    val nodes = destination.g
                    nodes.b(nodes.c)
                } else {
                    null
                }
            }
            else -> {
                // Returns a Boolean that is true only for a colon.
                val c = value as Char
                return c == ':'
            }
        }
    }
}
