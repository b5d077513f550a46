/*
 * Resolves a serializer for a reflected type in two passes: a first pass through C9.p_2 lookups,
 * then a second pass through C9.q_2, the context's K0 and finally PolymorphicSerializer. Type
 * arguments are collected first and each must be a concrete type. Nullability from type.c()
 * selects between lookup variants in the first pass and adds a D9.a_2.b wrap in the second.
 */
package app.dispatch

import G9.x0_2

object SerializerFactory {

    /**
     * Resolves a serializer for [type]: the serializer caches first, then [context] and the
     * generic lookups. Returns null when none is found.
     */
    @JvmStatic
    fun createSerializer(context: B4.f_2, type: a8.o_2, allowPlaceholders: Boolean): C9.b_2<Any>? {
        val kClass = x0_2.c(type)
        val isNullable = type.c()
        val arguments = type.arguments as Iterable<a8.q_2>
        val typeArguments = ArrayList<a8.o_2>(G7.q_2.K(arguments, 10))
        for (projection in arguments) {
            val argumentType = projection.b
            // Star projections are rejected, and the message reports the offending type.
            if (argumentType == null) {
                throw IllegalArgumentException("Star projections in type arguments are not allowed, but had " + type)
            }
            typeArguments.add(argumentType)
        }
        val noArguments = G7.y_2.a
        val kSerializer: C9.b_2<*>? =
            if (typeArguments.isEmpty()) {
                // With no type arguments the first pass is used unless B.a_2.l is true and the
                // context's K0 already yields a serializer, in which case the first pass is
                // skipped.
                if (!B.a_2.l(kClass) || context.K0(kClass, noArguments) == null) {
                    if (isNullable) C9.p_2.b.a(kClass) else C9.p_2.a.a(kClass)
                } else {
                    null
                }
            } else if (!context.L0()) {
                val cached = if (!isNullable) C9.p_2.c.b(kClass, typeArguments) else C9.p_2.d.b(kClass, typeArguments)
                (if (cached is F7.k.a_2) null else cached) as C9.b_2<*>?
            } else null
        // A first-pass hit is returned directly, without the D9.a_2.b wrap applied in the second
        // pass.
        if (kSerializer != null) return kSerializer as C9.b_2<Any>

        var serializer: C9.b_2<Any>?
        if (typeArguments.isEmpty()) {
            serializer = C9.q_2.B(kClass)
            if (serializer == null) {
                serializer = context.K0(kClass, noArguments)
                if (serializer == null) {
                    serializer = if (B.a_2.l(kClass)) PolymorphicSerializer(kClass) else null
                }
            }
        } else {
            // If any argument serializer cannot be resolved, the whole lookup returns null at
            // once.
            val argumentSerializers = C9.q_2.C(context, typeArguments, allowPlaceholders) ?: return null
            serializer = C9.q_2.t(kClass, argumentSerializers, C9.r_2(typeArguments, 0))
            if (serializer == null) {
                serializer = context.K0(kClass, argumentSerializers)
                if (serializer == null) {
                    serializer = if (B.a_2.l(kClass)) PolymorphicSerializer(kClass) else null
                }
            }
        }
        if (serializer != null) {
            // A nullable type gets the found serializer wrapped, e.g. a nullable type that falls
            // back to PolymorphicSerializer returns the wrapped PolymorphicSerializer.
            if (isNullable) {
                return D9.a_2.b(serializer) as C9.b_2<Any>
            }
            return serializer
        }
        // Reached only when every lookup misses and B.a_2.l is false.
        return null
    }
}
