/*
 * Wraps FunctionCallLoader.loadFunction as a Kotlin function-reference object.
 * FunctionReferenceImpl reports the name, JVM signature and arity given to it, and invoke passes
 * both arguments straight to loadFunction. loadFunctionRef is the shared two-argument instance,
 * bound to the FunctionCallLoader class.
 */
package reflect

import deserialization.FunctionCallLoader
import metadata.ProtoFunction
import kotlin.jvm.internal.FunctionReferenceImpl

class LoadFunctionReference(arity: Int,
                                     owner: Class<*>,
                                     name: String = "loadFunction",
                                     signature: String = "loadFunction(Lorg/jetbrains/kotlin/metadata/ProtoBuf\$Function;)Lorg/jetbrains/kotlin/descriptors/SimpleFunctionDescriptor;",
                                     flags: Int = 0) : FunctionReferenceImpl(arity, owner, name, signature, flags), Function2<FunctionCallLoader, ProtoFunction, Any?> {
    companion object {
        val loadFunctionRef = LoadFunctionReference(2, FunctionCallLoader::class.java)
    }
    public override fun invoke(p1: FunctionCallLoader, p2: ProtoFunction): Any? {
        return p1.loadFunction(p2)
    }
}
