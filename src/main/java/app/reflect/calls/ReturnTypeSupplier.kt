/*
 * Resolves a function for callSite through the context's resolver, using the module found for the
 * loader context's module class and the descriptor's return type. A missing module throws
 * NullPointerException.
 */
package app.reflect.calls

import descriptors.FunctionDescriptor
import sites.CallSite

/** Resolves the function at [callSite] against the return type of [descriptor]. */
class ReturnTypeSupplier(
  @JvmField val loader: MemberLoader,
  @JvmField val callSite: CallSite,
  @JvmField val descriptor: FunctionDescriptor
) : () -> Any? {

  override fun invoke(): Any? {
    val context = loader.context
    val module = loader.findModule(context.moduleClass)!!
    val resolver = context.components.resolver
    val returnType = descriptor.getReturnType()
    return resolver.resolveFunctionWith(module, callSite, returnType)
  }
}
