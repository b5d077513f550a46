/*
 * Shared logging tag for Data, built with WorkManager's Logger.tagWithPrefix.
 */
package work.core

val DATA_TAG = androidx.work.Logger.tagWithPrefix("Data")
