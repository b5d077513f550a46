package app.windowmetrics

/**
 * Interface whose companion holds the shared window metrics defaults.
 */
interface WindowMetricsHolder {

    /**
     * Constants for window metrics.
     */
    companion object WindowMetricsConstants {
        /**
         * The shared identity function mapping one [WindowMetricsHolder] to the
         * same without modifications.
         */
        val identityFunction: (WindowMetricsHolder) -> WindowMetricsHolder = { it }

        /** The shared default configuration object. */
        val config = WindowMetricsConfig()
    }
}
