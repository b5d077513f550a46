/*
 * Declares an empty sealed class, which Kotlin makes abstract, so it cannot be constructed
 * directly.
 */
package com.quabenor.solvera.viewmodels

sealed class NonInstantiableBase
