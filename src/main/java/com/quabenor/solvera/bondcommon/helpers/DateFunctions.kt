package com.quabenor.solvera.bondcommon.helpers

/**
 * Kotlin forms of the [DateUtils] functions. Unix timestamps are in seconds, the others in
 * milliseconds.
 */
fun Long.convertUnixToTimeMillis(): Long = DateUtils.convertUnixToTimeMillis(this)

fun Long.isToday(): Boolean = DateUtils.isToday(this)

fun Long.isYesterday(): Boolean = DateUtils.isYesterday(this)

/**
 * Whole days from the day of timeTaken (epoch ms) to today.
 */
fun daysSince(timeTaken: Long): Long = DateUtils.daysSince(timeTaken)

fun getUnixTimestamp(): Long = DateUtils.getUnixTimestamp()

fun getHistoryLimitUnixTimestamp(): Long = DateUtils.getHistoryLimitUnixTimestamp()
