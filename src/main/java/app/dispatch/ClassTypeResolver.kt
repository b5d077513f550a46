/*
 * Resolves a class plus its type list into a value, passing a UriPatternThunk of kind 0 that reads
 * the list's first type only when invoked.
 */
package app.dispatch

class ClassTypeResolver : Function2<Any?, Any?, Any?> {
    override fun invoke(value: Any?, value1: Any?): Any? {
        val kClass = value as a8.d_2<Any>
        val serializer = C9.q_2.t(
            kClass,
            C9.q_2.C(J9.b_2.a, value1 as List<a8.o_2>, true)!!,
            UriPatternThunk(value1, 0),
        )
        // A null lookup is returned as null instead of being wrapped by D9.a_2.b.
        if (serializer != null) {
            return D9.a_2.b(serializer)
        } else {
            return null
        }
    }

}
