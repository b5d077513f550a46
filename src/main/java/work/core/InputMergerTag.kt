/*
 * Shared logging tag for input merging, built with WorkManager's Logger.tagWithPrefix.
 */
package work.core

val INPUT_MERGER_TAG = androidx.work.Logger.tagWithPrefix("InputMerger")
