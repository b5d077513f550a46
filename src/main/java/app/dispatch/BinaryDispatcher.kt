/*
 * Acts as a two-argument function whose branch is fixed by kind at construction: kind 0 resolves
 * from a class and a list of types, and every other kind adds two J7.h_2 values.
 */
package app.dispatch

import r9.x_2

/** Applies one of several two-argument functions, chosen by [kind]. */
class BinaryDispatcher(
    @JvmField val kind: Int,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(value: Any?, value1: Any?): Any? {
        when (kind) {
            0 -> {
                val kClass = value as a8.d_2<Any>
                val list = value1 as List<a8.o_2>
                return C9.q_2.t(
                    kClass,
                    C9.q_2.C(J9.b_2.a, list, true)!!,
                    C9.n_2(list, 0),
                )
            }
            else -> {
                val left = value as J7.h_2
                val right = value1 as J7.h_2.a_2
                // An x_2 right operand is first converted with K() before it is added.
                return if (right is x_2) left.plus(right.K()) else left.plus(right)
            }
        }
    }
}
