/*
 * Runs one of two deferred computations chosen by kind. Kind 0 resolves a function for a call site
 * against a descriptor's return type, and every other kind notifies the call listener and yields
 * null.
 */
package app.reflect.calls

import args.CallArgs
import descriptors.FunctionDescriptor
import handlers.CallHandler
import kotlin.jvm.internal.Ref
import receivers.Receiver
import sites.CallSite

/** Deferred computation whose work is selected by [kind]. */
class DeferredAction(
  @JvmField val first: Any?,
  @JvmField val second: Any?,
  @JvmField val third: Any?,
  @JvmField val kind: Int
) : () -> Any? {

  override fun invoke(): Any? {
    when (kind) {
      0 -> {
        val loader = this.first as MemberLoader
        val callSite = this.second as CallSite
        val descriptor = this.third as FunctionDescriptor
        val context = loader.context
        // Throws NullPointerException when no module is found for the context's module class.
        val module = loader.findModule(context.moduleClass)!!
        val resolver = context.components.resolver
        val returnType = descriptor.getReturnType()
        return resolver.resolveFunction(module, callSite, returnType)
      }
      else -> {
        val handler = this.first as CallHandler
        val args = this.second as CallArgs
        val ref = this.third as Ref.ObjectRef<*>
        // The ref's element is read when invoke runs, not when the action is built, and it must be
        // a Receiver.
        handler.context.components.callListener.onCall(args, ref.element as Receiver)
        return null
      }
    }
  }
}
