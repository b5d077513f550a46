/*
 * Lists the steps of the setup flow as a sealed hierarchy; only Dashboard and Error carry data, a
 * connection mode and a network-error flag.
 */
package com.quabenor.solvera.viewmodels

sealed class SetupStep {
    data object Login : SetupStep()
    data object Profile : SetupStep()
    data object WelcomeScreen : SetupStep()
    data object Birthday : SetupStep()
    data object ValidatingProfile : SetupStep()
    data object Connect : SetupStep()
    data object Consent : SetupStep()
    data class Dashboard(
        val type: ConnectionMode
    ) : SetupStep()
    data class Error(val showNetworkError: Boolean) : SetupStep()
}
