/*
 * Adapts one target object to several callback interfaces, casting it per method: a token request
 * continued after a reCAPTCHA task, a pending continuation failed on BLE connection errors, a hub
 * component whose diagnostics receive log calls, a declaration container for reflection
 * references, an upload handler, a class resolver, or a Bundle of settings. As a declaration
 * visitor it produces a result only for functions, value parameters and properties, all through
 * createProxy, and returns null for every other node kind.
 */
package app.delegates

import measurement.HubComponent
import measurement.LogChannel
import measurement.NetworkCallback
import measurement.UploadHandler

import android.bluetooth.BluetoothDevice
import android.os.Bundle
import android.util.Log

import auth.TokenRequest

import ble.RequestFailureListener

import com.google.android.gms.internal.measurement.zzs
import com.google.android.gms.internal.measurement.zzv
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task

import coroutines.ActiveState
import coroutines.PendingContinuation

import declarations.ClassNode
import declarations.ConstructorNode
import declarations.EnumEntryNode
import declarations.FunctionNode
import declarations.GetterNode
import declarations.PropertyDescriptorNode
import declarations.PropertyNode
import declarations.SetterNode
import declarations.TypeAliasNode
import declarations.TypeParameterNode
import declarations.TypeProjectionNode
import declarations.ValueParameterNode

import descriptors.CallableDecl
import descriptors.ClassDecl
import descriptors.DeclVisitor

import reflection.DeclarationContainer
import reflection.FunctionRef
import reflection.PropertyRef0
import reflection.PropertyRef1
import reflection.PropertyRef2
import reflection.ReflectionError
import reflection.VarPropertyRef0
import reflection.VarPropertyRef1
import reflection.VarPropertyRef2

import java.util.concurrent.CancellationException

import names.ClassIdentifier

import no.nordicsemi.android.ble.exception.BluetoothDisabledException
import no.nordicsemi.android.ble.exception.DeviceDisconnectedException
import no.nordicsemi.android.ble.exception.RequestFailedException

import resolve.ClassResolver

open class ServiceCallbackAdapter: Continuation<Any?, Any?>, RequestFailureListener, zzv, NetworkCallback, DeclVisitor {

    var target: Any?

    constructor(target: Any?) {
        this.target = target
    }

    constructor() {
        target = null
    }

    /**
     * Both branches call proceedWithToken, the success branch with the task's string result and
     * the failure branch with the placeholder token.
     */
    override fun then(task: Task<Any?>): Any? {
        val wrapper = target as TokenRequest
        if (task.isSuccessful) {
            return wrapper.proceedWithToken(task.result as String?)
        } else {
            val exception = task.exception
            com.google.android.gms.common.internal.p_2.i(exception)
            // Failing open by not using Recaptcha token and proceed with the rest of the operations.
            Log.e("RecaptchaCallWrapper", "Failed to get Recaptcha token, error - ${exception?.message}\n\n Failing open with a fake token.")
            return wrapper.proceedWithToken("NO_RECAPTCHA")
        }
    }

    override fun onConnectionError(
        device: BluetoothDevice,
        code: Int
    ) {
        val r = target as PendingContinuation
        // Maps connection error codes to exceptions: -100 to BluetoothDisabledException, -7 to a
        // CancellationException, -1 to DeviceDisconnectedException, and any other code, for
        // example -5, to RequestFailedException carrying that code.
        val error: Exception = when (code) {
            -100 -> BluetoothDisabledException()
            -7 -> CancellationException("Request cancelled.")
            -1 -> DeviceDisconnectedException()
            else -> RequestFailedException(code)
        }
        // Only resume while the continuation is still waiting
        if (PendingContinuation.stateUpdater.get(r) is ActiveState) {
            r.resumeWith(Result.failure(error))
        }
    }

    /**
     * Picks a diagnostics channel from the level and, for errors and warnings, from the flags:
     * isInternal is checked before isClient, so an internal client error goes to internalError.
     * Levels other than DEBUG, ERROR, WARN and VERBOSE go to info.
     */
    override fun zza(level: zzs, message: String, args: List<*>, isInternal: Boolean, isClient: Boolean) {
        val component = target as HubComponent
        val channel: LogChannel = when (level) {
            zzs.DEBUG -> {
                component.getDiagnostics().debug
            }
            zzs.ERROR -> {
                if (isInternal) {
                    component.getDiagnostics().internalError
                } else {
                    if (!isClient) {
                        component.getDiagnostics().error
                    } else {
                        component.getDiagnostics().clientError
                    }
                }
            }
            zzs.WARN -> {
                if (isInternal) {
                    component.getDiagnostics().internalWarning
                } else {
                    if (!isClient) {
                        component.getDiagnostics().warning
                    } else {
                        component.getDiagnostics().clientWarning
                    }
                }
            }
            zzs.VERBOSE -> {
                component.getDiagnostics().verbose
            }
            else -> {
                component.getDiagnostics().info
            }
        }
        // One to three arguments are passed through by count; an empty list or more than three
        // arguments logs the message alone, passing none of them.
        when (args.size) {
            1 -> {
                channel.logArg(message, args[0])
            }
            2 -> {
                channel.logTwoArgs(message, args[0], args[1])
            }
            3 -> {
                channel.logThreeArgs(message, args[0], args[1], args[2])
            }
            else -> {
                channel.log(message)
            }
        }
    }

    override fun visitClass(
        d: ClassNode,
        data: Any?
    ): Any? = null

    override fun visitTypeAlias(
        typeAlias: TypeAliasNode,
        data: Any?
    ): Any? = null

    /**
     * Functions, value parameters and properties all become FunctionRef proxies; properties
     * visited here do not go through createPropertyDelegate.
     */
    override fun visitFunction(
        function: FunctionNode,
        data: Any?
    ): Any? = createProxy(function, data)

    override fun visitConstructor(
        constructor: ConstructorNode,
        data: Any?
    ): Any? = null

    override fun visitValueParameter(
        valueParameter: ValueParameterNode,
        data: Any?
    ): Any? = createProxy(valueParameter, data)

    override fun visitTypeParameter(
        typeParameter: TypeParameterNode,
        data: Any?
    ): Any? = null

    override fun visitProperty(
        property: PropertyNode,
        data: Any?
    ): Any? = createProxy(property, data)

    override fun visitEnumEntry(
        enumEntry: EnumEntryNode,
        data: Any?
    ): Any? = null

    /**
     * Chooses the reference class from mutability and the number of receivers, a dispatch and an
     * extension receiver each counting 1. Example: a var with both receivers counts 2 and gives a
     * VarPropertyRef2, while a val with neither gives a PropertyRef0.
     */
    override fun createPropertyDelegate(
        descriptor: PropertyDescriptorNode,
        data: Any?
    ): Any? {
        val self = target as DeclarationContainer

        val delegates = (if (descriptor.dispatchReceiver != null) 1 else 0) + if (descriptor.extensionReceiver != null) 1 else 0

        return if (descriptor.isVar) {
            when (delegates) {
                0 -> VarPropertyRef0<Any?>(self, descriptor)
                1 -> VarPropertyRef1<Any?, Any?>(self, descriptor)
                2 -> VarPropertyRef2<Any?, Any?, Any?>(self, descriptor)
                else -> throw ReflectionError("Unsupported property: $descriptor")
            }
        } else {
            when (delegates) {
                0 -> PropertyRef0<Any?>(self, descriptor)
                1 -> PropertyRef1<Any?, Any?>(self, descriptor)
                2 -> PropertyRef2<Any?, Any?, Any?>(self, descriptor)
                else -> throw ReflectionError("Unsupported property: $descriptor")
            }
        }
    }

    /**
     * Ignores data and pairs the target container with the callable in a FunctionRef.
     */
    override fun createProxy(
        callable: CallableDecl,
        data: Any?
    ): Any? {
        return FunctionRef(target as DeclarationContainer, callable)
    }

    override fun visitSetter(
        setter: SetterNode,
        data: Any?
    ): Any? = null

    override fun visitGetter(
        getter: GetterNode,
        data: Any?
    ): Any? = null

    /**
     * Passes every argument unchanged to the upload handler's onResponse.
     */
    override fun reportLogEntry(
        sequenceOrNull: String?,
        logEntry: Int,
        throwable: Throwable?,
        hex: ByteArray?,
        messageOrNull: Map<*, *>?
    ) {
        (target as UploadHandler).onResponse(sequenceOrNull,logEntry,throwable,hex,messageOrNull)
    }

    fun resolveClassDescriptor(
        classId: ClassIdentifier,
    ): ClassDecl? {
        return (target as ClassResolver).resolveClass(classId)
    }

    /**
     * Returns null when the key is absent, so callers can tell an unset setting from an explicit
     * false; Bundle.getBoolean gives false when the stored value is not a boolean.
     */
    fun getSessionsEnabledFlag(): Boolean? {
        val b = target as Bundle
        return if (b.containsKey("firebase_sessions_enabled")) {
            return b.getBoolean("firebase_sessions_enabled")
        } else {
            null
        }
    }

    override fun visitTypeProjection(
        typeProjection: TypeProjectionNode,
        data: Any?
    ): Any? = null
}
