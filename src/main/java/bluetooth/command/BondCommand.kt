package bluetooth.command

/**
 * One GATT operation queued on a CommandHandler. execute() starts it and returns whether it was
 * initiated; the driver reports its completion through the handler.
 */
interface BondCommand {
    val id: Int

    fun execute(): Boolean

    fun log(): String

    /**
     * Called before each retry; false once the command has used its retries.
     */
    fun canRetry(): Boolean
}
