package com.quabenor.solvera.bondtouchble.bluetooth

import bluetooth.command.BondCommand
import com.quabenor.solvera.bondtouchble.bluetooth.BleMessage

class CommandTracker {

    /**
     * Keyed by command id. One message may own several commands, grouped by BleMessage.id.
     */
    private val commandToMessageMap = mutableMapOf<Int, BleMessage>()

    /**
     * This function is called when the command fails.
     *
     * Results in the removal of the command from the queued messages and the removal of any queued commands
     * that are related to the original command from the queued commands.
     *
     * @param commandId id of the command to be removed
     * @param onMessageFailedCallback callback containing the original failed message
     */
    fun onCommandError(commandId: Int, onMessageFailedCallback: (BleMessage) -> Unit) {
        // An unknown id does nothing. Sibling commands are removed too, so the failure callback
        // runs once per message, and later results for those ids are ignored.
        commandToMessageMap.remove(commandId)?.run {
            // The filter builds a separate map first, so the removal does not change the map while
            // it is being iterated.
            commandToMessageMap.keys.removeAll(
                commandToMessageMap.filterValues { it.id == this.id }.keys
            )

            onMessageFailedCallback(this)
        }
    }

    /**
     * This function is called whenever a command is successful.
     * This should have no effect until all the commands related to a message
     * have been successfully executed, then a callback will be executed.
     *
     * @param commandId id of the command that was successful
     */
    fun onCommandSuccess(commandId: Int, onMessageSuccessCallback: (BleMessage) -> Unit) {
        // Success is reported only when the last pending command of the message is removed.
        commandToMessageMap.remove(commandId)?.run {
            // If no other commands of the same message are pending, invoke the success callback
            val isAnyCommandRelatedToMessagePending =
                commandToMessageMap.values.any { it.id == this.id }

            if (!isAnyCommandRelatedToMessagePending) {
                onMessageSuccessCallback(this)
            }
        }
    }

    /**
     * Adds a list of commands related to the provided [BleMessage] to the map containing
     * them, each paired with the BleMessage to easily group them.
     *
     * @param commands list containing commands related to the provided [BleMessage]
     * @param message Message that originated the commands
     */
    fun onCommandsQueued(commands: List<BondCommand>, message: BleMessage) {
        // A command id that is already queued is reassigned to the new message.
        commands.forEach {
            commandToMessageMap[it.id] = message
        }
    }

    /**
     * The callback runs once per pending command, so a message with three pending commands is
     * reported three times. Callbacks must not change the tracker during iteration.
     */
    fun reset(onMessageFailedCallback: (BleMessage) -> Unit) {
        commandToMessageMap.forEach {
            onMessageFailedCallback(it.value)
        }

        commandToMessageMap.clear()
    }
}
