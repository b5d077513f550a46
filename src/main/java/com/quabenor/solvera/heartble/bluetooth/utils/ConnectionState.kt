package com.quabenor.solvera.heartble.bluetooth.utils

// Shared implementations that decide the flags from the concrete state type.
sealed interface ConnectionState<out T> {
    /**
     * LinkLoss and UnknownError count as disconnected here.
     */
    fun hasBeenDisconnected(): Boolean =
        this is LinkLossResult<*> || this is MissingServiceResult || this is DisconnectedResult || this is UnknownErrorResult

    /**
     * This excludes LinkLoss and UnknownError; only MissingService and Disconnected qualify.
     */
    fun hasBeenDisconnectedWithoutLinkLoss(): Boolean =
        this is MissingServiceResult || this is DisconnectedResult

    /**
     * Only Success counts as running.
     */
    fun isRunning(): Boolean = this is SuccessResult<*>
}
