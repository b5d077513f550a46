/*
 * A no-argument function whose result depends on kind: 0, 1 and 2 return a create() result from a
 * fixed type, and every other value, negatives included, runs the builder branch.
 */
package com.quabenor.solvera

class FactoryProvider(@JvmField val kind: Int) : () -> Any? {

    override fun invoke(): Any? {
        return when (kind) {
            0 -> Destination.InvitationError.create()
            1 -> Destination.ResetPasscode.create()
            2 -> TutorialsActivity.SelectPartnerCompleted.create()
            else -> {
                val builder = g1.c_2()
                val initializer = H9.k(7)
                builder.a(o1.b_2.a_2::class, initializer)
                builder.b()
            }
        }
    }
}
