/*
 * Base for characteristic commands, adding a one-retry-per-instance counter; subclasses supply
 * execute, log and id.
 */
package bluetooth.command

/**
 * Represents a command that can be executed later.
 */
abstract class CharacteristicCommand : BondCommand {


    companion object{
        const val NO_ID = -1
        private const val MAX_RETRIES = 1

    }

    private var retryCount = 0


    /**
     * The first call returns true and raises retryCount to 1; later calls on the same instance
     * return false.
     */
    override fun canRetry(): Boolean = when {
        retryCount < MAX_RETRIES -> {
            retryCount++
            true
        }
        else -> {
            false
        }
    }


    abstract override fun execute() : Boolean

    abstract override fun log(): String

    abstract override val id: Int
}
