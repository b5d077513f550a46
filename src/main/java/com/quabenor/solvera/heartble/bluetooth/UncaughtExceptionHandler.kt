/*
 * Coroutine exception handler that logs each uncaught failure with its stack trace at error level.
 */
package com.quabenor.solvera.heartble.bluetooth

import timber.log.Timber
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * The key must be CoroutineExceptionHandler's own key so coroutines find this element as their
 * handler.
 */
internal class UncaughtExceptionHandler(key: CoroutineContext.Key<CoroutineExceptionHandler>) :
  AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
  override fun handleException(context: CoroutineContext, exception: Throwable) {
    Timber.e(exception, "COROUTINE-EXCEPTION Uncaught exception")
  }
}
