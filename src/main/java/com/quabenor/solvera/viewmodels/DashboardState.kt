/*
 * Models the dashboard as a sealed set of states, so a when over them can be exhaustive; the dated
 * states carry an encounter date and message, the plain state carries an encounter flag and days
 * left, and the end state carries no data.
 */
package com.quabenor.solvera.viewmodels

import java.util.Date

sealed class DashboardState {
    object CountdownEndState : DashboardState() {
        /**
         * Any CountdownEndState instance counts as equal, and hashCode returns a fixed value so
         * equal instances hash alike.
         */
        override fun equals(other: Any?): Boolean = this === other || other is CountdownEndState

        override fun hashCode(): Int = -1299926106

        override fun toString(): String = "CountdownEnd"
    }

    data class CountdownStartState(
        val encounterDate: Date,
        val dashboardMessage: String,
    ) : DashboardState() {
        override fun toString(): String =
            "CountdownStart(encounterDate=$encounterDate, dashboardMessage=$dashboardMessage)"
    }

    data class NoneState(
        val hasEncounter: Boolean,
        val dashboardMessage: String,
        val daysLeft: Long = 0L,
    ) : DashboardState() {
        override fun toString(): String =
            "None(hasEncounter=$hasEncounter, dashboardMessage=$dashboardMessage, daysLeft=$daysLeft)"
    }

    data class EverydayState(
        val encounterDate: Date,
        val threeHeartsAnimation: Boolean,
        val dashboardMessage: String,
    ) : DashboardState() {
        override fun toString(): String =
            "Everyday(encounterDate=$encounterDate, threeHeartsAnimation=$threeHeartsAnimation, " +
                "dashboardMessage=$dashboardMessage)"
    }
}
