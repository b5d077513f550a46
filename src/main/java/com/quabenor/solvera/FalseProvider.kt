/*
 * Shared always-false lambda; @JvmField makes it a static field for Java.
 */
package com.quabenor.solvera

@JvmField
val FALSE_PROVIDER: () -> Boolean = { false }
