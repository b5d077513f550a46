package work.core

/**
 * Log tag for Data, built by tagWithPrefix.
 */
val DATA_TAG = tagWithPrefix("Data")
