/*
 * Builds argument-free navigation directions for one action id; the private constructor leaves the
 * companion as the only entry point.
 */
package com.quabenor.solvera.fragments.v3.tutorial

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.quabenor.solvera.R

class TutorialV3Navigation private constructor() {
    companion object {

        fun actionTask2IntroToTask2Completed(): NavDirections =
            ActionOnlyNavDirections(R.id.action_task_2_intro_to_task_2_completed)
    }
}
