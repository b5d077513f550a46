package work.core

/**
 * Log tag for InputMerger, built by tagWithPrefix.
 */
val INPUT_MERGER_TAG = tagWithPrefix("InputMerger")
