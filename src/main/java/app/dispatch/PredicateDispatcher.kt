/*
 * Groups unrelated one-argument functions by kind: kind 0 resolves a serializer as
 * MapperDispatcher kind 0 does but wraps it with D9.a_2.b, while the other kinds test for null,
 * test for a digit, create a B_2, set a flag, or forward a back press.
 */
package app.dispatch

import com.quabenor.solvera.fragments.SettingsPartnerFragment
import e.x_2
import l1.B_2
import l1.S_2

/** Applies one of several one-argument functions, chosen by [kind]. */
class PredicateDispatcher(
    @JvmField val kind: Int,
) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                val kClass = value as a8.d_2<Any>
                var polymorphic: C9.b_2<Any>? = C9.q_2.B(kClass)
                if (polymorphic == null) {
                    polymorphic =
                        if (B.a_2.l(kClass)) {
                            PolymorphicSerializer(kClass)
                        } else {
                            null
                        }
                }
                // A missing serializer stays null instead of being wrapped.
                return if (polymorphic != null) D9.a_2.b(polymorphic) else null
            }
            1 -> {
                return SettingsPartnerFragment.handleBackPressed(value as x_2)
            }
            2 -> {
                // Returns a Boolean rather than Unit, true only for a null argument.
                return value == null
            }
            3 -> {
                return B_2()
            }
            4 -> {
                val char = value as Char
                // Only the characters '0' through '9' pass; digits from other scripts return
                // false.
                return char in '0'..'9'
            }
            else -> {
                val c = value as S_2
                c.c = true
                return Unit
            }
        }
    }
}
