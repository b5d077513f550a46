package com.quabenor.solvera.bondtouchble.bluetooth

import bluetooth.command.BondCommand
import timber.log.Timber
import java.util.LinkedList

/**
 * The GATT command queue of one driver. Android runs one GATT operation at a time, so a command is
 * executed only after the previous one has been completed by its callback (onCallbackCalled) or
 * given up. pause() holds back the next command until resume(); the running one still completes.
 */
class CommandHandler {

    interface CommandHandlerListener {
        fun onCommandExecuted(command: BondCommand)
        fun onError(command: BondCommand)
    }

    private val lock = Any()
    private val queue = LinkedList<BondCommand>()
    private var current: BondCommand? = null
    private var paused = false
    private var listener: CommandHandlerListener? = null

    fun setListener(listener: CommandHandlerListener) {
        this.listener = listener
    }

    fun init() {
        synchronized(lock) {
            queue.clear()
            current = null
            paused = false
        }
    }

    fun sendCommand(command: BondCommand) {
        synchronized(lock) {
            queue.add(command)
        }
        executeNext()
    }

    /**
     * The running command finished: it is reported as executed and the next one starts.
     */
    fun onCallbackCalled() {
        val finished = synchronized(lock) {
            current.also { current = null }
        }
        finished?.let { listener?.onCommandExecuted(it) }
        executeNext()
    }

    /**
     * The device refused the running command: it runs again if it may retry, otherwise it is
     * reported as an error and the next one starts.
     */
    fun onCallbackCalledRetry() {
        val command = synchronized(lock) { current } ?: return
        if (command.canRetry()) {
            Timber.d("Retrying command: %s", command.log())
            execute(command)
        } else {
            synchronized(lock) { current = null }
            listener?.onError(command)
            executeNext()
        }
    }

    fun pause() {
        synchronized(lock) { paused = true }
    }

    fun resume() {
        synchronized(lock) { paused = false }
        executeNext()
    }

    /**
     * Drops the queued and the running command.
     */
    fun reset() {
        synchronized(lock) {
            queue.clear()
            current = null
            paused = false
        }
    }

    fun resetAndSendCommand(command: BondCommand) {
        reset()
        sendCommand(command)
    }

    private fun executeNext() {
        val next = synchronized(lock) {
            if (current != null || paused) return
            queue.poll()?.also { current = it }
        } ?: return
        execute(next)
    }

    private fun execute(command: BondCommand) {
        Timber.d("Executing command: %s", command.log())
        val started = try {
            command.execute()
        } catch (e: SecurityException) {
            Timber.e(e, "Command not executed: missing permission")
            false
        }
        if (started) return

        if (command.canRetry()) {
            execute(command)
        } else {
            synchronized(lock) { if (current === command) current = null }
            listener?.onError(command)
            executeNext()
        }
    }
}
