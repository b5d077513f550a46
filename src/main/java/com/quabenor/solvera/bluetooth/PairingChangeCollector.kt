/*
 * On each pairing value, starts the foreground service only when paired, and updates the user on
 * the server for both true and false.
 */
package com.quabenor.solvera.bluetooth

import kotlinx.coroutines.flow.FlowCollector

class PairingChangeCollector(private val repository: BleBondRepository) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            repository.startForegroundService()
        }

        repository.userRepository.updateUserOnServer()
    }
}
