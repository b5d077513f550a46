/*
 * Carries an encounter date and its modification date, both non-null.
 */
package com.quabenor.solvera.models

import java.util.Date

data class EncounterInfo(
	val encounterDate: Date,
	val encounterDateModified: Date,
)
