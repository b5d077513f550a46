/*
 * Builds the argument-free NavDirections for action_task_3_intro_to_completed; the private
 * constructor prevents instances.
 */
package com.quabenor.solvera.fragments.v3.tutorial

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.quabenor.solvera.R

class TutorialTask3Directions private constructor() {
  companion object {
    fun actionTask3IntroToCompleted(): NavDirections = ActionOnlyNavDirections(R.id.action_task_3_intro_to_completed)
  }
}
