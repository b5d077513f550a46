package app.dispatch

/**
 * Serializer for subclasses of [baseClass]. Its descriptor has a "type" element
 * and a "value" element.
 */
public class PolymorphicSerializer<T : Any>(
    @JvmField public val baseClass: a8.d_2<T>
) : G9.b_2<T>() {
    @JvmField
    public val annotations: G7.y_2 = G7.y_2.a

    /**
     * Built by ThunkDispatcher kind 0 and read back through value in getDescriptor.
     */
    @JvmField
    public val descriptorHolder: Any = n5.b_2.o(F7.h_2.PUBLICATION, ThunkDispatcher(this, 0))

    public override fun a(): a8.d_2<T> = baseClass

    /**
     * Throws ClassCastException if the holder does not yield an E9.e_2.
     */
    public override fun getDescriptor(): E9.e_2 = (descriptorHolder as F7.g_2<*>).value as E9.e_2

    public override fun toString(): String = "kotlinx.serialization.PolymorphicSerializer(baseClass: $baseClass)"
}
