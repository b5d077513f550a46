/*
 * Carries an optional bond message text and its nullable modification date.
 */
package com.quabenor.solvera.models

import java.util.Date

data class DashboardMessageInfo(
	val bondMessage: String?,
	val bondMessageDateModified: Date?,
)
