/*
 * Extension functions compare an EncounterInfo's timestamp with today's calendar date in the
 * device's default time zone. Today is found by adding the zone's current offset to the epoch
 * second and flooring to whole days. The encounter's date is found by converting its milliseconds
 * into the same zone. isValid rejects a zero timestamp and any date before today.
 */
package com.quabenor.solvera.viewmodels

import com.quabenor.solvera.models.EncounterInfo
import org.threeten.bp.Instant
import org.threeten.bp.LocalDate
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime

// Checks whether the encounter's date is in the past with respect to today's date
fun EncounterInfo.isBeforeToday() : Boolean {
    val zoneId = ZoneId.systemDefault()
    val currentTime = Instant.ofEpochMilli(System.currentTimeMillis())
    val estimatedZoneOffset = zoneId.rules.getOffset(currentTime).totalSeconds.toLong()
    // Floor division keeps day boundaries right for negative sums. For example, epoch second 86000
    // plus a 3600-second offset gives 89600, which floors to epoch day 1.
    val referenceDate = LocalDate.ofEpochDay(Math.floorDiv(currentTime.epochSecond + estimatedZoneOffset, 86400L))
    val encounterDate = Instant.ofEpochMilli(encounterDate.time)
    return ZonedDateTime.ofInstant(encounterDate, ZoneId.systemDefault()).toLocalDate().isBefore(referenceDate)
}

fun EncounterInfo.isToday() : Boolean {
    val zoneId = ZoneId.systemDefault()
    val currentTime = Instant.ofEpochMilli(System.currentTimeMillis())
    val estimatedZoneOffset = zoneId.rules.getOffset(currentTime).totalSeconds.toLong()
    val referenceDate = LocalDate.ofEpochDay(Math.floorDiv(currentTime.epochSecond + estimatedZoneOffset, 86400L))
    val encounterDate = Instant.ofEpochMilli(encounterDate.time)
    // A compareTo result of 0 means both local dates fall on the same calendar day.
    return ZonedDateTime.ofInstant(encounterDate, ZoneId.systemDefault()).toLocalDate().compareTo(referenceDate) == 0
}

// Checks whether the encounter's date is non zero and not before today
fun EncounterInfo.isValid() : Boolean = encounterDate.time != 0L && !isBeforeToday()
